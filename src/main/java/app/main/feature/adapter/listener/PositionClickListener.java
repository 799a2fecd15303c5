/*
 * Binds one fixed list position to a click, so a single shared OnItemClickListener can tell which
 * row was tapped.
 */
package app.main.feature.adapter.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public final int position;
    public final OnItemClickListener listener;

    public PositionClickListener(OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Forwards the stored position together with the view that was clicked.
        listener.onItemClick(position, v);
    }
}
