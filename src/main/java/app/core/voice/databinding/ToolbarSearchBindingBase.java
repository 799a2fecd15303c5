/*
 * Typed base for the voice_search_fragment binding. The constructor stores the seven views as
 * final fields: the search box, the loading indicator, the clear button, the toolbar, the list,
 * its swipe-refresh container and a status bar view. A bindable VoicePackageViewModel is set
 * through the subclass's setViewModel. The inflate and bind factories hand back the concrete
 * binding for that layout.
 */
package app.core.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.voicechanger.R;

import app.core.ui.page.voicepackage.VoicePackageViewModel;

/**
 * Binding of voice_search_fragment: the search toolbar, the result list in its refresh layout, and
 * the loading and empty states of the search view model.
 */
public abstract class ToolbarSearchBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View statusBar;

  /**
   * Holds the last model passed to setViewModel. getViewModel returns it unchanged and may return
   * null.
   */
  @Bindable
  protected VoicePackageViewModel viewModel;

  /**
   * Each parameter is assigned to the field of the same name. The subclass must pass the views in
   * this exact order, since several share a type and a swap would compile.
   */
  protected ToolbarSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, ImageView loadingView, ImageView clearButton, MaterialToolbar toolbar,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.loadingView = loadingView;
    this.clearButton = clearButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
  }

  public abstract void setViewModel(@Nullable VoicePackageViewModel viewModel);

  @Nullable
  public VoicePackageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ToolbarSearchBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the concrete binding from the layout id, so callers get the subclass
    // and not this abstract type.
    return DataBindingUtil.inflate(inflater, R.layout.voice_search_fragment, root, attachToRoot);
  }

  public static ToolbarSearchBindingBase bind(@NonNull View view) {
    // Only valid for a view inflated from voice_search_fragment; any other view fails the implicit
    // cast of the result.
    return DataBindingUtil.bind(view);
  }
}
