/*
 * Update prompt whose text comes from the update-content argument and whose button opens the app
 * market; when the focus argument is true, which is its default, neither outside touches nor the
 * back key can close it.
 */
package zallenor.ytdy.aatepdp.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridelor.libbase.R;

import app.lib.base.util.MarketHelper;
import app.core.ui.BaseDialogFragment;

public class ForceUpdateDialog extends BaseDialogFragment {

    public static final String ARG_UPDATE_FOCUS = "arguments_update_focus";
    public static final String ARG_UPDATE_CONTENT = "arguments_update_content";

    public static ForceUpdateDialog newInstance3(){
        return new ForceUpdateDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_app;
    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        String updateContent = getStringArgument(ARG_UPDATE_CONTENT);
        boolean isFocus = getBooleanArgumentOrDefault(ARG_UPDATE_FOCUS, true);
        ((TextView) rootView.findViewById(R.id.tv_update_content)).setText(updateContent);
        rootView.findViewById(R.id.tv_update_button).setOnClickListener(v -> MarketHelper.getInstance().openMarket(rootView.getContext()));
        if (null != getDialog()) {
            // With focus on, an outside touch is ignored; with it off, an outside touch closes the
            // dialog.
            getDialog().setCanceledOnTouchOutside(!isFocus);
            // Returning true consumes the key, so with focus true the back key is swallowed, while
            // with focus false it falls through to the default dismissal.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && isFocus);
        }
    }

    @Override
    public String getPageName() {
        return "强制更新弹窗";
    }
}
