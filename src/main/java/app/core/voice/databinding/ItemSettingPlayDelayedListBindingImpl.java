/*
 * Binds a list row made of a container, a title text and a top line view to an ActivatableItem,
 * showing the item's active flag as the title's selected state. setItem and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings reads and clears those bits under a lock
 * and then calls ViewBindingAdapters.setSelectedState. The row observes no fields, so only those
 * two calls lead to updates.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import org.melnodex.audio.changer.BR;
import app.core.main.bean.ActivatableItem;

public class ItemSettingPlayDelayedListBindingImpl extends ItemSettingPlayDelayedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Only the top line is registered by id, at slot 2; slots 0 and 1 (container and title)
        // are filled by mapBindings without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_line, 2);
    }
    public ItemSettingPlayDelayedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSettingPlayDelayedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[2]
        );
        this.rootContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Flags start as a full rebind, so the first pass sets the title state even before an item
        // is given.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id is entity, but it feeds setItem; a value of another type throws
        // ClassCastException at the cast.
        if (BR.entity == variableId) {
            setItem((ActivatableItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ActivatableItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivatableItem item = this.item;
        // Default for a null item: the title ends up unselected.
        boolean itemIsActive = false;

        // 0x3 covers item changed (0x1) and full rebind (0x2). For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 != 0, so the state is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    itemIsActive = item.isActive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setSelectedState(this.titleText, itemIsActive);
        }
    }
}
