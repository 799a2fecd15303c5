/*
 * Shows a three-column, paged grid of voice packages for the package id passed in the arguments,
 * with pull-to-refresh and automatic load-more. initFragment gets the view models and stores the
 * pid, onViewReady builds the list and listeners, onViewCreated attaches observers, and lazyInit2
 * starts the first load. Paging state lives in the view model: pageId 0 means the next result
 * replaces the list, and any other value means it is appended. After each page, pageId becomes the
 * number of items loaded so far. App config decides whether VIP badges show, and tapping a cell
 * opens that package's voice list.
 */
package app.core.voice.ui.voicepackage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;

import java.util.List;

import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.log.QLog;
import pay.sdk.core.PayAdManager;
import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.VoicePackageListBinding;
import app.ui.voice.page.home.HomeFragment;
import app.core.ui.page.home.HomeViewModel;
import app.module.voice.widget.VoiceLoadMoreView;

public class VoicePackageListFragment extends BaseNavFragment {

    private static final String TAG = VoicePackageListFragment.class.getSimpleName();
    private VoicePackageListBinding binding;
    private VoicePackageViewModel viewModel;
    private VoicePackageAdapter adapter;
    /**
     * Set only when the parent is a HomeFragment and null otherwise. getPageNamePrefix reads its
     * type.
     */
    private HomeViewModel parentViewModel;

    private void initRecycler() {
        Log.d(TAG, "initRecyc");
        // Three columns per row.
        binding.packageList.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new VoicePackageAdapter(R.layout.item_voice_package);
        adapter.getLoadMoreModule().setLoadMoreView(new VoiceLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        // With auto load-more, scrolling near the end calls loadMore through the listener above.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.packageList.setAdapter(adapter);
    }

    /**
     * Resetting pageId to 0 makes observeData replace the list instead of appending to it. The
     * spinner is shown only if a view binding exists.
     */
    private void refreshData() {
        QLog.debug(TAG, "refresh : ");
        if (binding != null)
            binding.refreshLayout.setRefreshing(true);
        viewModel.pageId = 0;
        viewModel.requestPackages();
    }

    /**
     * Reattaches the adapter only when it already holds data and the list has no adapter. This
     * happens when the view is rebuilt but the fragment keeps its adapter.
     */
    private void attachAdapter() {
        if (null != adapter && !adapter.getData().isEmpty() && binding.packageList.getAdapter() == null) {
            binding.packageList.setAdapter(adapter);
        }
    }

    private void observeData() {
        viewModel.voicePackages.observe(getViewLifecycleOwner(), new Observer<List<VoicePackageEntity>>() {
            @Override
            public void onChanged(List<VoicePackageEntity> packages) {

                binding.refreshLayout.setRefreshing(false);
                if (packages != null) {
                    // A pageId of 0 means a refresh, so the list is replaced. Any later page is
                    // appended to what is already loaded.
                    if (viewModel.pageId == 0) {
                        adapter.setList(packages);
                    } else {
                        adapter.addData(packages);
                    }

                    // A full page (pageSize, 20) means more may exist. A shorter one ends paging:
                    // for example, 13 items marks the end, and loadMore then makes no more
                    // requests.
                    if (packages.size() >= viewModel.pageSize) {
                        QLog.debug(TAG, "加载完成");
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        QLog.debug(TAG, "没有更多了");
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    QLog.debug(TAG, "mViewModel.pageId : " + viewModel.pageId);
                    attachAdapter();
                    List<VoicePackageEntity> datas = adapter.getData();
                    // pageId becomes the total loaded count and is used as the next offset. For
                    // example, after two full pages it is 40. An empty list leaves it unchanged.
                    if (datas.size() > 0) {
                        viewModel.pageId = datas.size();
                    }
                    // Clearing the value stops a later re-observe from reapplying the same page.
                    // The null this emits is skipped by the check at the top.
                    viewModel.voicePackages.setValue(null);
                }
            }
        });

        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfigEntity) {
                if (appConfigEntity != null) {
                    String hidesSwitch = appConfigEntity.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    new PayAdManager().isPayOpen();
                    // Badges show only when the hide switch does not contain "login" and pay is
                    // open. A missing switch counts as empty. notifyDataSetChanged rebinds the
                    // visible cells with the new flag.
                    boolean showVip = !hidesSwitch.contains("login") && new PayAdManager().isPayOpen();
                    if (adapter != null) {
                        adapter.setShowVip(showVip);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        viewModel.loadFailed.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    binding.refreshLayout.setRefreshing(false);
                    if (adapter != null) {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    // Reset to null after handling so the same flag is not delivered again. The
                    // resulting null emission is ignored by the check above.
                    viewModel.loadFailed.postValue(null);
                }
            }
        });

    }

    private void loadMore() {
        Log.d(TAG, "上拉加载 :  pageSize : " + viewModel.pageSize + " pageId : " + viewModel.pageId);
        // No request is made once paging has been marked End by a short page.
        if (adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End) {
            return;
        }
        viewModel.requestPackages();
    }

    private void setupListeners() {
        initRecycler();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onItemClick(BaseQuickAdapter clickedAdapter, View v, int position) {
        if (adapter == null) return;
        List<VoicePackageEntity> items = adapter.getData();
        // Guards against a position beyond the current data before the package is read.
        if (items.size() > position) {
            VoicePackageEntity pkg = items.get(position);
            // The chosen package and the list type string are packed into arguments for the voice
            // list destination.
            Bundle bundle = VoiceListFragment.createPackageArguments(pkg, "TYPE_VOICE_LIST");
            getNavController().navigate(R.id.showVoiceListFragment, bundle);
        }
    }

    private void onRefresh() {
        Log.d(TAG, "下拉刷新");
        refreshData();
    }

    /**
     * The pid is stored under the key "pid", and initFragment copies it into the view model's
     * packageId.
     */
    public static VoicePackageListFragment newInstance(String pid) {
        Bundle args = new Bundle();
        args.putString("pid", pid);
        VoicePackageListFragment fragment = new VoicePackageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageNameSuffix() {
        return "VoicePackageListFragment";
    }

    @Override
    public String getPageNamePrefix() {
        // Chooses one of two page-name prefixes based on the parent HomeViewModel's type.
        if ("TYPE_VOICE_PACKAGE".equals(parentViewModel.type)) {
            return "首页语音包列表";
        }
        return "首页变声语音包列表";
    }

    @Override
    public void initFragment() {
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            parentViewModel = getFragmentViewModel(parent, HomeViewModel.class);
        }
        viewModel = getSelfViewModel(VoicePackageViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, packageId stays null and is sent that way in requests.
            viewModel.packageId = bundle.getString("pid");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binding is cached before the base call, so it is already set for any code
        // super.onViewCreated runs.
        binding = (VoicePackageListBinding) getBinding();
        super.onViewCreated(view, savedInstanceState);
        observeData();
        attachAdapter();
    }


    @Override
    public void lazyInit2() {
        super.lazyInit2();
        // The first load goes through refreshData, so it always starts from pageId 0.
        refreshData();
    }

    @Override
    public TabEntry getBindingConfig() {
        // Binds the layout's vm variable to the view model that initFragment creates.
        return new TabEntry(R.layout.voice_package_list_fragment, BR.vm, viewModel);
    }

    @Override
    public void onViewReady() {
        setupListeners();
    }

}
