/*
 * Builds a full-screen red-envelope ad from intent extras. Glide loads the image URL into the
 * envelope view, and one AdEventReporter, built from the slot, advertiser and ad-type extras,
 * records the exposure, the click and the close. Tapping the image reports a click, opens the link
 * through ACTION_VIEW when there is one, and finishes. The close view reports a close and
 * finishes.
 */
package com.pridelor.adlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import SolroVik.Catalog.ad.LayoutNames;
import adsdk.core.ads.report.AdEventReporter;
import toolkit.common.util.ResourceHelper;

/**
 * Full-screen red-envelope ad: shows the envelope image; a click opens the ad link, and the close
 * button shows only when "extra_close_ad" is set.
 */
public class RedPaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are found by name at runtime through ResourceHelper, not through
        // R constants.
        setContentView(ResourceHelper.getLayoutId(this, LayoutNames.ACTIVITY_RED_PAPER));
        Intent intent = getIntent();
        String adLink = intent.getStringExtra("extra_ad_link");
        AdEventReporter reporter = new AdEventReporter(intent.getStringExtra("extra_adslot_id"),
                intent.getStringExtra("extra_advertise_name"), intent.getStringExtra("extra_adtype_name"));
        ImageView image = findViewById(ResourceHelper.getId(this, "qnet_iv_red_paper"));
        Glide.with(this).load(intent.getStringExtra("extra_ad_image_url")).into(image);
        // The same reporter instance serves the exposure, the click and the close, so all three
        // events carry the same slot, advertiser and type.
        image.setOnClickListener(v -> {
            reporter.onAdClick();
            // A missing or empty link still counts as a click and closes the screen, but nothing
            // is opened.
            if (!TextUtils.isEmpty(adLink)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
            }
            finish();
        });
        View close = findViewById(ResourceHelper.getId(this, "qnet_iv_red_paper_close"));
        // When the extra is absent the default is false, so the close view is gone and only a tap
        // on the image leaves the screen.
        close.setVisibility(intent.getBooleanExtra("extra_close_ad", false) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> {
            reporter.onAdClosed();
            finish();
        });
        // Exposure is reported on every onCreate, so a recreated activity reports it again.
        reporter.onAdExposed();
    }
}
