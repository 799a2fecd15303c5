/*
 * Dialog fragment for the repeat-bind case: initViews fetches its view model, and the data-binding
 * config hands that model and a DismissListener to the layout.
 */
package app.common.login.ui.repeatbind;

import com.pridelor.login.R;

import app.core.ui.BaseDialogFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import org.melnodex.audio.changer.BR;

public class BindPhoneDialog extends BaseDialogFragment {

    private BindPhoneViewModel viewModel;

    @Override
    public TabEntry getDataBindingConfig() {
        // viewModel stays null until initViews runs, so the binding only receives a model if
        // initViews is called first.
        return new TabEntry(R.layout.bind_phone_repeat_bind_dialog, BR.VIEW_MODEL, viewModel)
                .addExtra(BR.click, new DismissListener());
    }

    @Override
    public void initViews() {
        viewModel = getActivityViewModelProvider().get(BindPhoneViewModel.class);
    }

    @Override
    public String getPageName() {
        return "绑定手机更换弹窗";
    }

    public class DismissListener {
        public void dismiss() {
            // Closes the dialog even after the host's state has been saved, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss();
        }
    }
}
