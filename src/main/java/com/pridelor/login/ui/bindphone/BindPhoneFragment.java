/*
 * Lets the user enter a phone number and a six-character code, request the code and bind the
 * phone; when LoginActivity.isPayLogin() holds, the bind goes to LoginViewModel instead.
 * Data-binding clicks reach the inner Presenter, which gates each server action on the agreement
 * toggle and calls BindPhoneViewModel. Replies come back through its sendCodeResult and
 * bindPhoneResult LiveData to onSendCodeResult and onBindResult, which show toasts, start the Rx
 * countdown, open the repeat-bind dialog or finish. Views and observers are set up in
 * onViewCreated and use the view models that initFragment fetches. Each handler posts null after
 * acting so a handled result is not processed twice.
 */
package com.pridelor.login.ui.bindphone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.internal.TextWatcherAdapter;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;

import java.util.concurrent.TimeUnit;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import org.melnodex.audio.changer.BR;
import app.base.login.LoginViewModel;
import zallenor.ytdy.ytyade.yed.FragmentBindPhoneBinding;
import app.common.login.ui.bindphone.BindPhoneViewModel;
import app.common.login.ui.userinfo.UserInfoViewModel;
import app.common.login.ui.repeatbind.BindPhoneDialog;
import app.phone.watcher.PhoneTextWatcher;
import app.phone.watcher.PhoneListener;

import network.http.core.error.ApiException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

/**
 * 用于展示手机绑定或更新的Fragment。
 * 支持两种模式：首次绑定和更新绑定信息。
 */
public class BindPhoneFragment extends BaseFragment {

    /**
     * Values stored under the type argument and pushed into typeData; updateTitle picks the update
     * title only for the string update and the bind title for any other non-empty value.
     */
    public static final String TYPE_BIND = "bind";
    public static final String TYPE_UPDATE = "update";

    private BindPhoneViewModel viewModel;
    private LoginViewModel loginConfig;
    private UserInfoViewModel memberViewModel;
    // ViewBinding用于该Fragment
    private FragmentBindPhoneBinding binding;
    /**
     * Holds the latest countdown subscription, which onDestroyView disposes.
     */
    private Disposable disposable;

    private View popupView;
    private PopupWindow tipPopup;
    /**
     * Countdown length in seconds; intervalRange emits 0 to 59 for 60, so the hint counts down
     * from 60 to 1.
     */
    private long countdownSeconds = 60;
    private static final String TAG = BindPhoneFragment.class.getSimpleName();
    /**
     * Argument key for finishActivity; newInstance is the only place that sets it, and it sets it
     * to true.
     */
    private static final String finishActivityKey = "FINISH_ACTIVITY";
    private boolean finishActivity;

    /**
     * Points at binding.closeButton once initViews runs; its selected state stands for acceptance
     * of the agreement and flips on each tap.
     */
    private AppCompatImageButton agreeCheckBox;
    /**
     * Every read of the phone field in this class goes through its getRawText before the value is
     * used.
     */
    private PhoneTextWatcher phoneFormatter;

    /**
     * Adds the finish flag on top of the type that createArguments stores, so a fragment built
     * here closes its host activity when it is done.
     */
    public static BindPhoneFragment newInstance(String type) {
        Bundle args = createArguments(type);
        args.putBoolean(finishActivityKey, true);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 3秒后关闭协议提示弹窗
     */
    public CountDownTimer popupTimer = new CountDownTimer(3000, 10) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissTip();
            popupTimer.cancel();
        }
    };

    /**
     * Registered under CLICK_HANDLER_ID in getBindingConfig, so the layout's bound views call
     * these methods. Both server actions first require the agreement toggle.
     */
    public class Presenter {

        public void onAgreementClick() {
            launchBrowser(BrowserActivity.USER_AGREEMENT_URL);
        }

        public void onPrivacyClick() {
            launchBrowser(BrowserActivity.SECRET_URL);
        }

        // 发送验证码
        public void onCountdownClick() {
            QLog.debug(TAG, "onCountdownClick");

            // isBound goes true as soon as a send starts. It returns to false on a failed send or
            // when the countdown completes.
            if (isAgreementChecked()) {
                viewModel.isBound.postValue(true);
                // The number is trimmed, then passed through getRawText. sendVerificationCode
                // reports back through sendCodeResult.
                viewModel.sendVerificationCode(phoneFormatter.getRawText(binding.phoneEdit.getText().toString().trim()));
            }
        }

        public void onClearClick() {
            binding.phoneEdit.setText("");
        }

        public void onBindPhoneClick() {
            QLog.debug(TAG, "onBindPhoneClick");

            if (isAgreementChecked()) {
                String phone = phoneFormatter.getRawText(binding.phoneEdit.getText().toString().trim());
                String code = binding.codeEdit.getText().toString().trim();
                // In pay-login mode, LoginViewModel performs the bind with
                // LoginActivity.payActivity and no loading view is shown. Otherwise, the loading
                // view stays up until onBindResult hides it.
                if(LoginActivity.isPayLogin()){

                    loginConfig.bindPhone(activity, LoginActivity.payActivity,phone,code);

                }else{
                    showLoading();
                    viewModel.bindPhone(phone, code);
                }

            }

        }

    }

    /**
     * Returns the toggle's selected state. When the toggle is unselected, it also shows the
     * agreement tip, so callers need not show it themselves.
     */
    private boolean isAgreementChecked() {
        boolean isChecked = agreeCheckBox.isSelected();
        if (!isChecked) {
            showAgreementTip();
        }
        return isChecked;
    }

    private void observeViewModel() {
        // 确保使用FragmentLifecycleOwner
        viewModel.sendCodeResult.observe(getViewLifecycleOwner(), this::onSendCodeResult);
        viewModel.bindPhoneResult.observe(getViewLifecycleOwner(), this::onBindResult);
    }

    /**
     * A result is an ApiException on failure or any other non-null object on success; null means
     * the result was already handled. For example, code 400 shows the error text followed by "
     * code : 400" and sets isBound to false.
     */
    private void onSendCodeResult(Object code) {
        if (code != null) {
            if (code instanceof ApiException) {
                //请求验证码失败
                viewModel.isBound.postValue(false);
                final String errorStringFormat = getResources().getString(R.string.bind_phone_send_verification_code_error);
                int errorCode = ((ApiException) code).getCode();
                String errorString = errorStringFormat + " code : " + errorCode;
                // Error code 506 is handled like success: it shows the success toast and starts
                // the countdown. It resets sendCodeResult before returning.
                if (errorCode == 506) {
                    ToastUtils.showShort(activity, getResources().getString(R.string.bind_phone_request_verification_code_success));
                    startCountdown();
                    viewModel.sendCodeResult.postValue(null);
                    return;
                } else {
                    ToastUtils.showShort(activity, errorString);
                }
            } else {
                //验证码请求成功
                ToastUtils.showShort(activity, getResources().getString(R.string.bind_phone_request_verification_code_success));
                startCountdown();
            }
            // Clearing to null after handling keeps a re-attached observer from replaying the same
            // toast and countdown.
            viewModel.sendCodeResult.postValue(null);
        }
    }

    /**
     * Uses the same result contract as onSendCodeResult. Any non-null result hides the loading
     * view that onBindPhoneClick showed, before branching.
     */
    private void onBindResult(Object code) {
        if (code != null) {
            hideLoading();
            if (code instanceof ApiException) {
                viewModel.isBound.postValue(false);
                final String errorCodeFormat = getResources().getString(R.string.bind_phone_check_verification_code_error);
                int errorCode = ((ApiException) code).getCode();
                // Error code 502 opens RepeatBindDialog and resets bindPhoneResult before
                // returning.
                if (errorCode == 502) {
                    //绑定冲突
                    showRepeatDialog();
                    viewModel.bindPhoneResult.postValue(null);
                    return;
                } else {
                    String errorString = errorCodeFormat + " code : " + errorCode;
                    ToastUtils.showShort(activity, errorString);
                }
            } else {
                //绑定成功
                UserInfoManager.getInstance().setUserPhone(phoneFormatter.getRawText(binding.phoneEdit.getText().toString().trim()));
                // The stored phone is read from the field as it stands when the reply arrives.
                // memberViewModel is activity-scoped, so this post reaches other observers in the
                // host activity.
                memberViewModel.isLoggedOut.postValue(true);

                finishActivityIfNeeded();
            }
            viewModel.bindPhoneResult.postValue(null);
        }
    }


    @Override
    public String getPageName() {
        return "绑定手机页面";
    }

    @Override
    public TabEntry getBindingConfig() {
        // Reads the viewModel field at call time, so the binding gets null if this runs before
        // initFragment.
        return new TabEntry(R.layout.bind_phone_fragment, BR.VIEW_MODEL_ID, viewModel)
                .addExtra(BR.CLICK_HANDLER_ID, new Presenter());
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }


    @Override
    public void initFragment() {
        // The bind and login view models come from getSelfViewModel, while the user info one comes
        // from getActivityViewModel; onBindResult posts to the latter.
        viewModel = getSelfViewModel(BindPhoneViewModel.class);
        loginConfig = getSelfViewModel(LoginViewModel.class);
        memberViewModel = getActivityViewModel(UserInfoViewModel.class);
        if (getArguments() != null) {
            final String type = getStringArg("type");
            finishActivity = getBoolArg(finishActivityKey);
            // setValue stores the type immediately, and updateTitle receives it once initViews
            // starts observing typeData.
            viewModel.typeData.setValue(type);

        }
    }

    /**
     * 创建带有类型的Bundle
     *
     * @param type 绑定类型
     * @return Bundle
     */
    public static Bundle createArguments(String type) {
        // Only the type is stored here; newInstance adds the finish flag on top.
        Bundle args = new Bundle();
        args.putString("type", type);
        return args;
    }

    /**
     * 设置UI组件监听器
     */
    @SuppressLint("RestrictedApi")
    private void setupInputListeners() {

        phoneFormatter = new PhoneTextWatcher();
        binding.phoneEdit.addTextChangedListener(phoneFormatter);
        // Shows logoImage only while the phone field is non-empty, and posts the watcher's
        // validity flag into isLoading.
        phoneFormatter.setListener(new PhoneListener() {
            @Override
            public void onPhoneChanged(String phoneNumber, boolean isValid) {
                binding.logoImage.setVisibility(TextUtils.isEmpty(phoneNumber) ? View.GONE : View.VISIBLE);
                viewModel.isLoading.postValue(isValid);
            }
        });

        // TextWatcherAdapter is internal to the Material library, which is why this method
        // suppresses the RestrictedApi lint.
        binding.codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(@NonNull CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                // isValid is true only at exactly 6 characters, so 5 or 7 both give false. The
                // characters themselves are not checked.
                super.onTextChanged(s, start, before, count);

                // 检查验证码是否为6位
                viewModel
                        .isValid.postValue(s.length() == 6);
            }
        });
    }


    /**
     * 初始化视图组件
     */
    private void initViews() {

        // The VIP entrance is made visible only when LoginViewModel reports VIP; it is never
        // hidden here.
        if (loginConfig.isVip()) {
            binding.vipEntrance.setVisibility(View.VISIBLE);
        }
        // 根据绑定类型更新标题
        viewModel.typeData.observe(getViewLifecycleOwner(), this::updateTitle);


        // Pay-login mode swaps the heading text, and updateTitle switches titleText in the same
        // mode.
        if (LoginActivity.isPayLogin()) {
            binding.loginTitle.setText(getString(R.string.login_title));
        }

        setupStatusBar();


        setupInputListeners();

        // Agreement state lives only in this button's selected flag, which both Presenter actions
        // read through isAgreementChecked.
        agreeCheckBox = binding.closeButton;
        agreeCheckBox.setOnClickListener(v -> {
            agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
        });
    }


    /**
     * 根据类型更新标题文本
     *
     * @param type 绑定类型
     */
    private void updateTitle(String type) {
        // Null or empty types leave the layout's title untouched. For example, update gives
        // update_phone_title and bind gives bind_phone_title, and pay-login mode overrides both
        // with the message-code login text.
        if (!TextUtils.isEmpty(type)) {
            if (LoginActivity.isPayLogin()) {
                binding.titleText.setText(getString(R.string.text_message_code_login));
            } else {
                binding.titleText.setText("update".equals(type) ? R.string.update_phone_title : R.string.bind_phone_title);

            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding has to be assigned first, because initViews and observeViewModel both use it.
        binding = (FragmentBindPhoneBinding) getBinding();
        hideDivider();
        binding.titleBar.toolbar.setElevation(0);
        initViews();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateStatusBarOrToolbar();

    }

    /**
     * Sets a white bar with dark title text, an empty title and the close icon as the navigation
     * button.
     */
    public void setupStatusBar() {
        setBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setTitleTextColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setTitle("");
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_code_login_close, null));

    }

    /**
     * 弹出复用绑定提示弹窗
     */
    private void showRepeatDialog() {
        // Shown with the child fragment manager, so the dialog is attached to this fragment.
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
    }

    @Override
    public void handleBackPress() {
        // True only when newInstance built this fragment (it has no NavController then), so back
        // and a finished bind close the host activity. Otherwise the base class decides.
        if (finishActivity) {
            activity.finish();
        } else {
            super.handleBackPress();
        }
    }

    private void launchBrowser(String url) {
        if (requireActivity() == null) {
            return;
        }

        BrowserActivity.launchFromContext(requireActivity(), url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops an active countdown so that doOnNext no longer writes to the destroyed view's
        // binding.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cancels the pending auto-dismiss and closes any tip still showing, since the popup is
        // anchored to a view that is being torn down.
        popupTimer.cancel();
        dismissTip();
    }

    /**
     * 开始验证码按钮倒计时
     */
    public void startCountdown() {
        // Emits 0 to countdownSeconds−1 one second apart, starting at once, and handles each value
        // on the main thread. isBound stays true from subscription until doOnComplete clears it
        // and restores the request text.
        disposable = Flowable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        binding.weiboText.setText(getResources().getString(R.string.bind_phone_countdown_hint, String.valueOf(countdownSeconds - aLong)));
                    }
                }).doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        QLog.debug(TAG, "doOnSubscribe");
                        viewModel.isBound.postValue(true);
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        viewModel.isBound.postValue(false);
                        binding.weiboText.setText(getResources().getString(R.string.bind_phone_request_verification_code));
                    }
                }).subscribe();
    }

    // 显示协议未勾选提示
    private void showAgreementTip() {
        // The window is built once and reused; dismissing it first lets it be shown again at the
        // anchor.
        dismissTip();
        if (tipPopup == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_read_tip_up, null, false);
            // 查找并配置 TextView
            TextView tipTextView = popupView.findViewById(R.id.tv_pop_login_tip);
            // The tip text depends on pay-login mode and is fixed when the window is first built.
            if (LoginActivity.isPayLogin()) {
                tipTextView.setText(getString(R.string.login_popup_tip));
            } else {
                tipTextView.setText(getString(R.string.login_popup_bind_tip));
            }

            // 创建 PopupWindow
            tipPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            tipPopup.setAnimationStyle(R.anim.anim_pop);
            tipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The tip itself takes no touch events.
            tipPopup.setTouchable(false);
        }
        if (popupView != null) {
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // 计算按钮位置
            int[] tab_position = new int[2];
            agreeCheckBox.getLocationInWindow(tab_position);

            // Shifts the tip left by a third of the anchor's width; for example, a 90 px button
            // gives an offset of 30, placing the popup 30 px left of the button's edge.
            int offset = (int) (agreeCheckBox.getWidth() / 3f);

            tipPopup.showAsDropDown(agreeCheckBox, -offset, 0);
            // Starts the 3 s auto-dismiss each time the tip is shown.
            popupTimer.start();

        }
    }

    /**
     * Does nothing when no tip was created or it is already closed, so onDestroyView and the timer
     * can call it at any time.
     */
    public void dismissTip() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }
}
