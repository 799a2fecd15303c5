/*
 * Declares the abstract data binding for the floating record pager layout: it holds final
 * references to the layout's views and a bindable record state, while a subclass supplies
 * setRecordState. Every inflate overload ends in ViewDataBinding.inflateInternal with layout
 * view_float_pager_for_record. Both bind overloads end in ViewDataBinding.bind, by default with
 * the component from DataBindingUtil. The object returned is whatever the data binding library
 * creates for that layout, cast to this type.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.VoiceEffectRecyclerView;
import com.pridelor.voicechanger.ui.window.record.RecordLayout;
import com.pridelor.voicechanger.view.RoundCornerButton;

public abstract class ViewFloatPagerForRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout pagerContainer;
    @NonNull
    public final RoundCornerButton leftButton;
    @NonNull
    public final RoundCornerButton rightButton;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final LottieAnimationView recordAnimation;
    @NonNull
    public final LinearLayoutCompat leftGroup;
    @NonNull
    public final LinearLayoutCompat rightGroup;
    @NonNull
    public final VoiceEffectRecyclerView effectList;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView titleView;
    /**
     * Read by getRecordState. This class never writes it, so it holds only what a subclass's
     * setRecordState stores, and null before that.
     */
    @Bindable
    public RecordLayout.RecordState mRecordState;

    public ViewFloatPagerForRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout pagerContainer, @NonNull RoundCornerButton leftButton, @NonNull RoundCornerButton rightButton, AppCompatImageView backIcon, AppCompatImageView shareIcon, LottieAnimationView recordAnimation, LinearLayoutCompat leftGroup, LinearLayoutCompat rightGroup, VoiceEffectRecyclerView effectList, RelativeLayout topBar, TextView titleView) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        // The view arguments are stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerContainer = pagerContainer;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.recordAnimation = recordAnimation;
        this.leftGroup = leftGroup;
        this.rightGroup = rightGroup;
        this.effectList = effectList;
        this.topBar = topBar;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewFloatPagerForRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which is null when none was
        // configured.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFloatPagerForRecordBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewFloatPagerForRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_float_pager_for_record, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFloatPagerForRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFloatPagerForRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return (ViewFloatPagerForRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_float_pager_for_record, null, false, component);
    }

    public static ViewFloatPagerForRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFloatPagerForRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (ViewFloatPagerForRecordBinding) ViewDataBinding.bind(component, view, R.layout.view_float_pager_for_record);
    }

    @Nullable
    public RecordLayout.RecordState getRecordState() {
        return mRecordState;
    }

    /**
     * Left to the subclass; getRecordState only returns what that implementation stores in
     * mRecordState.
     */
    public abstract void setRecordState(@Nullable RecordLayout.RecordState recordState);

}
