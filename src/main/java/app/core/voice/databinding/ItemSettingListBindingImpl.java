/*
 * Binds one float-settings row to a MenuItem2. setItem stores the item and sets flag 0x1, and
 * executeBindings copies its title, icon resource, selected, hidden and enabled state into the
 * five views. Nothing is observed, so the row only updates when setItem or invalidateAll requests
 * a pass.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.melnodex.audio.changer.BR;

import app.core.main.bean.MenuItem2;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;

/**
 * One row of the float settings list: the title, the icon held in the item's count, the switch
 * (shown on a selected row, on while the item is hidden) and the arrow of a row that opens a
 * dialog (an enabled row).
 */
public class ItemSettingListBindingImpl extends ItemSettingListBinding {
    /**
     * No ID table: every view is found by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root in 0 and the four tagged views in 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemSettingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: arrowIcon 4, itemContainer 0 (the root), endIcon 1, iconImage 3, titleText
        // 2.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.arrowIcon.setTag(null);
        this.itemContainer.setTag(null);
        this.endIcon.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all flag. Both 0x1 and 0x2 fall inside the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.entity is the only variable, and it goes to setItem.
        if (BR.entity == variableId) {
            setItem((MenuItem2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MenuItem2 item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem2 item = this.item;
        // With a null item nothing is written, so the views keep whatever the previous item left
        // in them.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.titleText.setText(item.getTitle());
            // The count is used directly as a drawable resource ID.
            this.endIcon.setImageResource(item.getCount());
            ViewBindingAdapters.setVisibleGone(this.iconImage, item.isSelected());
            // The image is shown only when the item is selected, and its selected state follows
            // isHidden.
            this.iconImage.setSelected(item.isHidden());
            ViewBindingAdapters.setVisibleGone(this.arrowIcon, item.isEnabled());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): all
    flag mapping end*/
}
