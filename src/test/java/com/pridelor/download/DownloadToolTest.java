/*
 * Checks that DownloadTool reports a download started with every network disconnected through its
 * callback's onError, with the message "no network". The shadow network states are set before
 * init, and the error is read right after startDownload returns.
 */
package com.pridelor.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.arialyy.aria.core.download.DownloadEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadToolTest {

    @Test
    public void offlineADownloadFailsAtOnceThroughTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every NetworkInfo is marked disconnected, so no network shows as connected.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        DownloadTool.init(app);
        DownloadTool tool = new DownloadTool();
        // A one-element array lets the anonymous callback store the message for the assert.
        String[] error = new String[1];
        tool.setCallback(new DownloadTool.Callback() {
            public void onRunning(DownloadEntity entity) {}
            public void onComplete(DownloadEntity entity) {}
            public void onError(DownloadEntity entity, Exception e) { error[0] = e.getMessage(); }
        });
        tool.startDownload(new DownloadParams("http://www.service.example:27016/audio/file/1.wav", null));
        // Checked as soon as startDownload returns, so the error has to arrive during that call.
        assertEquals("no network", error[0]);
        tool.unRegister();
    }
}
