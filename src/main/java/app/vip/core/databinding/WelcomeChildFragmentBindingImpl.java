/*
 * Concrete binding for welcome_child_fragment that has no variables or expressions, so its rebind
 * only clears a dirty flag. The public constructor runs mapBindings once with seven slots, using
 * sparseIds to place each view id. The private constructor reorders those slots into the parent's
 * argument list, stores this binding on the root and requests a first rebind.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

public class WelcomeChildFragmentBindingImpl extends WelcomeChildFragmentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow the root in slot 0, hence the count of 7 passed to mapBindings.
        sparseIds.put(R.id.status_bar_view, 1);
        sparseIds.put(R.id.aiv_background_icon, 2);
        sparseIds.put(R.id.vv_video, 3);
        sparseIds.put(R.id.aiv_left_top_icon, 4);
        sparseIds.put(R.id.tv_right_top_text, 5);
        sparseIds.put(R.id.tv_bottom_text, 6);
    }

    public WelcomeChildFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
    }
    private WelcomeChildFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order: backgroundIcon is bindings[2], leftTopIcon
        // bindings[4], root bindings[0], statusBar bindings[1], bottomText bindings[6],
        // rightTopText bindings[5] and videoView bindings[3]. Changing a slot here requires
        // changing its position as well.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.VideoView) bindings[3]
            );
        // Removes the mapping marker tag from the root, then setRootTag lets a later lookup on
        // this view find the binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, executing the bindings only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 under the lock, so hasPendingBindings returns true until the
            // scheduled executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is reported as handled, and no value is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the parent is 0.
        return false;
    }
}
