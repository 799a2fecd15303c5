/*
 * Decides whether to show a pay banner and where tapping it leads, reading every flag from the
 * PayDataStore singleton. showBanner, or bind from an activity, goes through loadBanner. If no
 * config is stored or HAS_PAY is empty, loadBanner first loads the pay flow and lets
 * BannerLoadCallback call refreshBanner on success; otherwise it adds the banner at once. Tapping
 * the banner calls startPay. That opens the success or execute screen by the HAS_PAY value; when
 * pay is closed or the value is missing, it shows a network-error toast and starts a reload.
 */
package pay.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.paylibrary.ui.PaySuccessActivity;

import logging.core.log.AdLogger;
import toolkit.common.util.ResourceHelper;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.log.QLog;

public class PayAdManager {

    public PayAdManager() {
    }

    /**
     * Adds no check of its own; all checks live in addBanner.
     */
    private void addBannerIfNeeded(ViewGroup container) {
        addBanner(container);
    }

    private void addBanner(ViewGroup container) {
        if (container == null) {
            return;
        }
        // A missing config counts as closed, because PayDataStore.isOpen returns false without
        // one.
        boolean open = PayDataStore.getInstance().isOpen();
        AdLogger.info("pay isOpen:" + open);
        if (!open) {
            return;
        }
        // Not null here, since isOpen above returned true only for a stored config.
        PayConfigData payConfig = PayDataStore.getInstance().getPayConfig();
        // The container is made visible before the destroyed-activity check, so it can become
        // visible with nothing added.
        container.setVisibility(View.VISIBLE);
        Context context = container.getContext();
        if (context != null) {
            // Glide.with on a view of a destroyed activity throws, so in that case no banner is
            // inflated at all.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            int bannerResId = ResourceHelper.getLayoutId(context, "qnet_layout_banner");
            // The banner layout's root must be an ImageView for this cast. Each call appends a new
            // ImageView and leaves earlier children in place.
            ImageView bannerView = (ImageView) LayoutInflater.from(context).inflate(bannerResId, container, false);
            container.addView(bannerView);
            bannerView.setOnClickListener(this::onBannerClick);
            String url = payConfig.getEntryIcon();
            AdLogger.info("entryIconPath:" + url);
            int placeholderResId = ResourceHelper.getDrawableId(context, "qnet_pay_vip");
            // The same drawable is shown while loading and when the load fails.
            Glide.with(bannerView).load(url)
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .into(bannerView);
        }
    }

    /**
     * The banner is added directly only when both a stored config and a non-empty HAS_PAY value
     * exist. Missing either starts a pay-flow load, and that load's success path adds the banner
     * through refreshBanner.
     */
    private void loadBanner(ViewGroup container) {
        PayConfigData config = PayDataStore.getInstance().getPayConfig();
        String hasPay = PayDataStore.getInstance().getString(PayDataStore.HAS_PAY);
        if (config == null || TextUtils.isEmpty(hasPay)) {
            // A new repository is created per load. The callback holds this manager and the
            // container until the load reports back.
            PayRepository repository = new PayRepository();
            repository.loadPayFlow(new BannerLoadCallback(this, container));
        } else {
            addBanner(container);
        }
    }

    private void onBannerClick(View view) {
        Context context = view.getContext();
        startPay(context);
    }

    /**
     * 打开支付页面
     */
    private void openPayPage(Context context) {
        String hasPay = PayDataStore.getInstance().getString(PayDataStore.HAS_PAY);
        // A page opens only when pay is open and HAS_PAY is set. VALUE_TRUE goes to the success
        // screen and any other value to the execute screen. For example, a stored "0" opens
        // PayExecuteActivity.
        if (isPayOpen() && !TextUtils.isEmpty(hasPay)) {
            Intent intent = null;
            if (hasPay.equals(PayDataStore.VALUE_TRUE)) {
                intent = new Intent(context, PaySuccessActivity.class);
            } else {
                intent = new Intent(context, PayExecuteActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity,
            // such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context != null) {
                ToastUtils.showShort(context, context.getString(R.string.qnet_text_ad_net_error));
                // Refreshes config, go-pay and banner data together so that a later tap can find
                // them.
                PayLoader.loadAll(null);
            }
        }
    }

    public boolean isPayOpen() {
        return PayDataStore.getInstance().isOpen();
    }

    /**
     * Also true when no config is stored, because isMustPay treats a missing config as must-pay.
     */
    public boolean checkMustPay() {
        boolean mustPay = PayDataStore.getInstance().isMustPay();
        QLog.verbose("mustPay:" + mustPay);
        return mustPay;
    }

    /**
     * When pay is closed, this shows the error toast and reloads only the pay config, with empty
     * handlers for both outcomes.
     */
    public void startPay(Context context) {
        if (isPayOpen()) {
            openPayPage(context);
        } else {
            if (context != null) {
                ToastUtils.showShort(context, context.getString(R.string.qnet_text_ad_net_error));
                PayRepository repository = new PayRepository();
                repository.loadPayConfig(new PayRepository.PayFlowListener() {
                    @Override
                    public void onPayFlowSuccess() {
                    }

                    @Override
                    public void onPayFlowFailure() {
                    }
                });
            }
        }
    }

    /**
     * Shows the pay banner in the activity's qnet_pay_banner container; an activity without one is
     * left as it is.
     */
    public void bind(Activity activity) {
        showBanner(activity.findViewById(R.id.qnet_pay_banner));
    }

    /**
     * Nulls are dropped here. addBanner checks again because refreshBanner reaches it without
     * passing through this method.
     */
    public void showBanner(ViewGroup container) {
        if (container == null) {
            return;
        }
        loadBanner(container);
    }

    /**
     * 检查付费流程
     */
    public void checkPayFlow() {
        // The load runs only for its side effects. Success does nothing, and failure passes the
        // listener to PayFlowHelper.dispatch, as BannerLoadCallback does.
        PayRepository repository = new PayRepository();
        repository.loadPayFlow(new PayRepository.PayFlowListener() {
            @Override
            public void onPayFlowSuccess() {
            }

            @Override
            public void onPayFlowFailure() {
                PayFlowHelper.dispatch(this);
            }
        });
    }

    /**
     * Reads the go-pay data's flag, not the config's; false when no go-pay data is stored.
     */
    public boolean isPayEnabled() {
        return PayDataStore.getInstance().isPay();
    }

    /**
     * Only the exact VALUE_TRUE string counts as paid. An empty or any other stored value gives
     * false.
     */
    public boolean hasPaid() {
        String hasPay = PayDataStore.getInstance().getString(PayDataStore.HAS_PAY);
        if (!TextUtils.isEmpty(hasPay)) {
            return hasPay.equals(PayDataStore.VALUE_TRUE);
        }
        return false;
    }

    /**
     * Reruns the open check, so a load that leaves pay closed adds nothing.
     */
    public void refreshBanner(ViewGroup container) {
        addBannerIfNeeded(container);
    }
}
