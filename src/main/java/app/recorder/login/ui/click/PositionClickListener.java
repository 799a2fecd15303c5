/*
 * Click listener bound to a fixed position that forwards each click, together with that position
 * and the clicked view, to one OnPositionClick callback.
 */
package app.recorder.login.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final OnPositionClick listener; // 只持有一个开放接口的引用
    public final int position;

    /**
     * Create one per item, so each item's clicks report its own index.
     */
    public PositionClickListener(OnPositionClick listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onPositionClick(position, v);
    }

    public interface OnPositionClick {
        /**
         * item 被点击时回调
         *
         * @param position item 索引
         * @param view item view
         */
        abstract void onPositionClick(int position, View view);
    }
}
