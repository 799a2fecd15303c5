/*
 * Abstract data binding for layout_my_collect, giving typed access to a MyVoiceLayout and a
 * RecyclerView. The factories without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated forms. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout resource. It declares no bindable variables, so it only
 * holds the two views.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;

public abstract class MyCollectBinding extends ViewDataBinding {

  @NonNull
  public final MyVoiceLayout myVoiceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views arrive already resolved by the framework's mapping; both fields are final and set
   * once here.
   */
  public MyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyVoiceLayout myVoiceLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myVoiceLayout = myVoiceLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_collect, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The single-argument form inflates detached: parent null and attach false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_collect, null, false, bindingComponent);
  }

  public static MyCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCollectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view belongs to layout_my_collect, since the framework picks the
    // binding from that layout id.
    return (MyCollectBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_my_collect);
  }
}
