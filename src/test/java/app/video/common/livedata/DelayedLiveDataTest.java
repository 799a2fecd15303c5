package app.video.common.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelayedLiveDataTest {

    /** Idles the main looper for about the given time, so the timer's posts are delivered. */
    private static void pass(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aValueIsClearedOnceAfterItsDelay() throws Exception {
        List<String> set = new ArrayList<>();
        DelayedLiveData<String> data = new DelayedLiveData<String>() {
            @Override
            public void setValue(String value) {
                set.add(value);
                super.setValue(value);
            }
        };
        List<String> seen = new ArrayList<>();
        data.observeForever(seen::add);
        data.setValue("a");
        pass(2500);
        assertNull(data.getValue());
        // The value, then the one reset.
        assertEquals(2, set.size());
        assertEquals(List.of("a"), seen);
    }

    @Test
    public void aValueSetJustAfterTheTimerFiredReachesTheObserver() throws Exception {
        DelayedLiveData<String> data = new DelayedLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observeForever(seen::add);
        data.setValue("a");
        // The timer fires and posts its reset, which the main thread has not yet run.
        Thread.sleep(1300);
        data.setValue("b");
        pass(300);
        assertEquals(List.of("a", "b"), seen);
    }
}
