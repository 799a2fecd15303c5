/*
 * Abstract base of the user info page binding. It stores six views passed in by a subclass,
 * including the included toolbar's own binding. It also declares the click handler and the view
 * model as @Bindable variables with abstract setters. It does no binding work itself.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.login.ui.userinfo.UserInfoFragment;

import app.common.login.ui.userinfo.UserInfoViewModel;
import app.modules.base.databinding.IncludeBaseToolbarBinding;

/**
 * Base type for the user info layout; UserInfoBindingImpl fills the views and the setters.
 */
public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView phoneArrow;
    @NonNull
    public final ShapeableImageView avatarImage;
    /**
     * This is a nested ViewDataBinding, not a view, so the toolbar's views are reached through it.
     */
    @NonNull
    public final IncludeBaseToolbarBinding includedToolbar;
    @NonNull
    public final TextView safeCenterView;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final View logoutTopLine;
    @Bindable
    public UserInfoFragment.UserInfoClickHandler clickHandler;
    @Bindable
    public UserInfoViewModel viewModel;

    /**
     * _localFieldCount passes through to ViewDataBinding, which sizes the slots for observed
     * fields by it.
     */
    public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView phoneArrow,
            ShapeableImageView avatarImage, IncludeBaseToolbarBinding includedToolbar, TextView safeCenterView,
            TextView nicknameText, View logoutTopLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneArrow = phoneArrow;
        this.avatarImage = avatarImage;
        this.includedToolbar = includedToolbar;
        this.safeCenterView = safeCenterView;
        this.nicknameText = nicknameText;
        this.logoutTopLine = logoutTopLine;
    }

    public abstract void setClickHandler(@Nullable UserInfoFragment.UserInfoClickHandler clickHandler);

    public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);
}
