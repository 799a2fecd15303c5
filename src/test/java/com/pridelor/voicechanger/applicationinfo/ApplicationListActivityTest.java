/*
 * A Robolectric test of ApplicationListActivity under a BaseApplication subclass. install places
 * labelled packages in the shadow package manager, and the activity is started with an audioFile
 * extra. positionOf finds each package's row so it can be tapped, and ShareTargetStore then shows
 * which taps were kept.
 */
package com.pridelor.voicechanger.applicationinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.voice.ui.common.ShareTarget;
import app.voice.ui.common.ShareTargetStore;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationListActivityTest.TestApp.class)
public class ApplicationListActivityTest {

    /**
     * Empty, so the test application behaves exactly as BaseApplication does.
     */
    public static class TestApp extends BaseApplication {
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app a display label without needing a resource.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Linear scan over the adapter's ShareTarget items that returns -1 when the package is absent.
     */
    private static int positionOf(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (packageName.equals(((ShareTarget) list.getAdapter().getItem(i)).getPackageName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aTappedAppBecomesAShareTargetAndQqIsRefused() {
        install("com.example.chat", "Chat");
        install("com.tencent.mobileqq", "QQ");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationListActivity.class)
                .putExtra("audioFile", "/tmp/voice.wav");
        ApplicationListActivity activity = Robolectric.buildActivity(ApplicationListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_application_list);

        int chat = positionOf(list, "com.example.chat");
        // The list itself stands in for the row view, and the position doubles as the item id.
        list.performItemClick(list, chat, chat);
        assertTrue(ShareTargetStore.containsPackage("com.example.chat"));

        int qq = positionOf(list, "com.tencent.mobileqq");
        list.performItemClick(list, qq, qq);
        // The QQ row is tapped like any other, but its package must not enter the store.
        assertFalse(ShareTargetStore.containsPackage("com.tencent.mobileqq"));
    }
}
