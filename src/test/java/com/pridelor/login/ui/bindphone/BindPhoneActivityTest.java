/*
 * Robolectric tests drive BindPhoneActivity and the BindPhoneFragment in its fragment_container
 * through the data-binding views. The flow is to type a phone, tap weiboText to request a code
 * (ApiServer records it and smsCode exposes it), type the code and tap bindButton. bindAs sets the
 * userId common header before building a page and runs that whole flow, so two calls with
 * different users bind one phone twice. Tests that talk to the server start it themselves, and
 * stopServer stops it after every test. The other tests cover back, recreation and the repeat-bind
 * dialog shown on its own.
 */
package com.pridelor.login.ui.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Views.collectTexts;
import static testing.Views.findText;

import android.widget.EditText;

import com.pridelor.login.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.login.ui.repeatbind.BindPhoneDialog;
import network.http.core.HttpManager;
import network.http.core.model.HttpHeaders;
import server.ApiServer;
import zallenor.ytdy.ytyade.yed.FragmentBindPhoneBinding;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    /**
     * Eleven digits, which the phone field displays grouped 3-4-4 with spaces, as the first
     * assertion checks.
     */
    private static final String PHONE = "13900139000";

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheCodeSentByTextBindsOnceTheTermsAreAgreed() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BindPhoneFragment fragment = (BindPhoneFragment) activity.getSupportFragmentManager().findFragmentById(com.pridelor.login.R.id.fragment_container);
        FragmentBindPhoneBinding binding = (FragmentBindPhoneBinding) fragment.getBinding();
        binding.phoneEdit.setText(PHONE);
        assertEquals("139 0013 9000", binding.phoneEdit.getText().toString());

        // This request comes before closeButton is tapped, so after a short sleep and an idle the
        // server must hold no code for the phone.
        binding.weiboText.performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ApiServer.smsCode(PHONE));

        binding.closeButton.performClick();
        binding.weiboText.performClick();
        Await.until(() -> ApiServer.smsCode(PHONE) != null);
        // Picks whichever of two six-digit strings differs from the sent code, so a sent 000000
        // gives 111111 and anything else gives 000000, and the entry is always wrong.
        String wrong = ApiServer.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) binding.codeEdit).setText(wrong);
        ShadowLooper.idleMainLooper();
        binding.bindButton.performClick();
        // The server's rejection reaches the user as a toast with " code : 1002" appended to the
        // verification-error string.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("1002"));
        assertEquals(activity.getString(com.pridelor.login.R.string.bind_phone_check_verification_code_error) + " code : 1002", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) binding.codeEdit).setText(ApiServer.smsCode(PHONE));
        ShadowLooper.idleMainLooper();
        // The same page is reused after the failed attempt, and with the real code entered
        // bindButton must be enabled again.
        assertTrue(binding.bindButton.isEnabled());
        binding.bindButton.performClick();
        Await.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // UserInfoManager must now hold the digits as typed, without the display spaces.
        assertEquals(PHONE, UserInfoManager.getInstance().getUserPhone());
    }

    @Test
    public void backClosesThePage() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Going through the dispatcher runs any OnBackPressedCallback the activity registered, as
        // a real back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedPageHoldsOneBindScreen() {
        org.robolectric.android.controller.ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        // recreate() destroys and rebuilds the activity while the fragment manager restores the
        // old fragment, so a count above one means the activity added a second BindPhoneFragment
        // on create.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BindPhoneFragment).count());
    }

    @Test
    public void aPhoneBoundToAnotherUserOpensTheRepeatBindDialog() throws Exception {
        ApiServer.start();
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        String phone = "13700137000";
        // A first user binds the phone, so the second bind as "me" meets a phone already bound to
        // someone else.
        bindAs("someone-else", phone);
        BindPhoneActivity activity = bindAs("me", phone);
        // Sets the userId header to an empty string so later requests no longer go out as "me".
        HttpManager.getInstance().addCommonHeaders(userId(""));
        BindPhoneFragment fragment = (BindPhoneFragment) activity.getSupportFragmentManager().findFragmentById(com.pridelor.login.R.id.fragment_container);

        assertFalse(activity.isFinishing());
        // The repeat dialog lives in the fragment's child fragment manager, not the activity's.
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("BindPhoneRepeatDialog") instanceof BindPhoneDialog);
    }

    @Test
    public void theRepeatBindDialogSaysThePhoneIsBoundElsewhereAndItsButtonClosesIt() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        BindPhoneDialog dialog = new BindPhoneDialog();
        // The dialog is shown on a bare page with no server, just to check its texts and its
        // button.
        dialog.show(activity.getSupportFragmentManager(), "BindPhoneRepeatDialog");
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        // collectTexts fills the list with the texts in the view tree, and the assertion prints
        // that list when it fails.
        collectTexts(dialog.requireView(), texts);
        String title = activity.getString(com.pridelor.login.R.string.bind_phone_repeat_bind_title);
        String button = activity.getString(com.pridelor.login.R.string.bind_phone_repeat_bind_sure);
        assertTrue(texts.toString(), texts.contains(title) && texts.contains(button));
        findText(dialog.requireView(), button).performClick();
        ShadowLooper.idleMainLooper();
        // isAdded turning false shows that the button dismissed the dialog fragment.
        assertFalse(dialog.isAdded());
    }

    private static HttpHeaders userId(String id) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("userId", id);
        return headers;
    }

    /** The logged-in user (the userId header the app sends) binds the phone on a new page. */
    private static BindPhoneActivity bindAs(String user, String phone) throws InterruptedException {
        HttpManager.getInstance().addCommonHeaders(userId(user));
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BindPhoneFragment fragment = (BindPhoneFragment) activity.getSupportFragmentManager().findFragmentById(com.pridelor.login.R.id.fragment_container);
        FragmentBindPhoneBinding binding = (FragmentBindPhoneBinding) fragment.getBinding();
        binding.phoneEdit.setText(phone);
        binding.closeButton.performClick();
        // Remembers any code left from an earlier request for this phone, so the wait below needs
        // a new code, not the old one.
        String before = ApiServer.smsCode(phone);
        binding.weiboText.performClick();
        Await.until(() -> ApiServer.smsCode(phone) != null && !ApiServer.smsCode(phone).equals(before));
        ((EditText) binding.codeEdit).setText(ApiServer.smsCode(phone));
        ShadowLooper.idleMainLooper();
        binding.bindButton.performClick();
        // Waits for either outcome: the page finishes when the bind succeeds, or the repeat dialog
        // appears when the phone is bound elsewhere.
        Await.until(() -> activity.isFinishing() || fragment.getChildFragmentManager().findFragmentByTag("BindPhoneRepeatDialog") != null);
        return activity;
    }
}
