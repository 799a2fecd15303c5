/*
 * A Runnable base that posts itself to a View's queue at most once until it runs or is cancelled,
 * tracked by the posted flag.
 */
package app.core.ui.main.floating.pager.scroll;

import android.view.View;

public abstract class DelayedTask implements Runnable {
    private boolean posted;

    public abstract void execute();

    public void cancel(View target) {
        posted = false;
        target.removeCallbacks(this);
    }

    public void post(View host) {
        postAfter(host, 0);
    }

    public boolean isRunning() {
        return posted;
    }

    @Override
    public final void run() {
        execute();
        // The flag is cleared after execute, so a post or postAfter called from inside execute is
        // ignored.
        posted = false;
    }

    public void postAfter(View host, int delayMillis) {
        if (!posted) {
            host.postDelayed(this, delayMillis);
            posted = true;
        }
    }
}
