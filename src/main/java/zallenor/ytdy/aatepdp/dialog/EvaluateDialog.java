/*
 * Rating prompt dialog: it picks one of several layouts through a chain of developer checks, wires
 * a market button, a listener button and a cancel icon, and on dismissal turns off future prompts
 * if the do-not-remind box is ticked. The caller supplies an EvaluateListener through setListener
 * before the second button is tapped, and neither button closes the dialog itself.
 */
package zallenor.ytdy.aatepdp.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.pridelor.libbase.R;

import zallenor.ytdy.aatepdp.DeveloperUtil;
import app.video.common.evaluate.EvaluateSettings;
import app.lib.base.util.MarketHelper;
import app.core.ui.BaseDialogFragment;

/**
 * 应用评论的弹窗
 */
public class EvaluateDialog extends BaseDialogFragment {

    private TextView button1;
    private TextView button2;
    private EvaluateListener listener;

    private AppCompatCheckBox notTipsCheckBox;
    private ImageView cancelView;

    public static EvaluateDialog newInstance(){
        return new EvaluateDialog();
    }


    @Override
    public int getLayoutId() {
        // Checks run in order and the first match wins; with no match the default layout is used.
        // Every layout returned here must contain the four ids that initView looks up.
        if (DeveloperUtil.isAcmeDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_mengtu;
        } else if (DeveloperUtil.isGlobexDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_finger;
        } else if (DeveloperUtil.isInitechDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_mabu;
        }else if (DeveloperUtil.isHooliDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_yanm;
        }else if (DeveloperUtil.isVandelayDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate_wind;
        }else if (DeveloperUtil.isContosoDeveloper(activity)) {
            return R.layout.dialog_lib_evaluate;
        } else {
            return R.layout.dialog_lib_evaluate;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every way the dialog closes, including the cancel icon and the back key, so the
        // checkbox is read once at the end rather than on each tick.
        boolean checked = notTipsCheckBox.isChecked();
        if (checked) {
            EvaluateSettings.getInstance().setShowEvaluate(false);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView,savedInstanceState);
        button1 = rootView.findViewById(R.id.tv_button1);
        button2 = rootView.findViewById(R.id.tv_button2);
        notTipsCheckBox = rootView.findViewById(R.id.cb_not_tips_check);
        cancelView = rootView.findViewById(R.id.iv_cancel);
        // dismissAllowingStateLoss lets the cancel icon close the dialog even after the host has
        // saved its state.
        cancelView.setOnClickListener(this::onCancelClick);
        button1.setOnClickListener(this::onButton1Click);
        button2.setOnClickListener(this::onButton2Click);
    }

    private void onButton1Click(View v) {
        MarketHelper.getInstance().openMarket(activity);

    }

    private void onButton2Click(View v) {
        // Without a listener the tap does nothing.
        if (null != listener) {
            listener.onEvaluate();
        }
    }

    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }

    public EvaluateListener getListener() {
        return listener;
    }

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }


    @Override
    public String getPageName() {
        return "评论弹窗";
    }

    public interface EvaluateListener {
        void onEvaluate();
    }
}
