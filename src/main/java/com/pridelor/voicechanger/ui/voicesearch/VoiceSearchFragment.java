/*
 * Shows a search box over a three-column grid of voice packages loaded page by page through
 * VoicePackageViewModel. A search from the keyboard's search action or from any toolbar menu item
 * stores the trimmed keyword in viewModel.category, resets pageIndex to 0 and loads;
 * pull-to-refresh does the same with the current category; reaching the end of the grid loads the
 * next page. The voicePackages observer either replaces or appends the list, marks paging ended
 * when a page is short, advances pageIndex and then sets the LiveData back to null. Tapping a
 * package opens the voice list screen for it.
 */
package com.pridelor.voicechanger.ui.voicesearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;

import java.util.List;

import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.ToolbarSearchBindingBase;
import app.core.voice.ui.voicepackage.VoicePackageAdapter;
import app.core.ui.page.voicepackage.VoicePackageViewModel;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VoiceSearchFragment extends BaseNavFragment {

  private static final String TAG = VoiceSearchFragment.class.getSimpleName();
  /**
   * Shared paging state lives here: pageIndex and pageSize drive which page is loaded and when
   * paging ends, category holds the search keyword, and voicePackages delivers each loaded page.
   */
  private VoicePackageViewModel viewModel;
  private ToolbarSearchBindingBase binding;
  private VoicePackageAdapter voicePackageAdapter;

  private void initViews() {
    setTitle("");
    setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.mipmap.ic_back_white, null));

    //列表
    initRecyclerView();

    // 下拉刷新
    binding.refreshLayout.setOnRefreshListener(() -> {
      onPullRefresh();
    });
  }

  /**
   * The adapter's load-more module calls this when the grid scrolls to its end. By then the
   * observer has already advanced pageIndex, so loadVoicePackages fetches the next page.
   */
  private void onLoadMore() {
    Log.d(TAG, "上拉加载 :  pageSize : " + viewModel.pageSize + " pageId : " + viewModel.pageIndex);
    // Once the load-more state is LoadMoreStatus.End, no further page is requested.
    if (voicePackageAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End) {
      return;
    }
    viewModel.loadVoicePackages();
  }

  private void onPullRefresh() {
    Log.d(TAG, "下拉刷新");
    refreshData();
  }

  private void clearSearchText(View view) {
    binding.searchEdit.setText("");
  }

  /**
   * Resetting pageIndex to 0 makes the observer replace the adapter's list instead of appending to
   * it. The spinner is shown only when a binding exists.
   */
  private void refreshData() {
    QLog.debug(TAG, "refresh : ");
    if (binding != null) {
      binding.refreshLayout.setRefreshing(true);
    }
    viewModel.pageIndex = 0;
    viewModel.loadVoicePackages();
  }

  private void initRecyclerView() {
    // 列表
    Log.d(TAG, "initRecyc");
    // Three items per row.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    voicePackageAdapter = new VoicePackageAdapter(R.layout.item_voice_package);
    //上拉加载
    voicePackageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
    voicePackageAdapter.getLoadMoreModule().setEnableLoadMore(true);
    voicePackageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    binding.recyclerView.setAdapter(voicePackageAdapter);
  }

  /**
   * Reattaches the adapter only when it exists, holds at least one item, and the RecyclerView has
   * no adapter set. In every other case this does nothing.
   */
  private void ensureAdapterAttached() {
    if (voicePackageAdapter == null) {
      return;
    }
    if (voicePackageAdapter.getData().isEmpty()) {
      return;
    }
    if (binding.recyclerView.getAdapter() == null) {
      binding.recyclerView.setAdapter(voicePackageAdapter);
    }
  }

  private void initListeners() {
    binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    binding.searchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit field rather than s and trims it, so input of only spaces posts false to
        // loading.
        String text = binding.searchEdit.getText().toString().trim();
        viewModel.loading.postValue(!TextUtils.isEmpty(text));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    binding.clearButton.setOnClickListener(v -> clearSearchText(v));
  }

  /**
   * Only the keyboard's search action is handled and consumed by returning true. Any other action
   * returns false, so the default handling still runs.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String keyword = binding.searchEdit.getText().toString().trim();
      search(keyword);
      return true;
    }
    return false;
  }

  /**
   * An empty or blank keyword shows a toast and leaves category unchanged, so the last results
   * stay on screen.
   */
  private void search(String keyword) {
    // An empty or blank keyword leaves viewModel.category unchanged and loads nothing.
    if (TextUtils.isEmpty(keyword)) {
      ToastUtils.showShortResource(activity, R.string.search_keyword_empty);
      return;
    }
    viewModel.category = keyword;
    refreshData();
  }

  private void observeVoicePackages() {
    viewModel.voicePackages.observe(getViewLifecycleOwner(), new Observer<List<VoicePackageEntity>>() {
      @Override
      public void onChanged(List<VoicePackageEntity> list) {
        // The spinner is stopped before the null check, so the null delivery also clears it.
        binding.refreshLayout.setRefreshing(false);

        // Null arrives when the LiveData is cleared at the end of this method, and only means
        // there is nothing new to show.
        if (list == null) {
          return;
        }

        // A pageIndex of 0 means a first load or a refresh, so the list is replaced. Any higher
        // index appends the page.
        if (viewModel.pageIndex == 0) {
          // 初始化页面 + 刷新数据
          voicePackageAdapter.setList(list);
          if (!isDetached()) {
            hideSoftInput();
          }
        } else {
          // 上拉加载
          voicePackageAdapter.addData(list);
        }

        // 后台没有数据
        if (list.size() < viewModel.pageSize) {
          QLog.debug(TAG, "没有更多了");
          //结束加载，并显示：没有下一页了
          voicePackageAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
          QLog.debug(TAG, "加载完成");
          // 数据加载完成
          voicePackageAdapter.getLoadMoreModule().loadMoreComplete();
        }

        QLog.debug(TAG, "mViewModel.pageId : " + viewModel.pageIndex);
        ensureAdapterAttached();

        // pageIndex advances only when the adapter holds data. An empty first result keeps it at
        // 0, so the next load asks for the first page again. After a first page of 20, pageIndex
        // becomes 1 for the next load.
        if (voicePackageAdapter.getData().size() > 0) {
          viewModel.pageIndex++;
        }

        // Clearing the value stops LiveData from redelivering the last page to a newly registered
        // observer. Otherwise that page would be applied again and pageIndex incremented twice.
        viewModel.voicePackages.setValue(null);
      }
    });
  }

  @Override
  public void initFragment() {
    // getBindingConfig passes this same viewModel to the layout as the BR.vm variable.
    viewModel = getSelfViewModel(VoicePackageViewModel.class);
  }

  @Override
  public TabEntry getBindingConfig() {
    return new TabEntry(R.layout.voice_search_fragment, BR.vm, viewModel);
  }

  @Override
  public int getToolbarMenuRes() {
    return R.menu.menu_voice_search;
  }

  /**
   * Any toolbar menu item runs a search with the text currently in the field.
   */
  @Override
  public void onMenuItem(MenuItem item) {
    super.onMenuItem(item);
    String keyword = binding.searchEdit.getText().toString().trim();
    search(keyword);
  }

  /**
   * Hides the keyboard using the window token of the activity's decor view, so it works whichever
   * view holds focus.
   */
  public void hideSoftInput() {
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    hideSoftInput();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The layout's binding must be a ToolbarSearchBindingBase, or this cast throws.
    binding = (ToolbarSearchBindingBase) getBinding();
    super.onViewCreated(view, savedInstanceState);
    observeVoicePackages();
    ensureAdapterAttached();
  }

  @Override
  public void lazyInit2() {
    super.lazyInit2();

  }

  /**
   * Positions at or beyond the adapter's data size are ignored. The package is passed to the voice
   * list screen with the type "TYPE_VOICE_LIST".
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (voicePackageAdapter == null) {
      return;
    }
    List<VoicePackageEntity> data = voicePackageAdapter.getData();
    if (data.size() <= position) {
      return;
    }
    VoicePackageEntity item = data.get(position);
    Bundle bundle = VoiceListFragment.createPackageArguments(item, "TYPE_VOICE_LIST");
    NavController navController = getNavController();
    navController.navigate(R.id.showVoiceListFragment, bundle);
  }

  @Override
  public String getPageName() {
    return "搜索语音包列表";
  }

  @Override
  public String getPageNameSuffix() {
    return "VoiceSearchFragment";
  }

  /**
   * initViews must run before initListeners because it builds the adapter and grid that the rest
   * of the screen uses.
   */
  @Override
  public void onViewReady() {
    initViews();
    initListeners();
    showSoftInputDelayed();
  }

  public void showSoftInputDelayed() {
    // Waits 200 ms before requesting focus and showing the keyboard.
    binding.searchEdit.postDelayed(() -> {
      showSoftInput();
    }, 200);
  }

  private void showSoftInput() {
    // The field is made focusable in both modes before requestFocus, so the keyboard shown next
    // attaches to it.
    binding.searchEdit.setFocusable(true);
    binding.searchEdit.setFocusableInTouchMode(true);
    binding.searchEdit.requestFocus();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
