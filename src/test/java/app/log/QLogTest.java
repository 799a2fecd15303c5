/*
 * Tests the QLog wrapper by planting a Timber tree that records each logged call as "priority tag
 * message", then checking which calls got through. A message is recorded only when both its level
 * switch (for debug) and the global switch are on, and the one-argument forms log under QLog.TAG.
 * Setup plants the recording tree before each test. Teardown uproots all trees and turns both
 * switches back on, because the switches are static and would otherwise carry into later tests.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QLogTest {
    private final List<String> lines = new ArrayList<>();

    @Before
    public void plant() {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Joining priority, tag and message with single spaces lets the test compare
                // against strings such as Log.DEBUG + " Tag one".
                lines.add(priority + " " + tag + " " + message);
            }
        });
    }

    @After
    public void reset() {
        Timber.uprootAll();
        QLog.setDebugEnabled(true);
        QLog.setEnabled(true);
        Timber.uprootAll();
    }

    @Test
    public void aMessageNeedsBothTheLevelAndTheGlobalSwitch() {
        QLog.debug("Tag", "one");
        QLog.setDebugEnabled(false);
        QLog.debug("Tag", "two");
        QLog.error("Tag", "three");
        QLog.setDebugEnabled(true);
        QLog.setEnabled(false);
        QLog.debug("Tag", "four");
        QLog.error("Tag", "five");

        // Trace: "one" passes; with debug off, "two" is dropped but the error "three" passes; with
        // the global switch off, both "four" and "five" are dropped.
        List<String> expected = new ArrayList<>();
        expected.add(Log.DEBUG + " Tag one");
        expected.add(Log.ERROR + " Tag three");
        assertEquals(expected, lines);
    }

    @Test
    public void theOneArgumentFormsUseTheDefaultTag() {
        QLog.info("hello");
        assertEquals(Log.INFO + " " + QLog.TAG + " hello", lines.get(0));
    }
}
