/*
 * Implements the home layout's binding and hands the view pager, the vip button and the tab layout
 * to the HomeBinding fields. The layout binds no data, so the dirty flag only records whether a
 * rebind pass is pending.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

public class HomeBindingImpl extends HomeBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.vip_button, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, and invalidateAll then schedules the first pass,
        // which is empty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 0 is the only flag this binding uses. When the
            // constructor calls this, the field's all-ones start value has already been set and is
            // replaced by 1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variable to its views.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flag that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
