/*
 * Click listener that reports a position fixed at construction, together with the clicked view, to
 * an OnPositionClickListener.
 */
package app.lib.base.view.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final OnPositionClickListener listener;

    public PositionClickListener(OnPositionClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, and the position is the one given at construction, not
        // the row's current one.
        listener.onPositionClick(position, v);
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position, View view);
    }
}
