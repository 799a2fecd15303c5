package com.pridelor.voicechanger.ui.window.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import pay.sdk.core.PayDataStore;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = FloatWindowServiceTest.TestApp.class)
public class FloatWindowServiceTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theFloatWindowStartsOnlyOnceDrawingOverAppsIsAllowed() {
        PayDataStore.getInstance().clearAll();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FloatWindowService.start(activity);
        assertNull(shadowOf(activity).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowService.start(activity);
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theServiceShowsTheBallAndOpensThePagerWithTheRecordLayoutOnTap() {
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        WindowManager wm = (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        assertEquals(2, views.size());
        View pager = views.get(0), ball = views.get(1);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, ball.getVisibility());
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, ball.getVisibility());
        assertNotNull(((app.core.ui.main.floating.pager.FloatPagerView) pager).getRecordLayout().getBinderAdapter());
    }

    @Test
    public void theFloatSettingSwitchStartsTheServiceAndThenStopsIt() {
        PayDataStore.getInstance().clearAll();
        ShadowSettings.setCanDrawOverlays(true);
        app.audio.AudioSynthesizer.init(org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.setupActivity(androidx.appcompat.app.AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.pridelor.voicechanger.ui.floatsetting.FloatSettingFragment()).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View icon = findSwitchIcon(activity.findViewById(android.R.id.content));
        icon.performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        Robolectric.buildService(FloatWindowService.class).create();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        findSwitchIcon(activity.findViewById(android.R.id.content)).performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    private static View findSwitchIcon(View root) {
        // The float switch is the first row of the settings list.
        View row = findRv(root).getChildAt(0);
        return ((app.core.voice.databinding.ItemSettingListBinding) androidx.databinding.DataBindingUtil.getBinding(row)).iconImage;
    }

    private static androidx.recyclerview.widget.RecyclerView findRv(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { androidx.recyclerview.widget.RecyclerView r = findRv(((android.view.ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }
}
