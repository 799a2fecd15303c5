/*
 * Gives alternating items a full outer gap and half a gap on their inner side, for two-column
 * layouts.
 */
package app.module.voice.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public AlternatingSpacingDecoration(int space) {
        super();
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 15, even positions get left 15 and right 7, and odd positions get right 15
        // and left 7. A position of -1 gives a remainder of -1, so it takes the odd branch.
        if(parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = spacing;
            outRect.right = (int)((float)(outRect.left) / 2);
        } else {
            outRect.right = spacing;
            outRect.left = (int)((float)(outRect.right) / 2);
        }
    }
}
