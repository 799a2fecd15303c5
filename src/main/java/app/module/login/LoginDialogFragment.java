/*
 * Shows a login dialog offering QQ and WeChat sign-in. Its form depends on the developer_path
 * string resource: a centered dialog 330dp wide, a full-screen dialog, or a bottom sheet.
 * onCreateDialog builds the Dialog and stores it in mDialog, then runs initView, which wires the
 * clicks and reads the "type" argument; that argument decides whether the dialog can be cancelled
 * and what back and close do. The login buttons forward a LoginPlatform to the ChannelListener
 * only after the agreement check box is selected; otherwise a tip pops up near the box and hides
 * after three seconds. Dismissing the dialog stops the tip, drops the channel listener and fires
 * the DismissListener once.
 */
package app.module.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;

import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.login.R;

import com.gyf.immersionbar.ImmersionBar;
import app.core.ui.BaseDialogFragment;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.aatepdp.share.MenuStrings;
import app.recorder.login.platform.LoginPlatform;
import app.recorder.login.analytics.AnalyticsEvents;
import app.base.login.LoginManager;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

/**
 * 登录弹窗
 *
 */
public class LoginDialogFragment extends BaseDialogFragment {

    private static final String TAG = LoginDialogFragment.class.getSimpleName();

    /**
     * Set through setChannelListener and cleared in onDismiss, so a click arriving after dismissal
     * forwards nothing.
     */
    private ChannelListener channelListener;
    private PopupWindow mCheckTip;
    private View mCheckTipView;
    /**
     * Assigned in onCreateDialog before initView runs, so the mDialog branch in initView sees a
     * non-null dialog on that path.
     */
    private Dialog mDialog;
    /**
     * Called at most once, because onDismiss clears it after firing.
     */
    private DismissListener mDismissListener;
    /**
     * The selected state means the agreement has been accepted; the box is also the anchor for the
     * tip popup.
     */
    private AppCompatImageButton mCheckBox;
    /**
     * Read from the arguments in initView. The code compares it against "login", "payLogin" and
     * "checkVipLogin".
     */
    private String type;

    /**
     * Stores the type under the key "type", which initView reads back through getStringArgument.
     */
    public static LoginDialogFragment newInstance(String type) {

        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.putStringArgument("type", type);
        return fragment;
    }


    /**
     * Only "/wind" centers the dialog; every other path, including the two full-screen ones, uses
     * BOTTOM.
     */
    @Override
    public int getGravity() {
        final String path = getString(R.string.developer_path);
        if ("/wind".equals(path)) {
            return Gravity.CENTER;
        } else {
            return Gravity.BOTTOM;
        }
    }

    /**
     * Example: "/wind" matches no case and falls through to dialog_login, the same layout as the
     * bottom-sheet paths.
     */
    private int getLayoutRes() {
        final String path = getString(R.string.developer_path);
        switch (path) {
            case "/mengtuapp":
                return R.layout.dialog_login_mengtu;
            case "/fingerpixel":
                return R.layout.dialog_login_finger;
            default:
                return R.layout.dialog_login;
        }
    }

    /**
     * The page loading indicator is shown only for the two full-screen variants.
     */
    @Override
    public void onStart() {
        super.onStart();
        final String path = getString(R.string.developer_path);
        if ("/fingerpixel".equals(path) || "/mengtuapp".equals(path)) {
            showPageLoading();
        }
    }

    /**
     * Each branch inflates with a null parent, so the root's layout params are not applied; that
     * is why the window width is set explicitly afterwards. initView must run after mDialog is
     * assigned and before the dialog is returned.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String path = getString(R.string.developer_path);

        if ("/wind".equals(path)) {
            mDialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog);
            final LayoutInflater inflater = requireActivity().getLayoutInflater();

            @SuppressLint("InflateParams") final View v = LayoutInflater.from(requireContext()).inflate(getLayoutRes(), null);

            initView(v, savedInstanceState);
            mDialog.setContentView(v);

            final Window window = mDialog.getWindow();
            final WindowManager.LayoutParams attr = window.getAttributes();

            // 固定宽度 330dp
            attr.width = DimensionUtils.dp2px(activity, 330);
            window.setAttributes(attr);
        } else if ("/fingerpixel".equals(path) || "/mengtuapp".equals(path)) {
            // A full-screen theme with a MATCH_PARENT width, unlike the fixed-width "/wind" case.
            mDialog = new Dialog(requireContext(), R.style.FullSreenDialogTheme);
            final LayoutInflater inflater = requireActivity().getLayoutInflater();
            final View v;
            if ("/mengtuapp".equals(path)) {
                v = LayoutInflater.from(requireContext()).inflate(getLayoutRes(), null);
            } else {
                v = LayoutInflater.from(requireContext()).inflate(getLayoutRes(), null);
            }

            initView(v, savedInstanceState);
            mDialog.setContentView(v);

            final Window window = mDialog.getWindow();
            final WindowManager.LayoutParams attr = window.getAttributes();

            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);

            // Handed to ImmersionBar only when the inflated layout contains this view.
            statusBarView = v.findViewById(R.id.status_bar_view);
            if (statusBarView != null)
                ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            mDialog = new Dialog(requireContext(), R.style.Theme_Design_BottomSheetDialog);
            final LayoutInflater inflater = requireActivity().getLayoutInflater();

            @SuppressLint("InflateParams") final View v = LayoutInflater.from(requireContext()).inflate(getLayoutRes(), null);

            initView(v, savedInstanceState);
            mDialog.setContentView(v);

            final Window window = mDialog.getWindow();
            final WindowManager.LayoutParams attr = window.getAttributes();

            // The bottom-sheet variant spans the full window width.
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
        return mDialog;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        type = getStringArgument("type");
        final ImageView iv_dismiss = v.findViewById(R.id.iv_dismiss);

        final TextView loginQqView = v.findViewById(R.id.tv_login_qq);
        final TextView loginWxView = v.findViewById(R.id.tv_login_weixin);

        final TextView loginServiceView = v.findViewById(R.id.tv_login_service);
        final TextView loginPrivateView = v.findViewById(R.id.tv_login_private);
        mCheckBox = v.findViewById(R.id.check_box);
        // Each click flips the selected state; checkAgreementOrTip reads that state as acceptance
        // of the agreement.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckBox(LoginDialogFragment.this).setSelected(!getCheckBox(LoginDialogFragment.this).isSelected());
            }
        });

        iv_dismiss.setOnClickListener(this::onDismissClick);
        loginPrivateView.setOnClickListener(this::onPrivacyClick);
        loginServiceView.setOnClickListener(this::onTermsClick);
        loginQqView.setOnClickListener(this::onQqClick);
        loginWxView.setOnClickListener(this::onWeixinClick);

        // setCancelable(true) is used only for the type "login". Any other type, including null,
        // makes the dialog ignore outside touches and back, and the key listener also consumes
        // BACK for "payLogin" and "checkVipLogin".
        if (mDialog != null) {
            setCancelable("login".equals(type));
            mDialog.setOnKeyListener((dialog, keyCode, event) -> shouldBlockBack(dialog, keyCode, event));
        }
    }

    /**
     * Returning true consumes both the down and up events of BACK for the two payment types; every
     * other key, or any other type, returns false and passes through.
     */
    private boolean shouldBlockBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && ("payLogin".equals(type) || "checkVipLogin".equals(type));
    }

    /**
     * Records the analytics event, opens the privacy page in BrowserActivity, then closes this
     * dialog.
     */
    private void onPrivacyClick(View v) {
        AnalyticsEvents.getInstance().reportSettingItemClick(requireActivity(), MenuStrings.HelpLabels.PRIVACY_POLICY);
        openPage(BrowserActivity.SECRET_URL);
        dismiss();
    }

    private void onTermsClick(View v) {
        AnalyticsEvents.getInstance().reportSettingItemClick(requireActivity(), MenuStrings.HelpLabels.TERMS_OF_SERVICE);
        openPage(BrowserActivity.USER_AGREEMENT_URL);
        dismiss();
    }

    /**
     * Launches BrowserActivity from the hosting activity; requireActivity throws if the fragment
     * is not attached.
     */
    private void openPage(String url) {
        final FragmentActivity activity = requireActivity();
        if (activity == null) {
            return;
        }
        BrowserActivity.launchFromContext(activity, url);
    }

    /**
     * For the two payment types, the close button shows a confirmation prompt instead of closing.
     * Otherwise it uses dismissAllowingStateLoss so closing still works after the activity has
     * saved its state.
     */
    private void onDismissClick(View v) {

        if ("payLogin".equals(type) || "checkVipLogin".equals(type)) {
            showBindVipDialog(getContext());
        } else {
            this.dismissAllowingStateLoss();
        }
    }

    public void setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * 登录渠道选择回调
     */
    public interface ChannelListener {
        void onChannelSelected(LoginPlatform channel);
    }

    /**
     * 弹窗关闭回调
     */
    public interface DismissListener {

        void onDismiss();
    }

    /**
     * 显示提示框[绑定会员]
     */
    public void showBindVipDialog(Context context) {
        if (context == null) {
            return;
        }
        final MaterialDialog dialog = new MaterialDialog(context,
                MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // 不可点击外部关闭
        dialog.cancelOnTouchOutside(false);
        // 不可点击BACK关闭
        dialog.cancelable(false);
        dialog.title(0, context.getResources().
                getString(R.string.dialog_bind_vip_title));
        dialog.message(0, context.getResources().
                getString(R.string.dialog_bind_vip_hint), null);
        dialog.positiveButton(0, context.getResources().
                getString(R.string.dialog_bind_vip_sure), clickedDialog -> {
            // 点击确定回退去登录
            dialog.dismiss();
            // The Kotlin callback type returns Unit, so null is returned from the Java lambda.
            return null;
        });
        dialog.negativeButton(0, context.getResources().
                getString(R.string.dialog_bind_vip_cancel), clickedDialog -> {
            // 点击取消验证登录
            return onBindVipCancel(dialog, clickedDialog);
        });
        dialog.show();

    }

    /**
     * 点击绑定VIP-取消
     */
    private Unit onBindVipCancel(MaterialDialog dialog, MaterialDialog cancelDialog) {
        LoginManager.getInstance().verifyLogin(this.type);
        dialog.dismiss();
        if (!isDetached()) {
            this.dismiss();
        }
        return null;
    }

    /**
     * Stops the countdown and hides the tip so the popup does not outlive the dialog. It then
     * drops the channel listener so late clicks forward nothing, and fires the DismissListener
     * once before clearing it.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dismiss) {
        super.onDismiss(dismiss);
        hideTipTimer.cancel();
        dismissTip();
        if (channelListener != null) {
            channelListener = null;
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
            mDismissListener = null;
        }
    }

    /**
     * Does nothing if the tip was never created or is already hidden.
     */
    public void dismissTip() {
        if (mCheckTip != null && mCheckTip.isShowing()) {
            mCheckTip.dismiss();
        }
    }

    /**
     * The popup is created on first use and reused afterwards. measure(0, 0) uses UNSPECIFIED
     * specs to get the tip's natural height before it is shown. Example at density 2: a box at
     * window position (100, 800) and 40 px wide, with a tip 60 px high, gives x = 100 - 20 + 8 =
     * 88 and y = 800 - 60 + 4 = 744, so the tip sits just above the box.
     */
    private void showTip() {
        dismissTip();
        if (mCheckTip == null) {
            mCheckTipView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.popup_read_tip, null, false);
            mCheckTip = new PopupWindow(mCheckTipView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            mCheckTip.setAnimationStyle(R.anim.anim_pop);
            // Fully transparent; with touchable set to false, the popup does not take touch
            // events.
            mCheckTip.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mCheckTip.setTouchable(false);
        }

        if (mCheckTipView != null) {
            mCheckTipView.measure(0, 0);
            final int height = mCheckTipView.getMeasuredHeight();
            final int[] location = new int[2];
            mCheckBox.getLocationInWindow(location);
            final int x = location[0];
            final int y = location[1];
            int xPosition =
                    (int) (x - mCheckBox.getWidth() / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                            getResources().getDisplayMetrics()));
            int yPosition =
                    (int) (y - height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                            getResources().getDisplayMetrics()));
            mCheckTip.showAtLocation(mCheckBox, Gravity.NO_GRAVITY, xPosition, yPosition);
            hideTipTimer.start();
        }
    }

    /**
     * Runs 3000 ms with 10 ms ticks. The ticks do nothing; only onFinish matters, where it hides
     * the tip.
     */
    public CountDownTimer hideTipTimer = new CountDownTimer(3 * 1000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissTip();
            hideTipTimer.cancel();
        }
    };

    /**
     * Returns the check box state and shows the tip as a side effect when the box is unchecked.
     */
    private boolean checkAgreementOrTip() {
        boolean isSelected = mCheckBox.isSelected();
        if (!isSelected) {
            showTip();
        }
        return isSelected;
    }

    /**
     * Even with the agreement accepted, nothing happens when no ChannelListener is set.
     */
    private void onWeixinClick(View v) {
        if (checkAgreementOrTip()) {
            if (channelListener != null) {
                channelListener.onChannelSelected(LoginPlatform.WEIXIN);
            }
        }
    }

    private void onQqClick(View v) {
        if (checkAgreementOrTip()) {
            if (channelListener != null) {
                channelListener.onChannelSelected(LoginPlatform.QQ);
            }
        }
    }

    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public String getPageName() {
        return "登录弹窗";
    }

    /**
     * A static accessor used by the check box click handler to reach this instance's mCheckBox.
     */
    public static AppCompatImageButton getCheckBox(LoginDialogFragment loginDialog) {
        return loginDialog.mCheckBox;
    }
}
