/*
 * Holds direct references to the root and fourteen child views of the dialog_login_finger layout.
 * inflate creates the view tree and hands it to bind, which looks up each required child by id and
 * fails with a named error if any is absent. Callers then use the public fields and getRoot
 * instead of calling findViewById themselves.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.login.R;

public final class DialogLoginFingerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton checkBox;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final LinearLayout loginItemLayout;

  @NonNull
  public final LinearLayout privateContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView loginHintText;

  @NonNull
  public final TextView loginPrivateText;

  @NonNull
  public final TextView loginQqText;

  @NonNull
  public final TextView loginServiceText;

  @NonNull
  public final TextView loginTipText;

  @NonNull
  public final TextView loginWeiboText;

  @NonNull
  public final TextView loginWeixinText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View centerView;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private DialogLoginFingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton checkBox, @NonNull ImageView dismissImage,
      @NonNull LinearLayout loginItemLayout, @NonNull LinearLayout privateContainer,
      @NonNull View statusBarView, @NonNull TextView loginHintText,
      @NonNull TextView loginPrivateText, @NonNull TextView loginQqText,
      @NonNull TextView loginServiceText, @NonNull TextView loginTipText,
      @NonNull TextView loginWeiboText, @NonNull TextView loginWeixinText,
      @NonNull TextView titleText, @NonNull View centerView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dismissImage = dismissImage;
    this.loginItemLayout = loginItemLayout;
    this.privateContainer = privateContainer;
    this.statusBarView = statusBarView;
    this.loginHintText = loginHintText;
    this.loginPrivateText = loginPrivateText;
    this.loginQqText = loginQqText;
    this.loginServiceText = loginServiceText;
    this.loginTipText = loginTipText;
    this.loginWeiboText = loginWeiboText;
    this.loginWeixinText = loginWeixinText;
    this.titleText = titleText;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static DialogLoginFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so it only supplies layout params;
   * the root is then added by hand when attachToParent is true. In that case parent must not be
   * null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogLoginFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one by one in a fixed order inside a labelled block: the first id that
   * resolves to null breaks out with id still set to that view, and the method throws instead of
   * returning a partial binding. The root must be a ConstraintLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static DialogLoginFingerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatImageButton checkBox = (AppCompatImageButton) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismissImage = (ImageView) rootView.findViewById(id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.ll_login_item;
      LinearLayout loginItemLayout = (LinearLayout) rootView.findViewById(id);
      if (loginItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_private_container;
      LinearLayout privateContainer = (LinearLayout) rootView.findViewById(id);
      if (privateContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView loginHintText = (TextView) rootView.findViewById(id);
      if (loginHintText == null) {
        break missingId;
      }

      id = R.id.tv_login_private;
      TextView loginPrivateText = (TextView) rootView.findViewById(id);
      if (loginPrivateText == null) {
        break missingId;
      }

      id = R.id.tv_login_qq;
      TextView loginQqText = (TextView) rootView.findViewById(id);
      if (loginQqText == null) {
        break missingId;
      }

      id = R.id.tv_login_service;
      TextView loginServiceText = (TextView) rootView.findViewById(id);
      if (loginServiceText == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView loginTipText = (TextView) rootView.findViewById(id);
      if (loginTipText == null) {
        break missingId;
      }

      id = R.id.tv_login_weibo;
      TextView loginWeiboText = (TextView) rootView.findViewById(id);
      if (loginWeiboText == null) {
        break missingId;
      }

      id = R.id.tv_login_weixin;
      TextView loginWeixinText = (TextView) rootView.findViewById(id);
      if (loginWeixinText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_center;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new DialogLoginFingerBinding((ConstraintLayout) rootView, checkBox, dismissImage,
          loginItemLayout, privateContainer, statusBarView, loginHintText, loginPrivateText,
          loginQqText, loginServiceText, loginTipText, loginWeiboText, loginWeixinText, titleText,
          centerView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the
    // exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
