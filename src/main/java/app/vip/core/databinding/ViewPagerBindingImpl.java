/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a ViewPager2, with no
 * variables or expressions. Construction maps the view tree into two slots and hands the root and
 * the pager to ViewPagerBinding's constructor. It then records this binding on the root and calls
 * invalidateAll, whose requested rebind only clears the dirty flag.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

public class ViewPagerBindingImpl extends ViewPagerBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // vp_pager lands in slot 1 and is cast to ViewPager2 below; slot 0 holds the root, so
        // mapBindings is given a count of 2.
        sparseIds.put(R.id.vp_pager, 1);
    }

    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
    }
    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Clears the root's marker tag left for mapping, then stores this binding on the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Returns true from construction until the first executeBindings, because
                // invalidateAll left the flag at 1.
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
        // Accepts any variable id without keeping the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
