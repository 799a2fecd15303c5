/*
 * Banner indicator that draws each page marker as a 6 by 2 dp bar with 1 dp rounded corners, in
 * the normal or selected colour passed to the constructor. Both drawables share one shape and
 * differ only in colour, so the selected page stands out by colour alone. Each call builds a fresh
 * GradientDrawable with sizes converted from dp to pixels.
 */
package tellerex.pttapppe.zallenor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.base.util.DimensionUtils;

import qcom.common.banner.ShapeHintView;

@SuppressLint("ViewConstructor")
public class StripHintView extends ShapeHintView {

  private int normalColor;
  private int selectedColor;

  public StripHintView(Context context, int normalColor, int selectedColor) {
    super(context);
    this.normalColor = normalColor;
    this.selectedColor = selectedColor;
  }

  @Override
  public Drawable getSelectedDrawable() {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(selectedColor);
    // 1 dp is half the 2 dp height, so the short ends of the bar come out fully round.
    gradientDrawable.setCornerRadius(DimensionUtils.dp2px(getContext(),1.0F)); // 圆角
    gradientDrawable.setSize(DimensionUtils.dp2px(getContext(),6.0F), DimensionUtils.dp2px(getContext(),2.0F));
    return gradientDrawable;
  }

  @Override
  public Drawable getNormalDrawable() {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(normalColor);
    gradientDrawable.setCornerRadius(DimensionUtils.dp2px(getContext(),1.0F)); // 圆角
    gradientDrawable.setSize(DimensionUtils.dp2px(getContext(),6.0F), DimensionUtils.dp2px(getContext(),2.0F));
    return gradientDrawable;
  }
}
