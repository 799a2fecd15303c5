/*
 * Binding for one row of the entry list: it finds the image, title and container once and keeps
 * the EntryListViewModel set as vm. Setting the model or invalidating sets a dirty bit and asks
 * for a rebind, and a pass clears the bits without writing to any view.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

import org.melnodex.audio.changer.BR;

import app.entrylist.EntryListViewModel;

public class BaseItemEntryBindingImpl extends BaseItemEntryBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold the image and title; slot 0 is the container root.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    public BaseItemEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BaseItemEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidation bit of the flag mapping; it replaces the all-ones start
            // value.
            mDirtyFlags = 0x2L;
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
        // EntryListFragment's adapter sets the view model as vm.
        if (BR.vm == variableId) {
            // Anything that is not an EntryListViewModel fails at this cast.
            setItem((EntryListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable EntryListViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 marks a new vm; notifyPropertyChanged then tells observers of this binding that
            // vm changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared; the stored vm stays for later passes.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
