package com.pridelor.appbase.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.appbase.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: starts MainActivity as after an earlier launch's agreement (the server must run)
 * and taps views by their text, as a user would.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The agreement of an earlier launch, as the application reads it when it starts.
        main.getAppViewModel().isDomesticLiveData.setValue(true);
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static void selectMineTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until a shown view has the text, then taps it (or the nearest parent that takes taps). */
    public static void click(MainActivity main, String text) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 500 && (view = findText(main.getWindow().getDecorView(), text)) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
