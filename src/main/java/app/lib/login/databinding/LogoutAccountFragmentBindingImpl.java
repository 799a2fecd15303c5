/*
 * Keeps the delete-account screen's views in step with its variables. Setters store a variable and
 * set a dirty bit, requestRebind schedules a pass, and executeBindings takes and clears the bits
 * under the lock, then wires the button and runs the included toolbar binding. Bit 0x1 marks a new
 * click handler and 0x4 a full invalidation; the view model setter sets no bit.
 */
package app.lib.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.pridelor.login.R;
import com.pridelor.login.ui.logoutaccount.LogoutAccountFragment;

import org.melnodex.audio.changer.BR;

import app.common.login.ui.logout.LogoutViewModel;
import app.modules.base.databinding.IncludeBaseToolbarBinding;

/**
 * Binds logout_account_fragment: the included toolbar and the delete-account button, which calls
 * the click handler held in logoutViewModel.
 */
public class LogoutAccountFragmentBindingImpl extends LogoutAccountFragmentBinding {

    private static final IncludedLayouts sIncludes;

    static {
        // Four bound views in all; the toolbar layout is included into view 0, the root, and its
        // binding lands at index 2 of the bindings array.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_base_toolbar"}, new int[]{2}, new int[]{R.layout.include_base_toolbar});
    }

    private final View logoutButton;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LogoutAccountFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private LogoutAccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[1], (IncludeBaseToolbarBinding) bindings[2]);
        this.logoutButton = (View) bindings[3];
        // Makes the toolbar binding part of this one, so its rebinds run through this binding's
        // passes.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.VARIABLE_CLICK_HANDLER == variableId) {
            setLogoutViewModel((LogoutAccountFragment.LogoutClickHandler) variable);
        } else if (BR.VARIABLE_VIEW_MODEL == variableId) {
            setUserViewModel((LogoutViewModel) variable);
        } else {
            // This layout does not declare that id; false tells the caller nothing was set.
            return false;
        }
        return true;
    }

    @Override
    public void setLogoutViewModel(@Nullable LogoutAccountFragment.LogoutClickHandler logoutViewModel) {
        this.logoutViewModel = logoutViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.VARIABLE_CLICK_HANDLER);
        super.requestRebind();
    }

    @Override
    public void setUserViewModel(@Nullable LogoutViewModel userViewModel) {
        this.userViewModel = userViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter called during the pass sets a fresh bit and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        LogoutAccountFragment.LogoutClickHandler clicks = logoutViewModel;
        // 0x5 joins the handler bit 0x1 and the invalidation bit 0x4, so the listener is set on a
        // new handler or a full rebind; the lambda captures the handler read just above.
        if ((dirtyFlags & 0x5L) != 0 && clicks != null) {
            logoutButton.setOnClickListener(v -> clicks.onLogoutClick());
        }
        executeBindingsOn(titleBar);
    }
}
