/*
 * Holds the three toolbar-area views that screens reach directly and creates the binding from
 * include_base_toolbar; an including binding, such as LogoutAccountFragmentBindingImpl, receives
 * one as its titleBar.
 */
package app.modules.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.R;

/**
 * Binding of libbase's include_base_toolbar: the status bar space, the toolbar and its divider.
 */
public abstract class IncludeBaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarViewDivider;

  /**
   * Called by the concrete binding with the views it found by id.
   */
  protected IncludeBaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarView, Toolbar toolbar, View toolbarViewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarViewDivider = toolbarViewDivider;
  }

  @NonNull
  public static IncludeBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.include_base_toolbar, root, attachToRoot);
  }

  /**
   * For a view already inflated from include_base_toolbar.
   */
  public static IncludeBaseToolbarBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
