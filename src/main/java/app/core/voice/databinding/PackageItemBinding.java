/*
 * Binds one package row that has no data variables. mapBindings gathers the root
 * LinearLayoutCompat and five id-tagged children, one ShapeableImageView, one AppCompatImageView
 * and three TextViews, into a six-slot array. The children go to the parent binding and the root
 * is kept here. With no variable or observable field, a rebind only clears the dirty bit.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.voicechanger.R;

public class PackageItemBinding extends ItemVoicePackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Values are slots in the bindings array, so each must be below the length 6 passed to
        // mapBindings; slot 0 is the root.
        VIEW_IDS.put(R.id.aciv_icon, 1);
        VIEW_IDS.put(R.id.aiv_vip_icon, 2);
        VIEW_IDS.put(R.id.tv_package_count, 3);
        VIEW_IDS.put(R.id.tv_play_count, 4);
        VIEW_IDS.put(R.id.tv_title, 5);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags;

    public PackageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private PackageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // -1 sets every bit until invalidateAll narrows it to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (0 is passed to super), so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }
}
