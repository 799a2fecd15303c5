/*
 * Binds the save dialog's root and its ll_ad view by id. The layout has no variables and no
 * observed fields, so a rebind only clears the dirty flag and sets nothing on the views.
 */
package app.base.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

/**
 * Binding of dialog_common_save, the save-by-watching-an-ad dialog; ll_ad takes the click.
 */
public class DialogCommonSaveBinding extends ViewDataBinding {

    /**
     * Maps ll_ad to slot 1 of the bindings array that mapBindings fills. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_ad, 1);
    }

    @NonNull
    public final View llAd;

    public DialogCommonSaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are looked up: the root at 0 and ll_ad at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogCommonSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, is the number of observable fields this binding watches.
        super(bindingComponent, root, 0);
        this.llAd = (View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. It means "rebind everything", and executeBindings just clears
            // it.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression is bound, so clearing the flags is all a rebind has to do.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
