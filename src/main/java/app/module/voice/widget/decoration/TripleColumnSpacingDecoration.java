/*
 * Gives every item a left gap of spacing except those at positions divisible by three, with no top
 * gap.
 */
package app.module.voice.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TripleColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public TripleColumnSpacingDecoration(int space) {
        super();
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.top = 0;

        int index = parent.getChildLayoutPosition(view);

        // With spacing 12, positions 0, 3 and 6 get left 0 and bottom 0, while positions 1, 2, 4
        // and 5 get left 12. Their bottom is left as it was.
        if(index % 3 == 0) {
            outRect.left = 0;
            outRect.bottom = 0;
        }
    }
}
