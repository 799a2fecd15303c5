/*
 * Data binding for the float permission dialog's layout. The constructor maps the root and four
 * child views by id into fields and marks everything dirty. setVm stores a view model and asks for
 * a rebind, and executeBindings only clears the dirty flags because no layout expression reads the
 * view model. The flags are read and written under the object's lock.
 */
package core.app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

import org.melnodex.audio.changer.BR;
import core.app.ui.page.floatwindow.dialog.FloatPermissionViewModel;

/**
 * Binding for float_permissson_dialog: the cancel and apply buttons, the tip text and the icon.
 * The view model holds no state, so a pass only clears the dirty flags.
 */
public class FloatPermissionDialogBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root view,
        // which is why five slots are asked for below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_float_permission_cancel, 1);
        sViewsWithIds.put(R.id.tv_float_permission_apply, 2);
        sViewsWithIds.put(R.id.tv_float_permission_tip, 3);
        sViewsWithIds.put(R.id.iv_float_permission_icon, 4);
    }

    @NonNull
    public final View shouldInterceptBack;
    @NonNull
    public final View isCanceledOnTouchOutside;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageView iconImage;

    @Nullable
    private FloatPermissionViewModel mVm;

    public FloatPermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FloatPermissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Holds the view with id tv_float_permission_cancel, whatever the field's name says.
        this.shouldInterceptBack = (View) bindings[1];
        // Holds the view with id tv_float_permission_apply.
        this.isCanceledOnTouchOutside = (View) bindings[2];
        this.tipText = (TextView) bindings[3];
        this.iconImage = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets flag 1 (0x2), the invalidate-all bit, and replaces any pending bits rather than
            // adding to them; in the constructor this also overwrites the all-ones start value of
            // the field.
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
        // BR.vm is 12, the same id as viewModel and VIEW_MODEL, so a call with any of those names
        // reaches this branch; any other id is refused with false.
        if (BR.vm == variableId) {
            setVm((FloatPermissionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable FloatPermissionViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Flag 0 (0x1) marks the view model as changed; hasPendingBindings stays true until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public FloatPermissionViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change notice ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a pass only resets both flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
