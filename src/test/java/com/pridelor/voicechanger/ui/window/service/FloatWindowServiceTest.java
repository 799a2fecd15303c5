/*
 * Robolectric tests for FloatWindowService, covering when it starts, the windows it adds and what
 * their controls do. Starting is gated on the overlay permission: without it, a
 * FloatPermissionDialog is shown instead. windowViews reads the views added through the
 * WindowManager in the order they were added: the pager at index 0, the floating ball at 1 and a
 * tip at 2 while one is open. Tests grant the overlay permission and call AudioSynthesizer.init
 * before creating the service. Waits on server data use Await.until, followed by an assertion.
 */
package com.pridelor.voicechanger.ui.window.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.main.feature.api.AudioApi;
import com.pridelor.login.http.entity.DefaultEntity;
import core.app.ui.binding.FloatPermissionDialogBinding;
import core.app.ui.page.floatwindow.dialog.FloatPermissionDialog;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import network.http.core.model.QApiResult;
import pay.sdk.core.PayDataStore;
import zallenor.ytdy.aatepdp.BaseApplication;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = FloatWindowServiceTest.TestApp.class)
public class FloatWindowServiceTest {

    /**
     * An empty BaseApplication subclass that Robolectric runs as the application for these tests.
     */
    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theFloatWindowStartsOnlyOnceDrawingOverAppsIsAllowed() {
        // Clears PayDataStore first, so each start test begins from an empty store.
        PayDataStore.getInstance().clearAll();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FloatWindowService.start(activity);
        // With the overlay permission not granted, start launches no service.
        assertNull(shadowOf(activity).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowService.start(activity);
        // Once drawing over apps is allowed, the same call starts a service, identified by its
        // component's class name.
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void closingThePermissionDialogRightAfterTheGrantStartsNothing() {
        PayDataStore.getInstance().clearAll();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FloatWindowService.start(activity);
        // Runs the posted fragment transaction, so the permission dialog is in the fragment
        // manager before it is fetched as fragment 0.
        ShadowLooper.idleMainLooper();
        FloatPermissionDialog dialog = (FloatPermissionDialog) activity.getSupportFragmentManager().getFragments().get(0);
        FloatPermissionDialogBinding binding = (FloatPermissionDialogBinding) dialog.getBinding();
        // Clicking the view bound as isCanceledOnTouchOutside is what launches the settings
        // activity for result, captured on the next line.
        binding.isCanceledOnTouchOutside.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Drawing over apps is allowed in the settings; back in the app, the user closes the dialog.
        ShadowSettings.setCanDrawOverlays(true);
        // Delivers the settings result to the activity using the same intent that was started, as
        // if the user had returned from settings.
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        binding.shouldInterceptBack.performClick();
        // Two seconds of looper time lets any delayed start run, so a null here means no service
        // was started at all.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void theServiceShowsTheBallAndOpensThePagerWithTheRecordLayoutOnTap() {
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Only create() is called, so the windows are expected to be added during creation without
        // a start command.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        WindowManager wm = (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        // Exactly two windows, in the order they were added: the pager first and the ball second.
        assertEquals(2, views.size());
        View pager = views.get(0), ball = views.get(1);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, ball.getVisibility());
        // A DOWN followed by an UP at the same point and time counts as a tap rather than a drag,
        // which swaps the pager in for the ball.
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, ball.getVisibility());
        // The pager's record layout must already have its binder adapter set by the time it is
        // shown.
        assertNotNull(((app.core.ui.main.floating.pager.FloatPagerView) pager).getRecordLayout().getBinderAdapter());
    }

    @Test
    public void draggingTheBallMovesItWithTheFinger() {
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        View ball = windowViews(Robolectric.buildService(FloatWindowService.class).create().get()).get(1);
        int left = screenLeft(ball);
        // The finger goes down at x=200 and moves to x=100, so the ball's left edge should move
        // 100 px left. For example, if it started at 300, it should end at 200.
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200, 300, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(left - 100, screenLeft(ball));
    }

    /** The ball window's left edge on screen, whichever side its x counts from. */
    private static int screenLeft(View ball) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        // START and END gravity are resolved as left-to-right, so only an absolute or resolved
        // RIGHT counts from the right edge.
        int horizontal = android.view.Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR) & android.view.Gravity.HORIZONTAL_GRAVITY_MASK;
        // For right gravity, x is the distance from the right edge. For example, with a screen
        // width of 1080, a ball width of 150 and x=30, the left edge is 900.
        return horizontal == android.view.Gravity.RIGHT ? ball.getResources().getDisplayMetrics().widthPixels - ball.getMeasuredWidth() - params.x : params.x;
    }

    @Test
    public void theFloatSettingSwitchStartsTheServiceAndThenStopsIt() {
        PayDataStore.getInstance().clearAll();
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        // A plain AppCompatActivity hosts the fragment. It is held as a FragmentActivity because
        // that is all the test needs.
        FragmentActivity activity = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.pridelor.voicechanger.ui.floatsetting.FloatSettingFragment()).commitNow();
        // Lets the settings list bind and lay out its rows before they are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View toolbar = activity.findViewById(com.pridelor.voicechanger.R.id.include_base_toolbar);
        // The list must start at or below the toolbar's bottom edge, so no row sits under the
        // toolbar.
        assertTrue(findRv(activity.findViewById(android.R.id.content)).getTop() >= toolbar.getBottom());
        View icon = findSwitchIcon(activity.findViewById(android.R.id.content));
        icon.performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Creating an instance and idling lets the settings screen see the service running, so the
        // next click on the same switch is expected to stop it.
        Robolectric.buildService(FloatWindowService.class).create();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        findSwitchIcon(activity.findViewById(android.R.id.content)).performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void nextStopsTheServiceAndRemovesBothWindows() {
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ServiceController<FloatWindowService> controller = Robolectric.buildService(FloatWindowService.class).create();
        java.util.List<View> views = windowViews(controller.get());
        // The next button lives in the pager window at index 0, and clicking it makes the service
        // stop itself.
        views.get(0).findViewById(com.pridelor.voicechanger.R.id.button_next).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // Destroying the service must remove every window it added.
        controller.destroy();
        assertTrue(windowViews(controller.get()).isEmpty());
    }

    @Test
    public void theTipClosesWhenPlaybackEndsAndRecordingShowsNone() throws Exception {
        // Granted because the test starts a recording later on.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        FloatWindowService service = countingDownTo("/sdcard/take.wav");
        View pager = windowViews(service).get(0);
        // The tip opened by the new take is the third window, at index 2.
        View tip = windowViews(service).get(2);
        // The tip starts its countdown at 2, matching the two-second countdown the later waits
        // rely on.
        assertEquals("2", ((android.widget.TextView) tip.findViewById(com.pridelor.voicechanger.R.id.tv_center_num)).getText().toString());
        assertEquals(View.GONE, pager.getVisibility());

        // Two seconds of countdown, then three of playback.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(2, windowViews(service).size());
        assertEquals(View.VISIBLE, pager.getVisibility());

        // Starting a recording stops the player, which reports a stop to onRecordStopped too.
        android.view.ViewGroup record = ((app.core.ui.main.floating.pager.FloatPagerView) pager).getRecordLayout();
        // Child 0 of the record layout carries the ViewFloatPagerForRecordBinding whose buttons
        // drive the recorder.
        app.core.voice.databinding.ViewFloatPagerForRecordBinding binding = androidx.databinding.DataBindingUtil.getBinding(record.getChildAt(0));
        binding.recordAnimation.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still two windows, so the stop reported while recording starts opens no new tip.
        assertEquals(2, windowViews(service).size());
        // Cancelling ends the recorder's writer; the wait lets its conversion finish in this test.
        binding.leftButton.performClick();
        // The wav path is set once the recorder's conversion ends, so waiting for it keeps that
        // work from spilling past the test.
        Await.until(() -> service.getVoiceRecorder().getWavPath() != null);
    }

    @Test
    public void closingTheTipDuringTheCountdownPlaysNothing() {
        FloatWindowService service = countingDownTo("/sdcard/closed.wav");
        View pager = windowViews(service).get(0);
        // Closing the tip during the countdown brings the pager back at once.
        windowViews(service).get(2).findViewById(com.pridelor.voicechanger.R.id.iv_close_float_tips).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());

        // Past the two-second countdown the tip stays closed, so nothing plays.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Three seconds is past the two-second countdown, yet no tip window returns, because the
        // closed tip never plays the take.
        assertEquals(2, windowViews(service).size());
    }

    /** The started service, handed a three-second take, which opens the countdown tip. */
    private static FloatWindowService countingDownTo(String path) {
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Registers a 3000 ms duration with no preparation delay for this exact path, so playback
        // of the take ends after three seconds of looper time.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // startCommand(0, 0) passes zero flags and start id, moving the service past creation into
        // its started state.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 0).get();
        // Setting the result path directly stands for a finished recording. Its observer opens the
        // countdown tip once the looper runs.
        service.getVoiceRecorder().getResultPathLiveData().setValue(path);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void aCollectedPackageIsListedInThePanelAndOpensItsVoices() throws Exception {
        // This class has no @After, so this test stops the server itself at the end.
        server.ApiServer.start();
        network.http.core.HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        // A one-element array lets the anonymous listener record success from its callback.
        boolean[] saved = {false};
        // Collects package "11" on the server before the service is created, so the panel has a
        // package to list. An error leaves saved[0] false, which the await helper's final
        // assertion rejects.
        AudioApi.saveCollectType1(true, "11", new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
            @Override
            public void onError(ApiException exception) {
            }

            @Override
            public void onSuccess(DefaultEntity data) {
                saved[0] = true;
            }
        }) {
        });
        await(() -> saved[0]);

        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 0).get();
        View pager = windowViews(service).get(0);
        // Shows the pager directly instead of tapping the ball, since only its collect page is
        // under test.
        pager.setVisibility(View.VISIBLE);
        // The third tab shows the collect page.
        ((androidx.viewpager.widget.ViewPager) pager.findViewById(com.pridelor.voicechanger.R.id.view_pager)).setCurrentItem(2);
        androidx.recyclerview.widget.RecyclerView packages = pager.findViewById(com.pridelor.voicechanger.R.id.rv_voice_list);
        // At least two rows are needed: the collected-voices entry and one package after it.
        await(() -> packages.getChildCount() >= 2);
        // Row 0 is the collected-voices entry; the collected packages follow it.
        assertEquals("Cartoon", ((android.widget.TextView) packages.getChildAt(1).findViewById(com.pridelor.voicechanger.R.id.tv_title)).getText().toString());

        // Clicking the package row opens its voices in the panel's voice layout, where "Duck" is
        // expected.
        packages.getChildAt(1).performClick();
        com.pridelor.voicechanger.ui.view.MyVoiceLayout voices = pager.findViewById(com.pridelor.voicechanger.R.id.rv_voice_layout);
        await(() -> voices.getAdapter().getData().stream().anyMatch(v -> "Duck".equals(v.getName())));
        await(() -> voices.getAdapter().getRecyclerView().getChildCount() > 0);
        server.ApiServer.stop();
    }

    /**
     * Views added through this context's WindowManager, in the order they were added. After
     * destroy, the list is expected to be empty.
     */
    private static java.util.List<View> windowViews(android.content.Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    /**
     * Polls, then asserts the condition, so a wait that ends without the condition becoming true
     * fails here.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        Await.until(done);
        assertTrue(done.getAsBoolean());
    }

    private static View findSwitchIcon(View root) {
        // The float switch is the first row of the settings list.
        View row = findRv(root).getChildAt(0);
        return ((app.core.voice.databinding.ItemSettingListBinding) androidx.databinding.DataBindingUtil.getBinding(row)).iconImage;
    }

    /**
     * Depth-first search that checks the view itself, then each child in order. It returns the
     * first RecyclerView found, or null if there is none.
     */
    private static androidx.recyclerview.widget.RecyclerView findRv(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { androidx.recyclerview.widget.RecyclerView r = findRv(((android.view.ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }
}
