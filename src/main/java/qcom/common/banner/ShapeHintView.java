/*
 * A row of dot ImageViews that marks one page as selected. setCount rebuilds every dot and picks
 * the selected one, while setCurrent moves the selection by redrawing just two dots. Both share
 * the current index, so setCount must run first for setCurrent to have dots to change.
 */
package qcom.common.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tellerex.pttapppe.zallenor.HintViewCallback;

/**
 * Banner indicator: one dot per page, drawn with the subclass's selected and normal drawables.
 */
public abstract class ShapeHintView extends LinearLayout implements HintViewCallback {

    /**
     * Starting empty makes a setCurrent before any setCount return at its range check.
     */
    private ImageView[] dots = new ImageView[0];
    private int current;

    public ShapeHintView(Context context) {
        this(context, null);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public abstract Drawable getSelectedDrawable();

    public abstract Drawable getNormalDrawable();

    @Override
    public void setCount(int count, int selectedPosition) {
        removeAllViews();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The 6 on each side is in raw pixels, not dp.
            params.setMargins(6, 0, 6, 0);
            addView(dots[i], params);
        }
        // An out-of-range position falls back to the first dot: count 3 with selectedPosition 5
        // selects dot 0; with count 0 there is no dot at all.
        current = (selectedPosition >= 0 && selectedPosition < count) ? selectedPosition : 0;
        for (int i = 0; i < count; i++) {
            dots[i].setImageDrawable(i == current ? getSelectedDrawable() : getNormalDrawable());
        }
    }

    @Override
    public void setCurrent(int position) {
        if (position < 0 || position >= dots.length) {
            return;
        }
        // The drawables are fetched again on every call, so a subclass decides whether they are
        // new or shared.
        dots[current].setImageDrawable(getNormalDrawable());
        dots[position].setImageDrawable(getSelectedDrawable());
        current = position;
    }
}
