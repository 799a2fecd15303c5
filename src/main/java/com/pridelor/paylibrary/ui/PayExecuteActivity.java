/*
 * Drives a membership checkout screen: it shows the purchase HTML, a list of plans built from
 * PayDataStore, an optional banner and user comments, and turns a tap on the open button into a
 * payment. The tap takes the selected plan and runs the optional PayChecker. It then chooses
 * Alipay, WeChat or a method sheet from the configured pay types, fetches order data from the
 * server and hands it to the matching SDK. After an SDK success, a progress dialog waits 2 s and
 * then asks pay/getPayStatus; PayStatusCallback handles the answer through the static access
 * methods. payChannel marks an SDK call still waiting for its callback, overlayCheck decides
 * whether leaving the screen shows a warning toast, and each step is reported through
 * reportPayEvent.
 */
package com.pridelor.paylibrary.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.execeptions.PayCancelException;
import com.pridelor.paylibrary.execeptions.PayFailureException;
import com.pridelor.paylibrary.execeptions.QueryPayStatusException;
import com.pridelor.paylibrary.net.data.AliPayData;
import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.net.data.PayStatusData;
import com.pridelor.paylibrary.net.data.UserCommentsData;
import com.pridelor.paylibrary.net.data.WxPayData;
import com.pridelor.paylibrary.view.WebViewContainer;
import com.pridelor.paylibrary.web.BrowserActivity;
import com.pridelor.paylibrary.wxpay.QWxPay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.log.AdLogger;
import toolkit.common.util.ResourceHelper;
import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import network.http.core.request.ApiRequest;
import zallenor.ytdy.pttapppe.util.ToastUtils;

import okhttp3.Call;

import network.http.core.model.QApiResult;

import com.bumptech.glide.Glide;

import pay.sdk.core.PayDataStore;
import pay.sdk.core.PayRepository;
import pay.sdk.core.PaySdk;
import pay.sdk.core.PayTextMapper;
import pay.sdk.core.alipay.AliPaySdk;
import app.base.TransparentStatusActivity;
import pay.sdk.core.dialog.PayActivityCallback;
import pay.sdk.core.dialog.PayMethodSheet;
import pay.sdk.core.ui.adapter.CommentAdapter;
import pay.sdk.core.ui.listener.ActionListener;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import app.core.analytics.Analytics;

/**
 * 支付页面
 */

public class PayExecuteActivity extends TransparentStatusActivity {

    private static final String TAG = PayExecuteActivity.class.getSimpleName();
    /**
     * Plans shown by VipAdapter. Its constructor fills this list and marks the first entry
     * selected, and onOpenClick pays for the selected one.
     */
    private final List<VipItem> vipItems = new ArrayList<>();
    /**
     * Shared with CommentAdapter by reference, so the load callback refreshes the list by clearing
     * and refilling this same object rather than replacing it.
     */
    private final ArrayList<UserCommentsData> comments = new ArrayList<>();
    // Home 键与最近任务键都会结束覆盖检测
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String reasonKey = "reason";
        final String homeKey = "homekey";
        final String recentApps = "recentapps";

        // ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra. Only the home and recent-apps
        // reasons turn off the overlay warning; any other reason leaves the next onPause free to
        // show it.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKey)) {
                    disableOverlay();
                } else if (TextUtils.equals(reason, recentApps)) {
                    disableOverlay();
                }
            }
        }
    };
    /**
     * Optional hook run before each payment; when null, checkOrderThenPay starts the payment at
     * once. Cleared in onDestroy.
     */
    private PayChecker payChecker;
    /**
     * Per-screen result listener that finishPaySuccess notifies after the global PaySdk callback.
     */
    private PaySdk.PayResultCallback payListener;
    /**
     * Receives onReset at the end of initData and onCancel from the web container. It is read
     * through the getter each time, so a listener set after initData still gets cancel events.
     */
    private ActionListener resetPayListener;
    /**
     * True means the next onPause shows the "covered" warning. User-driven exits (back, home,
     * recent apps, the open button, finish) clear it, and onResume sets it again after 500 ms.
     */
    private boolean overlayCheck = true;
    /**
     * Kept so onDestroy can cancel the order request if it is still in flight; wxRequest below
     * serves the same purpose for WeChat.
     */
    private Call aliRequest;
    private Call wxRequest;
    private CommentAdapter commentAdapter;
    /**
     * Time of the last accepted Alipay launch, used by the 3 s repeat guard in payWithAliSdk. It
     * starts at 0, so the first launch passes.
     */
    private long lastPayTime;
    /**
     * "201" while the WeChat SDK call is pending, "202" for Alipay, and null otherwise. Each SDK
     * callback clears it; if it is still set when the screen returns after onStop, onResume
     * reports event 104 for that channel.
     */
    private String payChannel;
    /**
     * Set in onResume and cleared in onPause, so the delayed overlay re-arm in onResume acts only
     * if the screen is still in front 500 ms later.
     */
    private boolean resumed;
    /**
     * Set in onStop and consumed by the next onResume, so the pending-channel check runs only
     * after the screen was fully hidden, not after a plain pause.
     */
    private boolean wasStopped;

    @Override
    public String getLayoutName() {
        return "qnet_activity_pay_execute";
    }


    /**
     * Builds the screen from PayDataStore. Without a pay config there is nothing to show, so the
     * activity finishes right after reporting event 101.
     */
    @Override
    public void initData() {
        QLog.debug("LoginText", "initData");
        // Registration comes before the config check, so the early finish path still leaves a
        // registration for onDestroy to remove. Unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        registerHomeKeyReceiver();
        reportEvent("101", "");
        PayConfigData payConfig = PayDataStore.getInstance().getPayConfig();
        if (payConfig == null) {
            finish();
            return;
        }

        String buyHtml = payConfig.getBuyHtml();
        WebViewContainer webContainer = findViewById(R.id.qnet_pay_web_container);
        // The listener looks up resetPayListener when the cancel happens rather than capturing it
        // now, so setResetPayListener can still be called later.
        webContainer.setOnResetPayListener(new ActionListener() {
            @Override
            public void onCancel() {
                ActionListener resetPayListener = getResetPayListener();
                if (resetPayListener != null) {
                    resetPayListener.onCancel();
                }
            }

        });
        webContainer.loadHtml(buyHtml,true);

        RecyclerView listView = findViewById(getIdResId("qnet_pay_recycler_view"));
        // Creating the adapter fills vipItems from PayDataStore, so the plans exist before any
        // click can reach onOpenClick.
        listView.setAdapter(new VipAdapter());

        int bannerId = getIdResId("qnet_banner");
        final View viewDivider = findViewById(getIdResId("qnet_view_divider"));
        final ImageView ivBanner = findViewById(bannerId);
        // 底部 banner
        BannerData banner = PayDataStore.getInstance().getBannerData();
        // The banner and divider become visible only when the image URL is non-empty; otherwise
        // they keep their layout visibility. The bundled image is shown while loading and again if
        // loading fails.
        if (banner != null) {
            String imageUrl = banner.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                ivBanner.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl).placeholder(R.mipmap.qnet_pay_bottom_banner).error(R.mipmap.qnet_pay_bottom_banner).into(ivBanner);
            }

        }
        // Set even when the banner stays hidden. onBannerClick reads the banner data again and
        // does nothing without a link.
        ivBanner.setOnClickListener(this::onBannerClick);

        TextView tvMemberName = findViewById(getIdResId("qnet_tv_member_name"));
        tvMemberName.setText(PayDataStore.getInstance().getString("BUY_INFO "));

        TextView tvAliPrice = findViewById(getIdResId("qnet_tv_ali_pay"));
        // The qnet_pay_price format string takes the stored ALI_PRICE as its argument.
        tvAliPrice.setText(getString(getStringResId("qnet_pay_price"), PayDataStore.getInstance().getString("ALI_PRICE")));
        TextView tvOpen = findViewById(getIdResId("qnet_tv_open"));
        tvOpen.setOnClickListener(this::onOpenClick);

        initComments();
        // Runs last, after the plan list, banner and comments are in place.
        if (getResetPayListener() != null) {
            getResetPayListener().onReset();
        }
    }

    /**
     * Comments come from PayRepository.loadUserComments. The title and list are hidden on a null
     * or empty response and on error, and are shown only when at least one comment arrives.
     */
    private void initComments() {
        final ImageView ivCommentTitle = findViewById(R.id.iv_user_comments_title);
        final RecyclerView rvCommentList = findViewById(R.id.rv_user_comments_list);

        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this, comments);
        rvCommentList.setAdapter(commentAdapter);

        new PayRepository().loadUserComments(new ApiListener<ArrayList<UserCommentsData>>() {
            @Override
            public void onSuccess(ArrayList<UserCommentsData> response) {
                if (response == null || response.isEmpty()) {
                    ivCommentTitle.setVisibility(View.GONE);
                    rvCommentList.setVisibility(View.GONE);
                    return;
                } else {
                    ivCommentTitle.setVisibility(View.VISIBLE);
                    rvCommentList.setVisibility(View.VISIBLE);
                }
                comments.clear();
                comments.addAll(response);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException error) {
                ivCommentTitle.setVisibility(View.GONE);
                rvCommentList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Entry point for a user choice: clickPay is true, so the click is reported as event 102 with
     * channel 201.
     */
    public void payWithWx(VipItem vipItem) {
        startWxPay(vipItem, true);
    }


    public void payWithAli(VipItem vipItem) {
        startAliPay(vipItem, true);
    }


    /**
     * clickPay false marks a fallback from a failed WeChat payment and is reported as 107 instead
     * of 102. In both cases the order is then requested from the server.
     */
    public void startAliPay(VipItem vipItem, boolean clickPay) {
        if (!clickPay) {
            reportEvent("107", "202");
        } else {
            reportEvent("102", "202");
        }
        requestAliPay(vipItem);
    }


    public void startWxPay(VipItem vipItem, boolean clickPay) {
        if (!clickPay) {
            reportEvent("107", "201");
        } else {
            reportEvent("102", "201");
        }
        requestWxPay(vipItem);
    }

    /**
     * Asks pay/goAliPay for order info for the current ORDER_NUM and plan, with no automatic
     * retry. The returned order info goes straight to payWithAliSdk. A failure is reported as
     * event 105 with the code, message and order number, and no SDK call is made.
     */
    private void requestAliPay(VipItem vipItem) {
        aliRequest = ApiClient.newRequest("pay/goAliPay")
                .retryCount(0)
                .param("orderNum", PayDataStore.getInstance().getString("ORDER_NUM"))
                .param("vipTypeNum", vipItem.getVipTypeNum())
                .execute(new ApiCallback<QApiResult<AliPayData>, AliPayData>(new ApiListener<AliPayData>() {
                    @Override
                    public void onSuccess(AliPayData response) {
                        String orderInfo = response.getOrderInfo();
                        payWithAliSdk(orderInfo, vipItem);
                    }

                    @Override
                    public void onError(ApiException error) {
                        String msg = error.getCode() + ":" + error.getMessage()
                                + "：支付宝支付:订单号：" + PayDataStore.getInstance().getString("ORDER_NUM");
                        reportPayEvent("105", "202", msg);
                    }
                }) {
                });
    }


    /**
     * Reports event 105 and stops if the screen is gone before the SDK can open. Otherwise Alipay
     * launches at most once per 3 s: with lastPayTime 10000 and a call at 12000 the gap is 2000,
     * so the call returns silently, while a call at 13500 has a gap of 3500 and proceeds. Math.abs
     * also lets a call through after a backwards clock change, once the gap exceeds 3 s.
     */
    public void payWithAliSdk(String orderInfo, VipItem vipItem) {
        if (isDestroyed()) {
            String msg = "2023调取支付宝之前页面已被销毁";
            reportPayEvent("105", "202", msg);
            return;
        }
        if (Math.abs(lastPayTime - System.currentTimeMillis()) > 3000L) {
            lastPayTime = System.currentTimeMillis();
        } else {
            // 防止快速重复点击
            return;
        }

        // Set before launching, so if the user leaves Alipay without any callback, onResume can
        // report a cancel for channel 202.
        PayExecuteActivity.this.payChannel = "202";

        AliPaySdk.getInstance(this).pay(orderInfo, new AliPaySdk.PayCallback() {
            // An SDK success is not taken as final; the loading dialog leads to a server status
            // check after 2 s.
            @Override
            public void onPaySuccess() {
                payChannel = null;
                showLoadingDialog("202", vipItem);
            }

            // The failure is reported as event 105, and the SDK message is shown unchanged in a
            // toast.
            @Override
            public void onPayError(int code, String message) {
                payChannel = null;
                String msg = code + ":" + message;
                reportPayEvent("105", "202", msg);
                Toast.makeText(PayExecuteActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }

            // The cancel is reported as event 104 with the SDK message, followed by the
            // qnet_pay_cancel toast.
            @Override
            public void onPayCancel(String message) {
                AdLogger.debug(TAG, "onPayCancel");
                payChannel = null;
                reportPayEvent("104", "202", message);
                int resId = ResourceHelper.getStringRes(PayExecuteActivity.this, "qnet_pay_cancel");
                Toast.makeText(PayExecuteActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as requestAliPay against pay/goWxPay. The response supplies the six values the
     * WeChat SDK needs for the prepaid order.
     */
    private void requestWxPay(VipItem vipItem) {
        wxRequest = ApiClient.newRequest("pay/goWxPay")
                .retryCount(0)
                .param("orderNum", PayDataStore.getInstance().getString("ORDER_NUM"))
                .param("vipTypeNum", vipItem.getVipTypeNum())
                .execute(new ApiCallback<QApiResult<WxPayData>, WxPayData>(new ApiListener<WxPayData>() {
                    @Override
                    public void onSuccess(WxPayData response) {
                        String appId = response.getAppid();
                        String partnerId = response.getPartnerid();
                        String prepayId = response.getPrepayid();
                        String nonceStr = response.getNoncestr();
                        String timeStamp = response.getTimestamp();
                        String sign = response.getSign();
                        payWithWxSdk(appId, partnerId, prepayId, nonceStr, timeStamp, sign, vipItem);
                    }

                    @Override
                    public void onError(ApiException error) {
                        String msg = error.getCode() + ":" + error.getMessage()
                                + "：微信支付:订单号：" + PayDataStore.getInstance().getString("ORDER_NUM");
                        reportPayEvent("105", "201", msg);
                    }
                }) {
                });
    }


    /**
     * Mirrors payWithAliSdk for channel 201: it reports 105 and stops if the screen is already
     * destroyed.
     */
    public void payWithWxSdk(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, VipItem vipItem) {
        if (isDestroyed()) {
            String msg = "2024:调取Wx之前页面已被销毁";
            reportPayEvent("105", "201", msg);
            return;
        }
        // Set before launch for the same onResume cancel detection as the Alipay path.
        PayExecuteActivity.this.payChannel = "201";
        QWxPay.getInstance(this).toWxPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, new QWxPay.WxPayListener() {
            @Override
            public void onPaySuccess() {
                payChannel = null;
                showLoadingDialog("201", vipItem);
            }

            // After reporting 105, error code 1 retries the same plan through Alipay via
            // startAliPay with clickPay false; any other code only shows the message.
            @Override
            public void onPayError(int code, String message) {
                payChannel = null;
                String msg = code + ":" + message;
                reportPayEvent("105", "201", msg);
                if (code == 1) {
                    startAliPay(vipItem, false);
                } else {
                    Toast.makeText(PayExecuteActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPayCancel(String message) {
                payChannel = null;
                reportPayEvent("104", "201", message);
                int resId = ResourceHelper.getStringRes(PayExecuteActivity.this, "qnet_pay_cancel");
                Toast.makeText(PayExecuteActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shorthand for events that carry no message. The empty string is sent as failureReason unless
     * the event is 104, 105 or 108.
     */
    private void reportEvent(String eventType, String payChannel) {
        reportPayEvent(eventType, payChannel, "");
    }

    /**
     * Every event is logged, tracked in Analytics, and posted to both pay/eventReport and
     * pay/payReport; both responses are ignored apart from an info log. Events 104, 105 and 108
     * replace an empty message with "没有原因". 105 and 108 also call reportPayError and record a
     * failure reason, while 104 records a cancel reason. Each of the three sends its own exception
     * type to CrashReporter.
     */
    private void reportPayEvent(String eventType, String payChannel, String errorMessage) {
        // channelName holds the status text for the event type, not a channel name. It names the
        // Analytics event and the reported exceptions.
        String orderNum = PayDataStore.getInstance().getString("ORDER_NUM");
        String channelName = PayTextMapper.getStatusMessage(eventType);

        QLog.error("payEventReport,eventType:" + channelName
                + ":payChannel:" + PayTextMapper.getChannelName(payChannel)
                + ":errorMessage:" + errorMessage + ":订单号：" + orderNum);
        Map<String, Object> params = new HashMap<>();
        // Holds the raw channel code, so events reported without a channel carry an empty value.
        params.put("支付方式", payChannel);
        if ("105".equals(eventType)) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }

            //主动统计
            new PayRepository().reportPayError(eventType, errorMessage);
            params.put("失败原因", errorMessage);
            //自动捕获，Crash统计
            CrashReportHelper.reportException(new PayFailureException(channelName));
        } else if ("104".equals(eventType)) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }
            params.put("取消原因", errorMessage);
            CrashReportHelper.reportException(new PayCancelException(channelName));
        } else if ("108".equals(eventType)) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }
            //主动统计
            new PayRepository().reportPayError(eventType, errorMessage);
            params.put("失败原因", errorMessage);
            //自动捕获，Crash统计
            CrashReportHelper.reportException(new QueryPayStatusException(channelName));
        }
        // Sent after the branches above, so the failure or cancel reason is part of the tracked
        // data.
        Analytics.trackEventWithData(this, channelName, params);


        // The two posts run independently with the same parameters; neither waits for the other,
        // and errors are dropped.
        ApiClient.newPostRequest("pay/eventReport")
                .param("eventType", eventType)
                .param("payChannel", payChannel)
                .param("orderNum", orderNum)
                .param("failureReason", errorMessage)
                .execute(new ApiCallback<QApiResult<String>, String>(new ApiListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        AdLogger.info(eventType + payChannel + orderNum);

                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                }) {
                });

        // 创建 PostRequest
        ApiRequest postRequest = ApiClient.newPostRequest("pay/payReport");
        // 添加参数
        postRequest.param("eventType", eventType)
                .param("payChannel", payChannel)
                .param("orderNum", orderNum)
                .param("failureReason", errorMessage)
                .execute(new PayReportCallback(this, new ApiListener<String>() {

                    @Override
                    public void onSuccess(String response) {
                        AdLogger.info(eventType + payChannel + orderNum);
                    }

                    @Override
                    public void onError(ApiException error) {

                    }
                }));
    }

    // 供同包回调类访问私有成员
    public static void accessDismissDialog(PayExecuteActivity activity, ProgressDialog dialog) {
        activity.dismissDialog(dialog);
    }

    public static void accessReportEvent(PayExecuteActivity activity, String eventType, String payChannel) {
        activity.reportEvent(eventType, payChannel);
    }

    public static void accessReportPayEvent(PayExecuteActivity activity, String eventType, String payChannel, String errorMessage) {
        activity.reportPayEvent(eventType, payChannel, errorMessage);
    }

    /**
     * Gives PayStatusCallback the pending channel, which the SDK callbacks reset to null.
     */
    public static String accessPayChannel(PayExecuteActivity activity) {
        return activity.payChannel;
    }


    public void setPayListener(PaySdk.PayResultCallback payListener) {
        this.payListener = payListener;
    }

    /**
     * Takes effect from the next tap on the open button, since checkOrderThenPay reads the field
     * at tap time.
     */
    public void setPayChecker(PayChecker payChecker) {
        this.payChecker = payChecker;
    }

    public PaySdk.PayResultCallback getPayListener() {
        return payListener;
    }

    /**
     * Does nothing if the layout has no web container.
     */
    public void setLoginText(String text) {
        WebViewContainer webContainer = findViewById(R.id.qnet_pay_web_container);
        if (webContainer != null) {
            webContainer.setLoginText(text);
        }
    }

    /**
     * Chooses a path from getPayTypeList. A null or empty list, or two or more entries, opens the
     * method sheet. A single "Wx" goes straight to WeChat, and any other single entry goes to
     * Alipay; for example ["Wx"] pays by WeChat and ["Wx", x] shows the sheet.
     */
    private void startPay(VipItem vipItem) {
        List<String> payTypeList = PayDataStore.getInstance().getPayConfig().getPayTypeList();

        if (payTypeList == null || payTypeList.isEmpty()) {
            //空，都支持
            showPayDialog(vipItem);
            return;
        }


        if (payTypeList.size() < 2) {
            //只支持一种支付方式
            String s = payTypeList.get(0);

            if ("Wx".equals(s)) {
                //只支持微信
                payWithWx(vipItem);
            } else {
                //只支持支付宝
                payWithAli(vipItem);
            }
        } else {
            //全支持
            showPayDialog(vipItem);
        }
    }

    /**
     * The sheet reports a type and plan back to onPayTypeSelected, where type 0 means Alipay and
     * any other value means WeChat.
     */
    private void showPayDialog(VipItem vipItem) {
        PayMethodSheet bottomSheetDialog = PayMethodSheet.newInstance();
        bottomSheetDialog.setPrice(vipItem);
        bottomSheetDialog.setListener((type, item) -> {
            onPayTypeSelected(type, item);
        });
        bottomSheetDialog.show(getSupportFragmentManager(), "PayDialog");
    }

    private void onPayTypeSelected(int payType, VipItem item) {
        if (payType == 0) {
            payWithAli(item);
        } else {
            payWithWx(item);
        }
    }

    /**
     * The user cannot cancel the dialog, so it stays until PayStatusCallback dismisses it.
     * checkPayStatus runs 2 s later on a Handler bound to the calling thread's Looper.
     */
    private void showLoadingDialog(String type, VipItem vipItem) {
        if (isDestroyed()) {
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(getStringResId("qnet_downloading_data")));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        new Handler().postDelayed(() -> {
            checkPayStatus(progressDialog, type, vipItem);
        }, 2000);
    }

    /**
     * Skipped after destroy, when the dialog's window is already gone.
     */
    private void dismissDialog(ProgressDialog dialog) {
        if (!isDestroyed()) {
            dialog.dismiss();
        }
    }

    /**
     * The checker receives the order number and must call finish on the callback for the payment
     * to continue; if it never does, no payment starts. The destroyed check covers a checker that
     * answers after the screen has closed.
     */
    private void checkOrderThenPay(VipItem vipItem) {
        if (payChecker != null) {
            payChecker.check(new FinishCallback() {
                @Override
                public void finish() {
                    if (!isDestroyed()) {
                        startPay(vipItem);
                    }
                }
            }, PayDataStore.getInstance().getString("ORDER_NUM"));
        } else {
            startPay(vipItem);
        }
    }

    /**
     * Starts a pay flow load whose result goes to a PayActivityCallback built with this activity.
     */
    public void initPaySdk() {
        PayRepository payRepository = new PayRepository();
        payRepository.loadPayFlow(new PayActivityCallback(this));
    }

    public void setResetPayListener(ActionListener resetPayListener) {
        this.resetPayListener = resetPayListener;
    }

    public ActionListener getResetPayListener() {
        return resetPayListener;
    }

    private void registerHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, filter);
        }
    }

    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Hides the web container header; does nothing without the container.
     */
    public void refreshWebContainer() {
        WebViewContainer webContainer = findViewById(R.id.qnet_pay_web_container);
        if (webContainer != null) {
            webContainer.hideHeader();
        }
    }

    /**
     * With logging enabled the web header is shown; otherwise only the overlay warning is turned
     * off.
     */
    public void checkWebPayPage() {
        if (PaySdk.getInstance().getLogEnabled()) {
            WebViewContainer webContainer = findViewById(R.id.qnet_pay_web_container);
            if (webContainer != null) {
                webContainer.showHeader();
            }
        } else {
            disableOverlay();
        }
    }

    public void checkPaySuccess() {
        onPaySuccessCheck();
    }

    /**
     * 检查是否已支付成功
     */
    private void onPaySuccessCheck() {
        // PayStatusCallback writes HAS_PAY "1" after a confirmed payment. The global success
        // callback is notified even while the screen is closing; only the move to
        // PaySuccessActivity is skipped then.
        if (PayDataStore.getInstance().getString("HAS_PAY").equals("1")) {
            PaySdk.PayResultCallback callback = PaySdk.getInstance().getPayResultCallback();
            if (callback != null) {
                callback.onPaySuccess();
            }

            if (isDestroyed() || isFinishing()) {
                return;
            }

            Intent intent = new Intent(PayExecuteActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clearing the flag first keeps the pause caused by finishing from showing the overlay
     * warning.
     */
    @Override
    public void finish() {
        disableOverlay();
        super.finish();
    }


    /**
     * Pending order requests are cancelled so their callbacks do not reach a destroyed screen. The
     * receiver registered in initData is removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AdLogger.debug(TAG, "onDestroy");
        unregisterHomeKeyReceiver();

        if (aliRequest != null) ApiClient.cancel(aliRequest);
        if (wxRequest != null) ApiClient.cancel(wxRequest);
        if (payChecker != null) {
            payChecker = null;
        }
    }

    /**
     * Only the first press of back or home clears the flag; key repeats are ignored, and the event
     * still goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            disableOverlay(); // 取消覆盖检测
        }
        return super.onKeyDown(keyCode, event);
    }

    private void disableOverlay() {
        overlayCheck = false;
    }

    /**
     * Opens the banner link in BrowserActivity as a new task. Missing banner data or an empty link
     * does nothing.
     */
    private void onBannerClick(View v) {
        BannerData bannerData = PayDataStore.getInstance().getBannerData();

        if (bannerData != null) {
            String linkUrl = bannerData.adLink;
            if (!TextUtils.isEmpty(linkUrl)) {
                Intent browserIntent = new Intent(this, BrowserActivity.class);
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setData(Uri.parse(linkUrl));
                startActivity(browserIntent);
            }
        }
    }

    /**
     * Event 106 is reported before the selection is checked. If several plans were selected, the
     * last one in list order wins; with none selected, nothing else happens.
     */
    private void onOpenClick(View v) {
        //用户的点击会被当作覆盖
        disableOverlay();
        reportEvent("106", "");

        VipItem select = null;
        for (VipItem vipItem : vipItems) {
            if (vipItem.isSelect()) {
                select = vipItem;
            }
        }
        if (select == null) {
            return;
        }
        checkOrderThenPay(select);
    }

    /**
     * The overlay flag is set again 500 ms after resume, but only if the screen was not paused in
     * between. After a stop, a second 500 ms check looks for a still-pending SDK call. If one
     * exists, it reports event 104 with "用户退出了" plus the channel name and then clears payChannel,
     * so the cancel is reported once. The delay lets a late SDK callback clear payChannel first.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdLogger.debug(TAG, "onResume");
        resumed = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    overlayCheck = true;
                }
            }
        }, 500);

        if (wasStopped) {
            wasStopped = false;
            // 支付渠道未回调就回到本页时，按取消上报
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(payChannel)) {
                        AdLogger.debug(TAG, "onResume onPayCancel");
                        reportPayEvent("104", payChannel, "用户退出了" + PayTextMapper.getChannelName(payChannel));
                        payChannel = null;
                    }
                }
            }, 500);
        }
    }

    /**
     * A pause with the flag still set means the screen was covered without a user action that
     * cleared it, so a long toast warns the user before the default pause handling.
     */
    @Override
    public void onPause() {
        AdLogger.debug(TAG, "onResume:" + overlayCheck);
        resumed = false;
        if (overlayCheck) {
            ToastUtils.showLong(getApplicationContext(), "您的支付界面被覆盖，请确认支付环境是否安全");
        }
        super.onPause();
    }


    /**
     * Only records the stop; the next onResume acts on it.
     */
    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
        AdLogger.debug(TAG, "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AdLogger.debug(TAG, "hasFocus:" + hasFocus);
    }

    /**
     * 检测支付结果
     */
    private void checkPayStatus(ProgressDialog progressDialog, String channel, VipItem vipItem) {
        // Reads ORDER_NUM again at check time. PayStatusCallback receives the dialog, channel and
        // plan so it can finish the payment or dismiss the dialog.
        String orderNum = PayDataStore.getInstance().getString("ORDER_NUM");
        ApiClient.newRequest("pay/getPayStatus")
                .param("orderNum", orderNum)
                .execute(new ApiCallback<QApiResult<PayStatusData>, PayStatusData>(new PayStatusCallback(this, progressDialog, channel, vipItem)) {
                });
    }

    /**
     * A PayChecker calls this when its check is done to let the payment start.
     */
    public interface FinishCallback {

        void finish();
    }

    /**
     * Receives the current ORDER_NUM before each payment attempt.
     */
    public interface PayChecker {
        void check(FinishCallback callback, String orderNum);
    }

    /**
     * 自定义的ViewHolder
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up by resource name through getIdResId, so the item layout must use
         * these names.
         */
        public ImageView vipBackground;
        public TextView promote;
        public TextView title;
        public TextView price;
        public TextView describe;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            vipBackground = (ImageView) itemView.findViewById(getIdResId("qnet_vip_background"));
            promote = (TextView) itemView.findViewById(getIdResId("qnet_vip_promote"));
            title = (TextView) itemView.findViewById(getIdResId("qnet_vip_title"));
            price = (TextView) itemView.findViewById(getIdResId("qnet_vip_price"));
            describe = (TextView) itemView.findViewById(getIdResId("qnet_vip_describe"));
        }
    }

    /**
     * RecyclerView的适配器
     */
    public class VipAdapter extends RecyclerView.Adapter<VipViewHolder> {

        /**
         * Appends to the activity's vipItems without clearing it, so it is built once per screen
         * in initData. The first entry of vipTypeInfos is selected; because this uses indexOf, a
         * later entry equal to the first one would be selected too.
         */
        public VipAdapter() {
            List<GoPayData.VipTypeInfo> vipTypeInfos = PayDataStore.getInstance().getVipTypeInfos();
            if (vipTypeInfos != null && !vipTypeInfos.isEmpty()) {
                for (GoPayData.VipTypeInfo info : vipTypeInfos) {
                    VipItem vipItem = new VipItem();
                    vipItem.setTitle(info.getTitle());
                    vipItem.setPrice(info.getPrice());
                    vipItem.setDescription(info.getDescription());
                    vipItem.setDeleteLine(info.isDeleteLine());
                    vipItem.setPromote(info.getPromote());
                    vipItem.setVipTypeNum(info.getVipTypeNum());
                    vipItem.setSelect(vipTypeInfos.indexOf(info) == 0);
                    vipItems.add(vipItem);
                }
            }
        }


        /**
         * Tapping the selected plan does nothing. Otherwise the tapped item, matched with equals
         * (VipItem keeps Object's identity equality), is selected, every other selected item is
         * cleared, and the whole list is redrawn.
         */
        private void selectItem(VipItem vipItem, View view) {
            if (vipItem.isSelect()) {
                return;
            }
            for (VipItem item : vipItems) {
                if (item.equals(vipItem)) {
                    item.setSelect(true);
                } else if (item.isSelect) {
                    item.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Selection drives the selected look of the title and background, and the position is
         * stored as the background's content description.
         */
        @Override
        public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
            VipItem vipItem = vipItems.get(position);
            holder.title.setText(vipItem.getTitle());
            holder.title.setSelected(vipItem.isSelect());
            holder.vipBackground.setContentDescription(String.valueOf(position));
            holder.vipBackground.setSelected(vipItem.isSelect());
            if (!TextUtils.isEmpty(vipItem.getPromote())) {
                holder.promote.setVisibility(View.VISIBLE);
                holder.promote.setText(vipItem.getPromote());
            } else {
                holder.promote.setVisibility(View.GONE);
            }
            // The price text comes from the qnet_pay_price format. Only its first character is
            // resized, to 12 dp converted with the system display metrics.
            int resId = ResourceHelper.getStringRes(PayExecuteActivity.this, "qnet_pay_price");
            String priceString = getString(resId, vipItem.getPrice());
            SpannableString spannableString = new SpannableString(priceString);
            int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics());
            spannableString.setSpan(new AbsoluteSizeSpan(pixelSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.price.setText(spannableString);

            holder.describe.setText(vipItem.getDescription());
            if (vipItem.isDeleteLine()) {
                // Only the strike-through flag is changed; other flags on this view's paint are
                // kept.
                holder.describe.setPaintFlags(holder.describe.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Holders are reused, so the strike-through must be cleared explicitly for plans
                // without it.
                holder.describe.setPaintFlags(holder.describe.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Set on every bind so the listener refers to the plan currently shown in this holder.
            holder.itemView.setOnClickListener(v -> selectItem(vipItem, v));
        }

        @NonNull
        @Override
        public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId = getLayoutResId("qnet_item_vip");
            return new VipViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public int getItemCount() {
            return vipItems.size();
        }
    }

    /**
     * Plain data for one plan. Selection lives in isSelect, which is written only by setSelect.
     */
    public static class VipItem implements Serializable {
        private String title;
        private String price;
        private String description;
        private boolean isDeleteLine;
        private String promote;
        private String vipTypeNum;
        private boolean isSelect;

        public String getTitle() {
            return title;
        }

        public String getPromote() {
            return promote;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }

        public boolean isSelect() {
            return isSelect;
        }
        public void setSelect(boolean select) {
            isSelect = select;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public boolean isDeleteLine() {
            return isDeleteLine;
        }
        public void setDeleteLine(boolean deleteLine) {
            isDeleteLine = deleteLine;
        }
        public String getVipTypeNum() {
            return vipTypeNum;
        }
        public void setVipTypeNum(String vipTypeNum) {
            this.vipTypeNum = vipTypeNum;
        }
    }
}
