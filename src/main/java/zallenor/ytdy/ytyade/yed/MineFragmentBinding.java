/*
 * Abstract base of the data binding for the top area of the mine page. It holds the nine views a
 * subclass passes to the constructor and two @Bindable variables: a click handler and a
 * MineViewModel. The constructor only stores the views. The setters are abstract, so all binding
 * work belongs to a concrete subclass.
 */
package zallenor.ytdy.ytyade.yed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.recorder.login.page.mine.MineFragment;
import app.recorder.login.page.mine.MineViewModel;

/**
 * Binding of login_my_fragment_top_container, the login module's top of the "mine" page: avatar
 * and user name, and the VIP container with its icon, title, slogan and "more" text.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout vipContainer;

    @NonNull
    public final View vipBadge;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView vipMoreText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView vipSloganText;

    @NonNull
    public final TextView vipTitleText;

    @Bindable
    public MineFragment.ClickHandler vipHandler;

    @Bindable
    public MineViewModel mineViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. It goes straight
     * to ViewDataBinding, which sizes its listener slots by it.
     */
    public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout vipContainer, View vipBadge, ShapeableImageView avatarImage,
            ImageView vipIcon, ConstraintLayout rootLayout, TextView vipMoreText,
            TextView userNameText, TextView vipSloganText, TextView vipTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipContainer = vipContainer;
        this.vipBadge = vipBadge;
        this.avatarImage = avatarImage;
        this.vipIcon = vipIcon;
        this.rootLayout = rootLayout;
        this.vipMoreText = vipMoreText;
        this.userNameText = userNameText;
        this.vipSloganText = vipSloganText;
        this.vipTitleText = vipTitleText;
    }

    public abstract void setVipHandler(@Nullable MineFragment.ClickHandler handler);

    public abstract void setLogoutViewModel(@Nullable MineViewModel viewModel);
}
