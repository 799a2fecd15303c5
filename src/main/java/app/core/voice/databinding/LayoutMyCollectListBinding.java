/*
 * Typed base for the layout_my_collect_list binding, offering only an inflate factory; the
 * concrete work is in LayoutMyCollectListBindingImpl.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;

/**
 * Binding of layout_my_collect_list, the content MyCollectionRecyclerView inflates into itself.
 */
public abstract class LayoutMyCollectListBinding extends ViewDataBinding {
  protected LayoutMyCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class from the layout id, so the returned object is the
    // Impl subclass. When attachToRoot is false the view is only inflated, not added.
    return DataBindingUtil.inflate(inflater, R.layout.layout_my_collect_list, root, attachToRoot);
  }
}
