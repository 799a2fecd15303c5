/*
 * Binds one settings row to SettingViewModel: five LiveData values set the icon visibility, title
 * size, title colour, side padding and divider visibility. Each LiveData has its own observable
 * slot and dirty bit (0 to 4), bit 5 marks a new view model, and bit 6 marks a full refresh. A
 * block reruns only when its own bit, bit 5 or bit 6 is set. The arrow, version text and
 * save-route mark are exposed as fields but are given no values here.
 */
package base.core.frame.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.melnodex.audio.changer.BR;

import app.settings.ui.SettingViewModel;

/**
 * Binding of base_item_set, one setting row: the row, its icon, title, arrow, version text,
 * save-route mark and divider. The view model's icon visibility, title size and colour, padding and
 * divider visibility apply to every row.
 */
public class SettingItemBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View rowLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View arrowView;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final View saveRouteMark;
    @NonNull
    public final View divider;

    private SettingViewModel viewModel;

    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 and the seven row views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, one for each LiveData read in executeBindings.
        super(bindingComponent, root, 5);
        this.rowLayout = (View) bindings[1];
        this.iconImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.arrowView = (View) bindings[4];
        this.versionText = (TextView) bindings[5];
        this.saveRouteMark = (View) bindings[6];
        this.divider = (View) bindings[7];
        // Clears the tag of every mapped view, including the root, and skips empty slots.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask below, so the first pass applies all five values.
            mDirtyFlags = 0x40L;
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
        if (BR.viewModel != variableId) {
            return false;
        }
        this.viewModel = (SettingViewModel) variable;
        synchronized(this) {
            // Bit 0x20 is shared by all five masks, so a new view model reruns every block.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4: icon visibility, title size, title colour, padding, divider visibility.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // For example, a titleColor change (slot 2) sets 0x4, so only the 0x64 block reruns.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x61L) != 0) {
            Integer visible = value(0, viewModel != null ? viewModel.leftIconVisible : null);
            if (visible != null) this.iconImage.setVisibility(visible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            Float size = value(1, viewModel != null ? viewModel.titleTextSize : null);
            // The size is applied in raw pixels, so the value is not scaled as sp.
            if (size != null) this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ColorStateList color = value(2, viewModel != null ? viewModel.titleColor : null);
            if (color != null) this.titleText.setTextColor(color);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            Float padding = value(3, viewModel != null ? viewModel.itemPadding : null);
            // intValue truncates, so 12.7 becomes 12 px on both sides; top and bottom padding are
            // set to 0.
            if (padding != null) this.rowLayout.setPadding(padding.intValue(), 0, padding.intValue(), 0);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            Integer visible = value(4, viewModel != null ? viewModel.dividerVisible : null);
            if (visible != null) this.divider.setVisibility(visible);
        }
    }

    /**
     * Registers the LiveData in its slot so later changes reach onFieldChange, then returns its
     * current value. With no view model it registers null and returns null, and the caller then
     * leaves the view unchanged.
     */
    private <T> T value(int localFieldId, LiveData<T> data) {
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0..4: viewModel.leftIconVisible, titleTextSize, titleColor, itemPadding, dividerVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all
    flag mapping end*/
}
