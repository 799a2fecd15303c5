/*
 * Builds its screen from shared state in PayDataStore. It loads the config's success HTML into a
 * web container, shows either the order's expiry or a default category label, the stored order
 * number and an optional banner image. setupContent wires every click handler: a button that opens
 * PayExecuteActivity and closes this screen, a tip dialog, copying the order number, a QQ group
 * deep link and the banner link. Back navigation tells the SDK's finish listener after the default
 * handling.
 */
package com.pridelor.paylibrary.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.view.WebViewContainer;
import com.pridelor.paylibrary.web.BrowserActivity;

import zallenor.ytdy.pttapppe.util.ToastUtils;

import com.bumptech.glide.Glide;
import pay.sdk.core.PayDataStore;
import pay.sdk.core.PaySdk;
import pay.sdk.core.dialog.PayTipDialog;
import app.base.TransparentStatusActivity;

//支付成功页面
public class PaySuccessActivity extends TransparentStatusActivity {

    /**
     * The listener is fetched after super.onBackPressed, so it runs after the default back
     * handling; a null listener is skipped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PaySdk.PayFinishListener listener = PaySdk.getInstance().getPayFinishListener();
        if( listener != null ) {
            listener.onFinish();
        }
    }

    /**
     * The clicked view is ignored; only the given text view's text is copied.
     */
    private void onCopyClicked( TextView textView , View view ) {
        copyToClipboard( textView );
    }

    /**
     * Builds a deep-link URI that appends the key from the qnet_pay_vip_join_qq_key string
     * resource; any exception from startActivity, such as no app handling it, is caught and
     * ignored, so the tap does nothing.
     */
    private void joinQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + getResources().getString( R.string.qnet_pay_vip_join_qq_key )));
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }
    private void onQqClicked( View view ) {
        joinQqGroup();
    }

    /**
     * Reads the text when called, so the copy matches what the view shows at tap time, then shows
     * a short toast.
     */
    private void copyToClipboard(TextView textView) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        ClipData myClip;
        String text = textView.getText().toString();
        myClip = ClipData.newPlainText("Label", text);
        myClipboard.setPrimaryClip(myClip);

        ToastUtils.showShort( this , "已复制" );
    }
    /**
     * Fetches banner data again on each tap instead of reusing what setupContent saw; a null
     * banner or empty adLink does nothing, otherwise the link is passed as intent data to
     * BrowserActivity with NEW_TASK set.
     */
    private void openBannerAd(View view) {
        BannerData bannerData = PayDataStore.getInstance().getBannerData();
        if( bannerData != null ) {
            String absLink = bannerData.adLink;
            if( ! TextUtils.isEmpty(absLink) ) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse( absLink ));
                startActivity(intent);
            }
        }
    }
    /**
     * Without a stored config the screen finishes and returns before any view is touched, so none
     * of the listeners below are attached.
     */
    @Override
    public void setupContent() {
        PayConfigData payConfigData = PayDataStore.getInstance().getPayConfig();
        if( payConfigData == null ) {
            finish();
            return;
        }
        String html = payConfigData.getSuccessHtml();
        WebViewContainer wvc = (WebViewContainer)findViewById(R.id.qnet_pay_web_container);
        wvc.loadHtml( html, false );

        // View and string ids here come from name lookups via getViewId and getStringId rather
        // than R constants.
        int idButton = getViewId("qnet_tv_at_once");
        TextView tvButton = findViewById(idButton);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Leaves through finish, so the finish listener from onBackPressed is not called
                // on this path.
                Intent intent = new Intent( PaySuccessActivity.this , PayExecuteActivity.class );
                startActivity( intent );
                finish();
            }
        });

        int idVipType = getViewId("qnet_tv_vip_type");
        int idTip = getViewId("qnet_ib_tip");
        ImageButton ibTip = (ImageButton)findViewById(idTip);
        TextView tvVipType = (TextView) findViewById(idVipType);
        GoPayData.Order orderInfo = PayDataStore.getInstance().getOrder();
        int idCategory = getStringId("qnet_pay_category");
        // The expiry text, tip button and action button are shown only when an order with a
        // non-empty expire time exists; otherwise the category label is shown and those two views
        // keep the visibility the layout gives them.
        if( orderInfo != null ) {
            if( ! TextUtils.isEmpty( orderInfo.getExpireTime() ) ) {
                // The expire time string fills the placeholder of the qnet_pay_expire format
                // string.
                tvVipType.setText( getString(getStringId("qnet_pay_expire"), orderInfo.getExpireTime() ));
                ibTip.setVisibility( View.VISIBLE );
                tvButton.setVisibility(View.VISIBLE);
            } else {
                String catetory = getString(idCategory);
                tvVipType.setText( catetory );
            }
        } else {
            String catetory = getString(idCategory);
            tvVipType.setText( catetory );
        }
        // Attached even when the tip button stays hidden.
        ibTip.setOnClickListener(new View.OnClickListener() { //分类tip
            @Override
            public void onClick(View v) {
                PayTipDialog.newInstance().show(getSupportFragmentManager(), "PayTipDialog");
            }
        });

        int idOrderNo = getViewId("qnet_tv_success");
        int idMemberNo = getViewId("qnet_tv_member_id");
        TextView tvOrderNo = (TextView)findViewById(idOrderNo);
        TextView tvMemberNo = (TextView) findViewById(idMemberNo);
        // The order number comes from the ORDER_NUM entry of the store, not from orderInfo above.
        String orderNo = PayDataStore.getInstance().getString("ORDER_NUM");
        tvOrderNo.setText(orderNo);

        TextView tvCopy = (TextView)findViewById(R.id.qnet_pay_success_tv_copy);
        // The lambda captures tvOrderNo, so each tap copies whatever it shows at that moment.
        tvCopy.setOnClickListener(v -> onCopyClicked(tvOrderNo,v));

        int idWxNo = getViewId("qnet_tv_service_number");
        int idWxAd = getViewId("qnet_tv_service");
        TextView tvWxNO = (TextView) findViewById( idWxNo );
        TextView tvWxAd = (TextView)findViewById(idWxAd);
        TextView tvCopyQq = (TextView)findViewById(R.id.qnet_pay_success_tv_qq);
        tvCopyQq.setOnClickListener( view -> onQqClicked(view));

        int idBanner = getViewId("qnet_banner");
        int idDivider = getViewId("qnet_pay_success_view_divider");
        ImageView ivBanner = (ImageView)findViewById( idBanner );
        View vDivider = (View)findViewById( idDivider );

        // Banner and divider become visible only for a non-empty imageUrl; Glide shows the bundled
        // qnet_pay_bottom_banner image while loading and on error.
        BannerData bannerData = PayDataStore.getInstance().getBannerData();
        if( bannerData != null ) {
            String bannerUrl = bannerData.imageUrl;
            if( ! TextUtils.isEmpty( bannerUrl ) ) {
                ivBanner.setVisibility( View.VISIBLE );
                vDivider.setVisibility( View.VISIBLE );
                Glide.with(this)
                        .load( bannerUrl )
                        .placeholder(R.mipmap.qnet_pay_bottom_banner)
                        .error(R.mipmap.qnet_pay_bottom_banner)
                        .into(ivBanner);
            }
        }
        // Attached even when the banner stays hidden; openBannerAd checks the data again itself.
        ivBanner.setOnClickListener(v -> openBannerAd(v));
    }

    @Override
    public String getLayoutName() {
        // Layout resource name handed to the base activity.
        return "qnet_activity_pay_success";
    }
}
