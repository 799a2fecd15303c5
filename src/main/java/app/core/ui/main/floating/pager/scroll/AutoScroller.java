/*
 * Runs a timed linear scroll by reposting itself on a ScrollTarget's queue and reporting each step
 * as a pair of previous and current positions, so the target can apply the difference. One
 * instance runs one scroll at a time, and starting another restarts the Scroller and drops the
 * pending step.
 */
package app.core.ui.main.floating.pager.scroll;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class AutoScroller implements Runnable {
    private ScrollTarget target;
    private int startX;
    private int startY;
    private Scroller scroller;
    /**
     * Defaults to 150 ms. Each startScroll overwrites it, so the Default variants reuse the last
     * duration passed.
     */
    private int duration = 150;

    public AutoScroller(ScrollTarget target) {
        this.target = target;
        scroller = new Scroller(target.getContext(), new LinearInterpolator());
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.duration = duration;

        scroller.startScroll(startX, startY, dx, dy, duration);
        // Removing the pending step first leaves only one stepping loop queued when a scroll
        // restarts midway.
        target.removeCallbacks(this);
        target.post(this);
        // startX/startY hold the last reported position, and run replaces them after each step.
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * 从指定点开始滚动指定距离
     *
     * @param dx     +：向右；-：向左
     * @param dy     +：向下；-：向上
     */
    public void startScrollDefault(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, duration);
    }

    public boolean isRunning() {
        return !scroller.isFinished();
    }

    /**
     * 从起始点开始滚动指定距离
     *
     * @param dx +：向右；-：向左
     * @param dy +：向下；-：向上
     */
    public void scrollFromOriginDefault(int dx, int dy) {
        scrollFromOrigin(dx, dy, this.duration);
    }

    /**
     * 从起始点开始滚动指定距离
     *
     * @param dx +：向右；-：向左
     * @param dy +：向下；-：向上
     */
    public void scrollFromOrigin(int dx, int dy, int duration) {
        // Starting at zero means the callbacks see offsets from where the scroll began. Example:
        // scrollFromOrigin(100, 0, 150) reaches currX 50 at 75 ms with the linear interpolator.
        startScroll(0, 0, dx, dy, duration);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            // A target that moves by newX - lastX on each step covers exactly dx in total.
            target.onScrollChanged(startX, startY, currX, currY);
            target.post(this);
            startX = currX;
            startY = currY;
        } else {
            // When the scroll is finished, the loop stops and the target is notified once, with no
            // further post.
            target.removeCallbacks(this);
            target.onScrollFinished();
        }
    }
}
