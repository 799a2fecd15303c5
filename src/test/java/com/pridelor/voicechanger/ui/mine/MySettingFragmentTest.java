package com.pridelor.voicechanger.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import base.core.frame.databinding.SettingBinding;
import base.core.frame.databinding.SettingItemBinding;
import androidx.databinding.DataBindingUtil;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MySettingFragmentTest.TestApp.class)
public class MySettingFragmentTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void rowsShowTheirTitlesAndTheLanguageRowOpensTheLanguageChoice() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MySettingFragment fragment = new MySettingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((SettingBinding) fragment.getBinding()).list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(7, list.getChildCount());
        SettingItemBinding userInfo = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Account info", userInfo.dtttdyey.getText().toString());
        // Logged out, the account row is hidden.
        assertEquals(View.GONE, userInfo.ee.getVisibility());
        SettingItemBinding version = DataBindingUtil.getBinding(list.getChildAt(6));
        assertEquals(View.VISIBLE, version.eaye.getVisibility());

        SettingItemBinding language = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("Language", language.dtttdyey.getText().toString());
        language.ee.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("SingleChoiceDialog"));
    }
}
