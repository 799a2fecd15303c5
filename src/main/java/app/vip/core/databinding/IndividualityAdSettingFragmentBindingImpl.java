/*
 * Implements the ad setting fragment's binding. It maps the switch into its slot and keeps one
 * dirty flag, because the layout binds no data.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

public class IndividualityAdSettingFragmentBindingImpl extends IndividualityAdSettingFragmentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // The switch goes to slot 1, and mapBindings always fills slot 0 with the root.
        sparseIds.put(R.id.switch_individuality_ad, 1);
    }

    public IndividualityAdSettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, 1 is the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
    }

    private IndividualityAdSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, and hasPendingBindings then reports false.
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
            // Overwrites the initial all-ones value with bit 1, the only flag in use, then asks
            // for a rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable ids are accepted, so every setVariable call reports that the id was not
        // handled.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0).
        return false;
    }
}
