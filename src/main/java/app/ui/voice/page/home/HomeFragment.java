/*
 * Home screen fragment that runs in one of two modes, set by the "type" argument: a voice-package
 * mode with no banner, and a home mode with a banner carousel. newInstance stores the type,
 * initFragment copies it into HomeViewModel, and onViewCreated adjusts the layout for that mode,
 * starts the banner load and registers the observers. Each category list the view model emits is
 * turned into tab titles and VoicePackageListFragment pages, and applyCategories rebuilds the
 * pager from them. Taps on banner pages, text actions and icon actions all pass a label string to
 * onActionClicked, which matches it against string resources. floatSwitchView is shared between
 * TextActionAdapter, which sets it, and the float window observer and toggle, which read it.
 */
package app.ui.voice.page.home;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceCategoryEntity;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import pay.sdk.core.PayAdManager;
import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.adapter.BaseItemAdapter;
import app.core.base.util.DimensionUtils;
import app.video.common.style.ColorConfig;
import org.melnodex.audio.changer.BR;
import app.item.Item;
import app.common.main.HomeUiState;
import app.core.ui.page.home.HomeViewModel;
import app.core.main.bean.HomeVideoEditBean;
import app.main.voice.databinding.ItemActionBinding;
import app.core.voice.databinding.ItemIconActionBinding;
import app.voice.main.ui.floating.viewmodel.PanelViewModel;
import app.core.voice.ui.voicepackage.VoicePackageListFragment;
import common.social.qq.QQGroupHelper;

public class HomeFragment extends BaseNavFragment {
    private static final String TAG = HomeFragment.class.getName();

    /**
     * The page-name prefix and onViewCreated compare homeViewModel.type against these same two
     * literals; any other value, including null, gets neither layout adjustment.
     */
    public static final String TYPE_HOME = "TYPE_HOME";
    public static final String TYPE_VOICE_PACKAGE = "TYPE_VOICE_PACKAGE";

    /**
     * Assigned in initFragment; it holds the mode, the banner list and the category LiveData that
     * the rest of the fragment reads.
     */
    public HomeViewModel homeViewModel;

    private FragmentStateAdapter pagerAdapter;

    private HomeBannerAdapter bannerAdapter;

    /**
     * titles and voicePackageLists are parallel lists indexed by tab position, so entry i names
     * page i; applyCategories always replaces both together to keep the counts equal.
     */
    private List<String> titles = new ArrayList<>();

    private List<VoicePackageListFragment> voicePackageLists = new ArrayList<>();

    private PanelViewModel floatViewModel;

    /**
     * The "type" key written here is the one initFragment reads back; pass TYPE_HOME or
     * TYPE_VOICE_PACKAGE.
     */
    public static HomeFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If either list is null, nothing changes. Otherwise both lists are refilled in place, a fresh
     * pager adapter is built, and both views are notified. For example, three categories give
     * three titles and three pages, with the tab at position 0 showing the first category's name.
     */
    private void applyCategories(List<VoicePackageListFragment> pages, List<String> tabs) {
        if (pages == null || tabs == null) {
            return;
        }
        titles.clear();
        voicePackageLists.clear();
        titles.addAll(tabs);
        voicePackageLists.addAll(pages);
        setupViewPager();
        pagerAdapter.notifyDataSetChanged();
        getTabLayout().notifyDataSetChanged();
    }



    /**
     * Each view getter looks its view up again through requireView, so it can only be called while
     * the fragment's view exists.
     */
    private SlidingTabLayout2 getTabLayout() {
        return requireView().findViewById(R.id.tb_sound_category);
    }

    private ViewPager2 getViewPager() {
        return requireView().findViewById(R.id.vp_template_list);
    }

    private void startFloatCollect() {
        FloatWindowService.start(activity);
    }

    private View getLoadErrorView() {
        return requireView().findViewById(R.id.layout_load_data_error_container);
    }

    private ConstraintLayout getContainerLayout() {
        return requireView().findViewById(R.id.cl_container);
    }

    // 页签
    private void setupViewPager() {
        // createFragment hands back the instance already built for that position rather than
        // creating one, so the page list alone decides what each tab shows.
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return voicePackageLists.get(position);
            }

            @Override
            public int getItemCount() {
                return voicePackageLists.size();
            }
        };

        // Passing -1, ViewPager2's default limit value, leaves the offscreen page count to the
        // RecyclerView's own handling.
        getViewPager().setOffscreenPageLimit(-1);
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and the cast relies on
        // that. Turning off prefetch and the view cache keeps pages that are off screen from being
        // held as cached views.
        RecyclerView recyclerView = ((RecyclerView) getViewPager().getChildAt(0));
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        recyclerView.setItemViewCacheSize(0);
        // With saving off, the pager keeps no adapter state across recreation; the pages come back
        // from the category observer instead.
        getViewPager().setSaveEnabled(false);
        getViewPager().setAdapter(pagerAdapter);

        // The tab strip is bound with the titles list, so its tab count and order follow the same
        // positions as the pages.
        getTabLayout().setViewPager(getViewPager(), titles);
    }

    /**
     * There are three outcomes: null hides the entry, an empty string shows it, and a non-empty
     * switch hides it only when it contains "addGroup". For example, "addGroup,ads" hides the
     * entry and "ads" shows it.
     */
    private void updateJoinQqVisibility(String hideSwitch) {
        View rightMenuItem = toolbar.findViewById(R.id.item_join_qq);
        if (toolbar == null || rightMenuItem == null) {
            return;
        }
        // 配置未返回时隐藏qq群入口；开关包含 addGroup 时隐藏，其余显示
        if (hideSwitch == null) {
            rightMenuItem.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(hideSwitch)) {
                rightMenuItem.setVisibility(View.VISIBLE);
            } else {
                if (hideSwitch.contains("addGroup")) {
                    rightMenuItem.setVisibility(View.GONE);
                }else {
                    rightMenuItem.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    private void observeAppConfig() {
        // Hidden at first, so the entry only appears once a config has arrived.
        updateJoinQqVisibility(null);
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity appConfig) {
                String hideSwitch = appConfig.getHidesSwitch();
                // A config that has no switch is treated as empty, which shows the entry; only the
                // call made before any config arrives uses null to hide it.
                if (hideSwitch == null) hideSwitch = "";
                updateJoinQqVisibility(hideSwitch);
                // bannerAdapter stays null until onViewReady calls setupBanner, so a config that
                // arrives earlier skips the rebind.
                if (bannerAdapter != null) {
                    bannerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private Banner getBannerView() {
        return requireView().findViewById(R.id.bn_banner);
    }

    /**
     * Set by TextActionAdapter to the icon of the float switch action item. When it is unset, the
     * layout's iv_float_switch is used instead.
     */
    public View floatSwitchView;

    private View getFloatSwitch() {
        if (floatSwitchView != null) {
            return floatSwitchView;
        }
        return requireView().findViewById(R.id.iv_float_switch);
    }

    private void observeViewModel() {
        // Each emission builds new page fragments for every category, keeping the categories'
        // order. A null list leaves the current tabs unchanged.
        homeViewModel.voiceCategories.observe(getViewLifecycleOwner(), new Observer<List<VoiceCategoryEntity>>() {
            @Override
            public void onChanged(List<VoiceCategoryEntity> categories) {
                if (categories != null) {
                    // 每个页签对应一个语音包列表页
                    List<VoicePackageListFragment> newVoicePackageLists = new ArrayList<>();
                    List<String> categoryNames = new ArrayList<>();

                    for (VoiceCategoryEntity category : categories) {
                        categoryNames.add(category.getName());
                        newVoicePackageLists.add(VoicePackageListFragment.newInstance(category.getId()));
                    }

                    applyCategories(newVoicePackageLists, categoryNames);
                }
            }
        });

        // The selected state of the switch mirrors whether the float window is visible;
        // toggleFloatWindow reads that state to decide between stopping and starting the service.
        floatViewModel.getVisibleState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (visible != null) {
                    getFloatSwitch().setSelected(visible);
                }
            }
        });
    }

    public int getLayoutRes() {
        return R.layout.home_fragment;
    }

    @Override
    public int getToolbarMenuRes() {
        return R.menu.toolbar_menu;
    }

    @Override
    public boolean hasToolbarMenu() {
        return true;
    }

    @Override
    public String getPageNamePrefix() {
        // Any type other than the voice-package literal, including null, falls to the second
        // prefix.
        return "TYPE_VOICE_PACKAGE".equals(homeViewModel.type) ?"首页语音包":"首页变声";
    }

    @Override
    public String getPageNameSuffix() {
        return "HomeFragment";
    }

    @Override
    public TabEntry getBindingConfig() {
        // The layout's binding variables are supplied here: the view model as vm, plus the click
        // handler and the two action adapters as extras.
        return new TabEntry(getLayoutRes(), BR.vm, homeViewModel)
                .addExtra(BR.click, new HomeActions())
                .addExtra(BR.adapter, new TextActionAdapter(activity, R.layout.item_action))
                .addExtra(BR.iconAdapter, new IconActionAdapter(activity, R.layout.item_icon_action));
    }

    @Override
    public void initFragment() {
        // homeViewModel must be set here before getPageNamePrefix, getBindingConfig or
        // onViewCreated read it.
        this.homeViewModel = getSelfViewModel(HomeViewModel.class);
        // This is application-scoped, where FloatWindowService posts the float window visibility.
        floatViewModel = getViewModelProvider().get(PanelViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            HomeViewModel homeViewModel = this.homeViewModel;
            // type is assigned directly so onViewCreated can read it at once, whereas isHome is
            // posted and is delivered to observers later. With no arguments, type keeps whatever
            // value it already had.
            homeViewModel.type = type;
            homeViewModel.isHome.postValue("TYPE_HOME".equals(type));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without overlay permission, any running float window service is stopped as soon as the
        // fragment attaches.
        if(!Settings.canDrawOverlays(activity)){
            FloatWindowService.stop(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared so that a new view never uses an icon bound for an earlier view; it is set again
        // when the float switch item binds.
        floatSwitchView = null;

        // 是否显示qq群入口
        observeAppConfig();

        if ("TYPE_VOICE_PACKAGE".equals(homeViewModel.type)) {
            // 初始化语音包
            homeViewModel.loadAltBanners();

            // 不显示banner,页签上边距设为0
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getTabLayout().getLayoutParams();
            // Existing comments give the intent for this block. Clearing the scroll flags means
            // the AppBarLayout no longer collapses this container as the content scrolls.
            lp.topMargin = 0;
            getTabLayout().setLayoutParams(lp);

            // 不显示banner,清除滚动标志
            AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) getContainerLayout().getLayoutParams();
            param.setScrollFlags(0);
            getContainerLayout().setLayoutParams(param);

            // 加载错误区域铺满
            ViewGroup.LayoutParams layoutParams = getLoadErrorView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getLoadErrorView().setLayoutParams(layoutParams);
        } else if ("TYPE_HOME".equals(homeViewModel.type)) {

            // 轮播
            homeViewModel.loadBanners();
            // 加载错误区域下移50dp,高度自适应
            if (getLoadErrorView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                // The instanceof check guards the cast; if the error view's parent is not a
                // CoordinatorLayout, its margin and height are left as they are.
                CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) getLoadErrorView().getLayoutParams();
                // 50dp is converted to pixels for the current screen density before it is used as
                // the top margin.
                param.setMargins(0, DimensionUtils.dp2px(activity, 50.0F), 0, 0);
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getLoadErrorView().setLayoutParams(param);
            }
        }

        // This listener is attached to whichever view getFloatSwitch returns at this point. Float
        // switch items bound in TextActionAdapter reach toggleFloatWindow through onActionClicked
        // instead.
        getFloatSwitch().setOnClickListener(view1 -> {
            toggleFloatWindow();
        });

        observeViewModel();
    }

    /**
     * 开关悬浮窗
     */
    private void toggleFloatWindow() {
        // Selected means the window is currently shown, so a tap stops the service; otherwise the
        // tap starts it.
        if (getFloatSwitch().isSelected()) {
            FloatWindowService.stop(activity);
        } else {
            startFloatCollect();
        }
    }
    @Override
    public void onMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.item_join_qq) {
            // The group link comes from a string resource and is handed to QQGroupHelper.
            QQGroupHelper.joinGroup(activity, activity.getResources().getString(R.string.join_qq_link));
        }
    }

    @Override
    public void onViewReady() {
        // The banner is set up only here, which is why observeAppConfig checks bannerAdapter for
        // null.
        setupBanner();
    }

    @Override
    public void onVipEntranceReady(ViewGroup entranceContainer) {
        new PayAdManager().showBanner(entranceContainer);
    }

    public class HomeActions {
        /**
         * These public methods are exposed to the layout through the click binding variable.
         */
        public void onLoadCategories() {
            homeViewModel.loadVoiceCategories();
        }

        public void onVoiceSearch() {
            getNavController().navigate(R.id.showVoiceSearchFragment);
        }

        public void onPlaceholder() {

        }
    }

    /**
     * Shows each HomeVideoEditBean as a full-size image. Tapping an image sends the bean's hint
     * through onActionClicked, so banner pages share the same label dispatch as the action grids.
     */
    public class HomeBannerAdapter extends BannerAdapter<HomeVideoEditBean, HomeBannerAdapter.BannerViewHolder> {
        public HomeBannerAdapter(List<HomeVideoEditBean> mDatas) {
            //设置数据
            super(mDatas);
        }

        //更新数据
        @Override
        public void onBindView(BannerViewHolder holder, HomeVideoEditBean data, int position, int size) {
            holder.imageView.setImageResource(data.getIcon());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String action = data.getHint();
                    onActionClicked(action);
                }
            });
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The image views are created in code, fill the banner, and stretch with FIT_XY so
            // each icon covers the whole page.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setVisibility(View.VISIBLE);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new BannerViewHolder(imageView);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }

    public void setupBanner() {
        // The adapter is given homeViewModel.banners itself, so it shows whatever that list holds
        // when the banner draws. The lifecycle observer ties the banner to the view's lifecycle
        // rather than to the fragment's.
        bannerAdapter = new HomeBannerAdapter(homeViewModel.banners);
        getBannerView()
                .addBannerLifecycleObserver(getViewLifecycleOwner())//添加生命周期观察者
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(activity));
    }


    /**
     * Binds action items that show an icon and a title. The item label serves both as the
     * displayed text and as the key onActionClicked matches on.
     */
    public class TextActionAdapter extends BaseItemAdapter<Item, ItemActionBinding> {

        public TextActionAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(ItemActionBinding binding, Item item, RecyclerView.ViewHolder holder) {
            // 绑定文本按钮
            binding.ivIcon.setBackgroundResource(item.getIconRes());
            String action = item.getLabel();
            binding.tvTitle.setText(action);
            // The item whose label equals the float switch hint string becomes floatSwitchView, so
            // the visibility observer marks that icon as selected.
            if(activity.getString(R.string.home_float_switch_hint).equals(action)){
                floatSwitchView = binding.ivIcon;
            }
            binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String action = item.getLabel();
                    onActionClicked(action);
                }
            });
        }
    }

    /**
     * Binds icon-only action items. The label is not displayed here but is still the key passed to
     * onActionClicked.
     */
    public class IconActionAdapter extends BaseItemAdapter<Item, ItemIconActionBinding> {

        public IconActionAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(ItemIconActionBinding binding, Item item, RecyclerView.ViewHolder holder) {
            // 绑定图标按钮
            binding.iconView.setImageResource(item.getIconRes());
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String action = item.getLabel();
                    onActionClicked(action);
                }
            });
        }
    }

    /**
     * Resource strings are compared in order and the first match wins; a null or unknown label
     * does nothing. For the float settings and change-sound actions, a missing record-audio
     * permission triggers a request and returns without navigating, so the user has to tap again
     * once it is granted.
     */
    public void onActionClicked(String action) {
        if (activity.getResources().getString(R.string.home_action_collection).equals(action)) {
            getNavController().navigate(R.id.showVoiceCollectFragment);
        } else if (activity.getResources().getString(R.string.home_action_float_setting).equals(action)) {
            if (!hasRecordAudioPermission()) {
                requestRecordAudioPermission();
                return;
            }
            getNavController().navigate(R.id.showFloatSettingFragment);
        } else if (activity.getResources().getString(R.string.home_action_my_sound).equals(action)) {
            // 我的声音
            Bundle bundle = VoiceListFragment.createArguments("MY_VOICE_LIST");
            // VoiceListFragment gets the "MY_VOICE_LIST" argument so it lists the user's own
            // recordings.
            getNavController().navigate(R.id.showVoiceListFragment, bundle);
        } else if (activity.getResources().getString(R.string.home_action_sound_list).equals(action)) {
            // 声音列表
            getActivityViewModel(HomeUiState.class).tabTitle
                    .postValue(activity.getResources().getString(R.string.home_action_sound_list));
        } else if (activity.getResources().getString(R.string.home_action_change_sound).equals(action)) {
            // 切换音色
            if (!hasRecordAudioPermission()) {
                requestRecordAudioPermission();
                return;
            }
            getNavController().navigate(R.id.showEffectFragment);
        } else if (activity.getResources().getString(R.string.home_action_change_sound_course).equals(action)) {
            // The course action and the banner recommendation action open the same URL with the
            // same colour set.
            BrowserActivity.startBrowserWithStyle(BrowserActivity.SOUND_TRANSFORMER_URL, activity,
                    new ColorConfig(
                            R.color.white,
                            R.color.main_activity_background,
                            R.color.white,
                            false,
                            R.color.color_2B293E
                    ));
        } else if (activity.getResources().getString(R.string.home_banner_change_sound_recommend).equals(action)) {
            BrowserActivity.startBrowserWithStyle(BrowserActivity.SOUND_TRANSFORMER_URL, activity,
                    new ColorConfig(
                            R.color.white,
                            R.color.main_activity_background,
                            R.color.white,
                            false,
                            R.color.color_2B293E
                    ));
        } else if (activity.getString(R.string.home_float_switch_hint).equals(action)){
            toggleFloatWindow();
        }
    }
}
