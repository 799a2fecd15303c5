/*
 * Banner indicator that draws each page marker as an 8 by 8 dp rounded square, in the normal or
 * selected colour given to the constructor. Each getter builds a new GradientDrawable with the
 * colour, corner radius and size converted from dp to pixels for the current screen density, so
 * the two markers differ only in colour.
 */
package tellerex.pttapppe.zallenor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.base.util.DimensionUtils;

import qcom.common.banner.ShapeHintView;

@SuppressLint("ViewConstructor")
public class LargeDotHintView extends ShapeHintView {

  private int normalColor;
  private int selectedColor;

  public LargeDotHintView(Context context, int normalDotColor, int selectedDotColor) {
    super(context);
    this.normalColor = normalDotColor;
    this.selectedColor = selectedDotColor;
  }

  @Override
  public Drawable getSelectedDrawable() {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(selectedColor);
    // A 4 dp radius on an 8 dp square rounds the corners all the way, so the marker draws as a
    // circle.
    gradientDrawable.setCornerRadius(DimensionUtils.dp2px(getContext(),4.0F)); // 小圆点圆角
    gradientDrawable.setSize(DimensionUtils.dp2px(getContext(),8.0F), DimensionUtils.dp2px(getContext(),8.0F));
    return gradientDrawable;
  }

  @Override
  public Drawable getNormalDrawable() {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(normalColor);
    gradientDrawable.setCornerRadius(DimensionUtils.dp2px(getContext(),4.0F)); // 小圆点圆角
    gradientDrawable.setSize(DimensionUtils.dp2px(getContext(),8.0F), DimensionUtils.dp2px(getContext(),8.0F));
    return gradientDrawable;
  }
}
