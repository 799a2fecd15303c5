package com.pridelor.login.ui.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pridelor.login.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import network.http.core.HttpManager;
import server.ApiServer;
import zallenor.ytdy.ytyade.yed.FragmentBindPhoneBinding;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String PHONE = "13900139000";

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCodeSentByTextBindsThePhoneOnceTheTermsAreAgreed() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BindPhoneFragment fragment = (BindPhoneFragment) activity.getSupportFragmentManager().findFragmentById(com.pridelor.login.R.id.fragment_container);
        FragmentBindPhoneBinding binding = (FragmentBindPhoneBinding) fragment.getBinding();
        binding.phoneEdit.setText(PHONE);
        assertEquals("139 0013 9000", binding.phoneEdit.getText().toString());

        binding.weiboText.performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ApiServer.smsCode(PHONE));

        binding.closeButton.performClick();
        binding.weiboText.performClick();
        await(() -> ApiServer.smsCode(PHONE) != null);
        ((EditText) binding.codeEdit).setText(ApiServer.smsCode(PHONE));
        ShadowLooper.idleMainLooper();
        assertTrue(binding.bindButton.isEnabled());
        binding.bindButton.performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(PHONE, UserInfoManager.getInstance().getUserPhone());
    }
}
