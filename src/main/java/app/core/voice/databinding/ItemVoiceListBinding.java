/*
 * Abstract data-binding base for the item_voice_list row layout. It exposes ten typed child views
 * and five bindable variables, showCollect, voice, title, showDelete and expanded, for the
 * layout's binding expressions. The concrete subclass comes from the data binding framework:
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind create it from the layout id, and it is
 * returned here cast to this type. Setters are abstract and left to that subclass, while the
 * getters only read the public fields.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;

public abstract class ItemVoiceListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat expandContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView sendView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView durationText;

  /**
   * The getters return these fields as they stand; nothing in this class writes them, so their
   * values depend on the subclass setters.
   */
  @Bindable
  public boolean showCollect;

  @Bindable
  public VoiceListEntity voice;

  @Bindable
  public String title;

  @Bindable
  public boolean showDelete;

  @Bindable
  public boolean expanded;

  /**
   * root and localFieldCount go straight to ViewDataBinding; the view arguments are children of
   * root that are already resolved.
   */
  public ItemVoiceListBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView playIcon, AppCompatImageView selectIcon, AppCompatImageView moreIcon,
      ConstraintLayout itemRoot, RelativeLayout contentLayout,
      LinearLayoutCompat expandContainer, TextView titleView, TextView sendView,
      TextView sendButton, TextView durationText) {
    super(bindingComponent, root, localFieldCount);
    this.playIcon = playIcon;
    this.selectIcon = selectIcon;
    this.moreIcon = moreIcon;
    this.itemRoot = itemRoot;
    this.contentLayout = contentLayout;
    this.expandContainer = expandContainer;
    this.titleView = titleView;
    this.sendView = sendView;
    this.sendButton = sendButton;
    this.durationText = durationText;
  }

  public abstract void setShowCollect(boolean showCollect);

  public boolean isShowCollect() {
    return showCollect;
  }

  /**
   * voice may be null, as the annotation allows.
   */
  public abstract void setVoice(@Nullable VoiceListEntity voice);

  @Nullable
  public VoiceListEntity getVoice() {
    return voice;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setShowDelete(boolean showDelete);

  public boolean isShowDelete() {
    return showDelete;
  }

  public abstract void setExpanded(boolean expanded);

  public boolean isExpanded() {
    return expanded;
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component from DataBindingUtil, which
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment; the cast relies on the framework returning the
    // binding class made for item_voice_list.
    return (ItemVoiceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_list, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Same as above, but with the caller's parent and attach choice passed to inflateInternal.
    return (ItemVoiceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_list, parent, attachToParent, bindingComponent);
  }

  public static ItemVoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated; the layout id tells the framework which binding class
    // to create for it.
    return (ItemVoiceListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_voice_list);
  }
}
