/*
 * Concrete binding for an icon item whose root is a LinearLayoutCompat holding an
 * AppCompatImageView with id ib_icon. The constructor lets ViewDataBinding.mapBindings place views
 * into a two-slot array (slot 0 the root, slot 1 the icon as mapped by viewIndexMap), hands them
 * to the parent class, then marks everything dirty. dirtyFlags is the shared state: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. No
 * variables or observable fields are handled; setVariable always returns true and onFieldChange
 * false.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

public class ItemIconBinding extends ItemIconActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ib_icon, 1);
    }

    /**
     * Starts at -1 (all bits set) so pending bindings are reported even before the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public ItemIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size, matching the root in slot 0 and ib_icon in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexMap));
    }
    private ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[0]
        );
        // Clears the tag the layout left on the container, then setRootTag stores this binding on
        // the root so a later bind can find it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set, so the scheduled rebind sees the dirty
        // state.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
