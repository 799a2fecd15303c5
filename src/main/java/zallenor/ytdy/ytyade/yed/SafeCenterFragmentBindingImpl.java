/*
 * Data-binding implementation for the safe-center screen. It hooks one row's click to a handler
 * and runs the included toolbar's binding inside its own pass. setFragment sets bit 0x1 and
 * invalidateAll sets 0x4. executeBindings clears the bits and attaches the listener again when
 * either bit is set. No LiveData is observed, so onFieldChange always returns false.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.login.R;
import com.pridelor.login.ui.safe.SafeCenterFragment;

import org.melnodex.audio.changer.BR;

import app.modules.base.databinding.IncludeBaseToolbarBinding;
import app.modules.login.ui.safe.SafeCenterViewModel;

/**
 * Binds safe_center_fragment: the included toolbar and the "log out account" row, which calls the
 * click handler.
 */
public class SafeCenterFragmentBindingImpl extends SafeCenterFragmentBinding {

    private static final IncludedLayouts sIncludes;

    static {
        // Three slots: 0 is the root, 1 is the included toolbar from include_base_toolbar, and 2
        // is the logout row.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_base_toolbar"}, new int[]{1}, new int[]{R.layout.include_base_toolbar});
    }

    private final View logoutAccountRow;
    private long mDirtyFlags = -1L;

    public SafeCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private SafeCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing here is observed.
        super(bindingComponent, root, 0, (IncludeBaseToolbarBinding) bindings[1]);
        this.logoutAccountRow = (View) bindings[2];
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated along with this binding. hasPendingBindings falls back to the
        // toolbar, so its pending state counts as pending here.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.VARIABLE_CLICK_HANDLER == variableId) {
            setFragment((SafeCenterFragment.SafeCenterClickHandler) variable);
        } else if (BR.VARIABLE_VIEW_MODEL == variableId) {
            setViewModel((SafeCenterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable SafeCenterFragment.SafeCenterClickHandler fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.VARIABLE_CLICK_HANDLER);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SafeCenterViewModel viewModel) {
        // Stores the view model only. No flag, notification or rebind follows, and executeBindings
        // does not read it.
        this.viewModel = viewModel;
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
            mDirtyFlags = 0;
        }
        SafeCenterFragment.SafeCenterClickHandler clicks = fragment;
        // Mask 0x5 is the full-rebind bit 0x4 plus the handler bit 0x1. Example: after setFragment
        // the flags are 0x1, and 0x1 & 0x5 is non-zero, so the listener is set with the handler
        // captured at the start of this pass.
        if ((dirtyFlags & 0x5L) != 0 && clicks != null) {
            logoutAccountRow.setOnClickListener(v -> clicks.onLogoutAccountClick());
        }
        // The toolbar binds in the same pass, after the row.
        executeBindingsOn(includedToolbar);
    }
}
