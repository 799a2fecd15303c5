/*
 * Spaces a two-column grid, giving the first item equal side gaps and later items a full outer
 * gap, half a gap inside and a top gap.
 */
package app.module.voice.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TwoColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public TwoColumnSpacingDecoration(int space) {
        super();
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildLayoutPosition(view);

        // Position 0 gets no top gap, only left and right of spacing.
        if(index == 0) {
            outRect.right = outRect.left = spacing;
        } else {
            // With spacing 10, position 2 gets left 5, right 10 and top 10, and position 3 gets
            // left 10, right 5 and top 10. A position of -1 leaves remainder -1, so neither branch
            // sets anything.
            if(index % 2 == 0) {
                outRect.right = outRect.top = spacing;
                outRect.left = (int)((float)(spacing) / 2);
            } else if(index % 2 == 1) {
                outRect.right = (int)((float)(spacing) / 2);
                outRect.top = outRect.left = spacing;
            }
        }
    }
}
