/*
 * Binds item_image_selected's root, the image and the remove button by id. The layout has no
 * variables or observed fields, so rebinding only resets the dirty flag. Callers use the two view
 * fields directly.
 */
package app.common.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;

/**
 * Binding for item_image_selected: one chosen image and its remove button. It has no variables.
 */
public class ItemImageSelectedBinding extends ViewDataBinding {

    /**
     * Slot 1 holds the image and slot 2 the remove button. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.remove_button, 2);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final View removeButton;

    public ItemImageSelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are looked up: the root and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemImageSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.removeButton = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag, meaning everything needs binding.
            mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, executing bindings is only clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
