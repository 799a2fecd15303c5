/*
 * Data-binding implementation for the bind-phone screen, with one included toolbar binding. The
 * view model setter sets bit 0x10 and the presenter setter sets 0x8. Changes to the three observed
 * LiveData fields set bits 0x1 to 0x4, and invalidateAll sets 0x20. executeBindings clears the
 * bits, recomputes the enabled state of two buttons when any view model bit is set, and attaches
 * five click listeners when the presenter bit is set. It then runs the toolbar's pending bindings.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.login.R;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;

import org.melnodex.audio.changer.BR;

import app.common.login.ui.bindphone.BindPhoneViewModel;
import app.modules.base.databinding.IncludeBaseToolbarBinding;

/**
 * Binds bind_phone_fragment: the presenter's clicks, and the send-code and bind buttons enabled
 * from the view model's isLoading (phone valid), isBound (code sent or counting down) and
 * isValid (code complete).
 */
public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding {

    /**
     * The include fills slot 4 of the 19-slot bindings array and is inflated from
     * include_base_toolbar. No id map is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"include_base_toolbar"}, new int[]{4}, new int[]{R.layout.include_base_toolbar});
    }

    private long mDirtyFlags = -1L;

    public FragmentBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, null));
    }

    private FragmentBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields: isBound, isLoading and isValid, at local ids 0,
        // 1 and 2.
        super(bindingComponent, root, 3,
                (androidx.appcompat.widget.AppCompatImageButton) bindings[1],
                (androidx.appcompat.widget.AppCompatEditText) bindings[2],
                (android.widget.EditText) bindings[3],
                (IncludeBaseToolbarBinding) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (androidx.appcompat.widget.AppCompatButton) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (View) bindings[14],
                (View) bindings[15],
                (View) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[18]);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The included toolbar is invalidated with this binding. hasPendingBindings also asks the
        // toolbar, so a pending toolbar bind counts as pending here.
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
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id goes to its typed setter. A value of the wrong type for a known id throws
        // ClassCastException.
        if (BR.VIEW_MODEL_ID == variableId) {
            setViewModel((BindPhoneViewModel) variable);
        } else if (BR.CLICK_HANDLER_ID == variableId) {
            setPresenter((BindPhoneFragment.Presenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable BindPhoneFragment.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.CLICK_HANDLER_ID);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BindPhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.VIEW_MODEL_ID);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (fieldId 0) on local ids 0 to 2 count. Local id n sets bit 1
        // << n; for example, a change to isLoading (id 1) sets 0x2, which mask 0x37 catches.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindPhoneViewModel vm = viewModel;
        BindPhoneFragment.Presenter clicks = presenter;
        // Mask 0x37 covers the full-rebind bit 0x20, the view model bit 0x10 and the LiveData bits
        // 0x1 to 0x4. While vm is null this block does not run, so the registrations and the
        // enabled state keep their last values.
        if ((dirtyFlags & 0x37L) != 0 && vm != null) {
            MutableLiveData<Boolean> bound = vm.isBound;
            MutableLiveData<Boolean> phoneValid = vm.isLoading;
            MutableLiveData<Boolean> codeValid = vm.isValid;
            updateLiveDataRegistration(0, bound);
            updateLiveDataRegistration(1, phoneValid);
            updateLiveDataRegistration(2, codeValid);
            boolean isPhoneValid = safeUnbox(phoneValid.getValue());
            // Example: isLoading true, isBound false and isValid false enable weiboText and
            // disable bindButton. When isValid then turns true it sets bit 0x4, and the next pass
            // enables bindButton.
            weiboText.setEnabled(isPhoneValid && !safeUnbox(bound.getValue()));
            bindButton.setEnabled(isPhoneValid && safeUnbox(codeValid.getValue()));
        }
        // Mask 0x28 is the full-rebind bit plus the presenter bit. The listeners capture the
        // presenter read at the top of this pass.
        if ((dirtyFlags & 0x28L) != 0 && clicks != null) {
            weiboText.setOnClickListener(v -> clicks.onCountdownClick());
            bindButton.setOnClickListener(v -> clicks.onBindPhoneClick());
            logoImage.setOnClickListener(v -> clicks.onClearClick());
            agreementText.setOnClickListener(v -> clicks.onAgreementClick());
            privacyText.setOnClickListener(v -> clicks.onPrivacyClick());
        }
        // The toolbar's own pending bindings run last, in the same pass.
        executeBindingsOn(titleBar);
    }
}
