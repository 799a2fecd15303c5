/*
 * Concrete binding for activity_main that has no variables or expressions, so its rebind cycle
 * only sets and clears a dirty flag. The public constructor walks the view tree once with
 * mapBindings. The private constructor then hands the found view to the parent, records this
 * binding on the root and marks everything dirty, which requests a first rebind.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sparseIds = null;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id table means only the root is captured, so bindings[0] is the root
        // itself, a FragmentContainerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, sparseIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]
            );
        // Clears the marker tag that mapBindings used on the root; setRootTag then stores this
        // binding on the root so a later lookup on the same view finds it.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to update, so running the bindings only clears the flag that
            // hasPendingBindings reports.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable id as handled without storing any value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
