/*
 * The view-like surface AutoScroller needs: a context, queue posting, and callbacks for scroll
 * progress.
 */
package app.core.ui.main.floating.pager.scroll;

import android.content.Context;

public interface ScrollTarget {
    Context getContext();

    void onScrollFinished();

    void onScrollChanged(int lastX, int lastY, int newX, int newY);

    boolean post(Runnable runnable);

    boolean removeCallbacks(Runnable runnable);
}
