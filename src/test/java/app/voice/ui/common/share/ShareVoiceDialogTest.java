/*
 * Sets up a fake chat app, saves it as a share target and records a voice, then opens
 * ShareVoiceDialog on that voice and taps the app's cell. The tap must launch the app's launcher
 * activity and start AutoSendService with the voice's path. The service is then built from that
 * intent, with the player's media length fixed at one second. It must stop itself only after the
 * two-second play delay plus the playback, which the test drives by idling the main looper.
 */
package app.voice.ui.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.sound.audio.autosend.AutoSendService;
import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.audio.AudioSynthesizer;
import app.audio.AudioSynthesizerTest;
import app.core.audio.common.path.PathManager;
import app.main.ui.effect.viewmodel.EffectViewModelTest;
import app.voice.ui.common.ShareTarget;
import app.voice.ui.common.ShareTargetStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectViewModelTest.TestApp.class)
public class ShareVoiceDialogTest {

    @Test
    public void tappingAnAddedAppLaunchesItAndPlaysTheVoiceIntoItAfterThePlayDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioSynthesizer.init(app);
        // Installing the package and a launcher ResolveInfo makes a MAIN/LAUNCHER query restricted
        // to chat.example resolve to chat.example.Main, which is the activity expected to start.
        PackageInfo info = new PackageInfo();
        info.packageName = "chat.example";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "chat.example";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "chat.example";
        resolve.activityInfo.name = "chat.example.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("chat.example"), resolve);
        // Saving the target makes the dialog list it as an added app named "Chat".
        ShareTargetStore.saveShareTarget(new ShareTarget("chat.example", "Chat", null));
        AudioSynthesizerTest.recordTone("voice");
        String voice = PathManager.recordWavPath("voice");

        ShareVoiceDialog dialog = new ShareVoiceDialog(Robolectric.setupActivity(AppCompatActivity.class), voice);
        dialog.show();
        ShadowLooper.idleMainLooper();
        // Child 2 of the grid on the first page is the added app's cell.
        View cell = ((GridView) dialog.pageViews.get(0)).getChildAt(2);
        TextView name = cell.findViewById(R.id.tv_added_application_name);
        assertEquals("Chat", name.getText().toString());
        // The name reads against the dialog's background.
        int back = ((ColorDrawable) ((View) dialog.viewPager.getParent()).getBackground()).getColor();
        // Luminance ranges from 0 to 1, so a gap above 0.5 requires clearly contrasting text and
        // background.
        assertTrue(Math.abs(Color.luminance(name.getCurrentTextColor()) - Color.luminance(back)) > 0.5);
        cell.performClick();

        // The activity start and the service start are read from separate shadow queues of the
        // application.
        assertEquals("chat.example.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(AutoSendService.class.getName(), send.getComponent().getClassName());
        // The service receives the voice's path in the "filepath" extra.
        assertEquals(voice, send.getStringExtra("filepath"));

        // The voice lasts one second; it starts after the two-second play delay, and the service
        // stops once it has been played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<AutoSendService> service = Robolectric.buildService(AutoSendService.class, send).create().startCommand(0, 1);
        // At 2.9 s, the two-second delay plus the one-second voice (3 s in all) has not finished,
        // so the service is still running; 200 ms more passes 3 s, and the service has stopped
        // itself.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
