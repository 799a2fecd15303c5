/*
 * Typed base for the mine page's top section. It stores nine views as final public fields and two
 * public bindable variables, a click proxy and a MineViewModel. Implementing bindings supply the
 * two setters. Unlike the other base bindings here it has no inflate or bind factory of its own.
 */
package app.core.voice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.voicechanger.ui.mine.MyTopContainerFragment;

import app.main.voice.ui.mine.MineViewModel;

/**
 * Binding of voice_change_my_fragment_top, the top of the "mine" page: the user's avatar and
 * name, and the VIP container with its title, slogan and "more" text.
 */
public abstract class VipContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout vipContainer;

    @NonNull
    public final View vipBadge;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView moreTextView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView sloganView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public MyTopContainerFragment.ClickProxy listener;

    /**
     * Same as listener: a direct write skips setViewModel, so the change is only picked up through
     * the setter.
     */
    @Bindable
    public MineViewModel viewModel;

    /**
     * Public, unlike the protected constructors of the other base bindings. The nine views are
     * stored as given, so a subclass must pass them in this parameter order; several share a type
     * and a swap would compile.
     */
    public VipContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout vipContainer, View vipBadge, ShapeableImageView avatarView,
            ImageView vipIcon, ConstraintLayout rootLayout, TextView moreTextView,
            TextView nameView, TextView sloganView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipContainer = vipContainer;
        this.vipBadge = vipBadge;
        this.avatarView = avatarView;
        this.vipIcon = vipIcon;
        this.rootLayout = rootLayout;
        this.moreTextView = moreTextView;
        this.nameView = nameView;
        this.sloganView = sloganView;
        this.titleView = titleView;
    }

    /**
     * Both setters are abstract, so how a new value marks the binding dirty and rebinds is left to
     * the concrete class.
     */
    public abstract void setListener(@Nullable MyTopContainerFragment.ClickProxy listener);

    public abstract void setViewModel(@Nullable MineViewModel viewModel);
}
