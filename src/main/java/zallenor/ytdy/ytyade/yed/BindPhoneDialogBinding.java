/*
 * Data-binding class for the repeat-bind dialog layout. The constructor maps three views: the root
 * at slot 0, the button at slot 1 and the title at slot 2, found by its id. It then marks
 * everything dirty. Setters store variables and raise dirty bits, and executeBindings consumes
 * those bits; the one binding it applies attaches the click callback to the button. A click goes
 * through OnClickCallback to onCallbackClick, which forwards it to the current DismissListener.
 */
package zallenor.ytdy.ytyade.yed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;

import org.melnodex.audio.changer.BR;
import app.core.main.generated.callback.OnClickCallback;
import app.common.login.ui.repeatbind.BindPhoneDialog;
import app.common.login.ui.repeatbind.BindPhoneViewModel;

public class BindPhoneDialogBinding extends BindPhoneRepeatBindDialogBinding
        implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatButton confirmButton;
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Bit 0x4 means a full rebind and 0x2 a changed click handler; any non-zero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;
    public BindPhoneDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, using sViewsWithIds to place views that have an id
        // but no binding expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BindPhoneDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that binding lookup relied on, leaving the views' tags free once mapping
        // is done.
        this.rootLayout.setTag(null);
        this.confirmButton = (AppCompatButton) bindings[1];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickCallback(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is registered here; slots 0 and 1 are located through their binding tags
        // in the layout.
        sViewsWithIds.put(R.id.tv_title, 2);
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
        synchronized (this) {
            // Replaces rather than ORs the flags, because a full rebind covers the click-handler
            // bit too.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable BindPhoneDialog.DismissListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        // executeBindings never tests 0x2, yet a new handler still takes effect because
        // onCallbackClick reads the field at click time.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BindPhoneViewModel viewModel) {
        // No dirty bit is raised because executeBindings never reads the view model.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        BindPhoneDialog.DismissListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.dismiss();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock and applied outside it, so a setter
            // running meanwhile queues another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only under 0x4, which means on the first pass after
            // construction or after invalidateAll.
            this.confirmButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.VIEW_MODEL == variableId) {
            setViewModel((BindPhoneViewModel) variable);
        } else if (BR.click == variableId) {
            setClickHandler((BindPhoneDialog.DismissListener) variable);
        } else {
            // Unknown ids return false so the caller learns the variable did not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

}
