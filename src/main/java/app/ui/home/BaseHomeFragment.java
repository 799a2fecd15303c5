/*
 * Abstract home screen that keeps a TabLayout and a ViewPager in step. Tabs are built first, from
 * the view model's title and icon arrays and then from the VipApplication pay listeners. Pages
 * come later, when the config ready flag first emits, from the subclass's populateFragments plus
 * the listener fragments. Selecting a tab moves the pager, and activity-level view model events
 * select tabs by index or by title. While alive, it also watches fragment creation across the
 * activity to trigger a limited splash ad, and on resume it may send a paid, logged-out user to
 * login.
 */
package app.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.appbase.R;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.log.QLog;
import app.common.main.HomeUiState;
import app.vip.MmkvSettings;
import app.vip.ViewModeConstants;
import app.vip.VipApplication;
import app.vip.core.databinding.HomeBinding;
import app.common.module.pay.PayStatus;
import zallenor.ytdy.splash.SplashAdManager;
import app.common.main.splash.SplashFragment;
import app.item.FragmentTab;

abstract public class BaseHomeFragment extends BaseNavFragment {

    private HomeBinding binding;
    private HomeViewModel homeViewModel;
    private HomeUiState adViewModel;
    private static final String TAG5 = BaseHomeFragment.class.getSimpleName();
    /**
     * Page fragments in tab order. setupPager clears and refills this list, and addFragment
     * changes it in place. The adapter keeps its own copy, so edits reach the pager only through
     * setFragments.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until setupPager runs; addFragment checks for that before pushing the list.
     */
    private HomePagerAdapter pagerAdapter;

    @Override
    public void onViewReady() {
        binding = (HomeBinding) getBinding();
        setupTabListener();
        // Each pay listener gets a tab with no fragment yet, using its tag as the title and its
        // name value as the tab index.
        if (BaseApplication.getInstance() instanceof VipApplication) {
            for (FragmentTab fragmentTab : ((VipApplication) BaseApplication.getInstance()).getPayListeners()) {
                addTabWithFragment(fragmentTab.getTag(), fragmentTab.getIconRes(), fragmentTab.getNameRes(), null);
            }
        }
        // Runs setupPager on the first emission whatever its Boolean value, then removes itself so
        // the pager is built only once. LiveData delivers an already-set value on observe, so a
        // ready flag set earlier still triggers it.
        getConfigViewModel().readyLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                setupPager();
                getConfigViewModel().readyLiveData.removeObserver(this);
            }
        });
        binding.vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVipButtonClick();
            }
        });
    }

    /**
     * Empty hook for subclasses, called from the VIP button's click listener.
     */
    public void onVipButtonClick() {

    }

    /**
     * The value goes straight to setBackgroundColor, so callers must pass a resolved color, not a
     * resource id.
     */
    public void setTopBackgroundColor(int colorRes) {
        binding.backgroundLayout.setBackgroundColor(colorRes);
    }

    private void setupTabListener() {
        // The tabs are built before the listener is added, so the selections made while building
        // them do not fire onTabSelected.
        setupTabs();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding.viewPager.setCurrentItem(position);
                // Every tab gets its custom view in addTabWithFragment, so this lookup relies on
                // tabs being added only through that method.
                View customView = binding.tabLayout.getTabAt(position).getCustomView();
                TextView tvName = customView.findViewById(R.id.tv_item_name);
                onTabTextChanged(binding.tabLayout, tvName, tvName.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Empty hook for subclasses to style the selected tab's label. It is called on each tab
     * selection and once for the first tab at the end of setupTabs.
     */
    public void onTabTextChanged(TabLayout tabLayout, TextView tvName, String s) {

    }

    /**
     * Expects at least one title, because tab 0 is read after the loop. When the boolean resource
     * is set, the icon array must be non-null and match the titles in length: 4 titles and 3 icons
     * throw IllegalArgumentException before any tab is added.
     */
    private void setupTabs() {
        String[] tabTitles = homeViewModel.getTabTitles();
        boolean activeIcon = getResources().getBoolean(R.bool.home_bottom_tab_active_icon);
        int[] tabIcons = homeViewModel.getTabIcons();
        if (activeIcon) {
            Objects.requireNonNull(tabIcons, "home_bottom_tab_active_icon = true ,R.array.array_bottom_tab_icon不能为空");
            if (tabIcons.length != tabTitles.length) {
                throw new IllegalArgumentException("R.array.array_bottom_tab_icon length != R.array.array_bottom_tab_title length");
            }
        }
        for (int i = 0; i < tabTitles.length; i++) {
            if (activeIcon) {
                addTabItem(tabTitles[i], tabIcons[i], i);
            } else {
                // Icon 0 makes addTabWithFragment use the inactive text size and draw no icon.
                addTabItem(tabTitles[i], 0, i);
            }
        }
        View customView = binding.tabLayout.getTabAt(0).getCustomView();
        TextView tvName = customView.findViewById(R.id.tv_item_name);
        onTabTextChanged(binding.tabLayout, tvName, homeViewModel.getTabTitles()[0]);
        if (activeIcon) {
            //图标风格去除下划线
            binding.tabLayout.setSelectedTabIndicatorHeight(0);
        }
        binding.tabLayout.invalidate();
    }

    public TextView addTabItem(String title, int iconRes, int index) {
        return addTabWithFragment(title, iconRes, index, null);
    }

    /**
     * Inserts a tab at index, inflates the shared item layout as its custom view, and returns the
     * label so callers can restyle it. The index must lie between 0 and the current tab count.
     */
    public TextView addTabWithFragment(String title, int iconRes, int index, Fragment fragment) {
        TabLayout.Tab tab = newTab();
        binding.tabLayout.addTab(tab, index);
        binding.tabLayout.getTabAt(index).setCustomView(R.layout.layout_home_menu_item);
        TextView tvName = binding.tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_item_name);
        tvName.setText(title);
        // A non-zero icon is drawn above the text at its intrinsic bounds, with the active-icon
        // text size; zero gives only the inactive text size.
        if (iconRes != 0) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_active_icon_text_size));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), iconRes, null);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_inactive_icon_text_size));
        }
        // A null fragment adds nothing to the list, but it still refreshes an existing adapter.
        addFragment(index, fragment);
        // Tab 0 is selected again after every insertion, so adding tabs never leaves a later tab
        // current.
        binding.tabLayout.getTabAt(0).select();
        return tvName;
    }

    private TabLayout.Tab newTab() {
        return binding.tabLayout.newTab();
    }

    /**
     * Out-of-range indexes are ignored, because getTabAt returns null for them.
     */
    public void selectTabAt(int index) {
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(index);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Rebuilds the page list from scratch: the subclass fills it in tab-title order, then the
     * listener fragments are inserted.
     */
    private void setupPager() {
        fragments.clear();
        String[] tabTitles = homeViewModel.getTabTitles();
        populateFragments(fragments, tabTitles);
        if (BaseApplication.getInstance() instanceof VipApplication) {
            for (FragmentTab fragmentTab : ((VipApplication) BaseApplication.getInstance()).getPayListeners()) {
                // Inserted at the positions their tabs took in onViewReady. Each position must not
                // exceed the list size at that point.
                addFragment(fragmentTab.getNameRes(), fragmentTab.getFragment());
            }
        }
        // The new adapter copies the list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
        // visible page reaches the resumed state.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not recreate pages. With 5 pages, up to 5 on each side are retained.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inserting shifts later pages to the right: inserting X at index 1 into A, B, C gives A, X,
     * B, C. An index above the list size throws IndexOutOfBoundsException.
     */
    public void addFragment(int index, Fragment fragment) {
        if (fragment != null) fragments.add(index, fragment);
        if (pagerAdapter != null) {
            pagerAdapter.setFragments(fragments);
        }
    }

    /**
     * Subclasses add one fragment per tab title here, in the same order as the tabs.
     */
    public abstract void populateFragments(List<Fragment> fragments, String[] tabTitles);

    @Override
    public void initFragment() {
        // Both view models are read by onViewReady, observeViewModel and getBindingConfig, so this
        // must run before them.
        adViewModel = getActivityViewModel(HomeUiState.class);
        homeViewModel = getSelfViewModel(HomeViewModel.class);
    }

    /**
     * Pager adapter over its own copy of the fragment list, so pages can be inserted or replaced
     * at run time instead of being fixed by position.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final FragmentManager fragmentManager;

        public HomePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
            if (fragmentList == null) return;
            this.fragmentList.addAll(fragmentList);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            Fragment fragment = (Fragment) object;
            // POSITION_NONE makes the ViewPager destroy that page on notifyDataSetChanged. A kept
            // fragment reports its new index, so after X is inserted at 1 into A, B, C, page B
            // reports 2.
            if (fragment.isAdded() && fragmentList.contains(object)) {
                return fragmentList.indexOf(object);
            }
            return POSITION_NONE;
        }

        // Adds the list's fragment directly when the restored one is a different instance
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page restored under this position's tag that the list no longer holds is removed
            // first, so that it does not stay attached beside the list's page.
            Fragment restored = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
            if (restored != null && !fragmentList.contains(restored)) {
                fragmentManager.beginTransaction().remove(restored).commitNowAllowingStateLoss();
            }
            // The superclass looks the page up by the same tag and either reuses it or creates it
            // through getItem.
            Object item = super.instantiateItem(container, position);
            Object object = fragmentList.get(position);
            // When the tagged page is a different instance, the list's fragment is added to the
            // container without that tag, so later tag lookups for this position will not find it.
            if (item == object) return item;
            fragmentManager.beginTransaction()
                    .add(container.getId(), (Fragment) object)
                    .commitNowAllowingStateLoss();
            return object;
        }

        // Fragments no longer in the list are removed instead of detached
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (fragmentList.contains(object)) {
                super.destroyItem(container, position, object);
            } else {
                fragmentManager.beginTransaction()
                        .remove((Fragment) object)
                        .commitNowAllowingStateLoss();
            }
        }

        /**
         * Null is ignored. Otherwise the copy is replaced, and notifyDataSetChanged re-runs
         * getItemPosition for every current page.
         */
        public void setFragments(List<Fragment> fragments) {
            if (fragments == null) return;
            fragmentList.clear();
            fragmentList.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    // Shows a splash ad whenever a page is created inside a NavHostFragment
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            QLog.debug(TAG5, "onFragmentCreated: " + f.getClass().getSimpleName());
            // Only BaseFragment children of a NavHostFragment pass these checks; home fragments
            // and the splash fragment are skipped.
            if (!(f instanceof BaseFragment)) return;
            Fragment parentFragment = f.getParentFragment();
            if (parentFragment == null) return;
            QLog.debug(TAG5, "onFragmentCreated manager parentFragment: " + parentFragment.getClass().getSimpleName());
            if (f instanceof BaseHomeFragment) return;
            if (!(parentFragment instanceof NavHostFragment)) return;
            if (f instanceof SplashFragment) return;
            QLog.debug(TAG5, "onFragmentCreated: ShowAd");
            SplashAdManager.getInstance().showLimitedSplash(activity, 3, SplashActivity.class,
                    LocalSettings.getInstance().getAdLastTime(),
                    MmkvSettings.getInstance().getAdLimitIntervals());
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recursive registration also reports fragments created in child managers, which is where
        // NavHostFragment destinations live. onDestroy unregisters the callbacks so the activity
        // stops calling into this fragment.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // if the view is recreated.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a paid order and payment available posts a new check, run 800 ms later
        // on the current thread's looper.
        if (PayStatus.isOrderPaid() && PayStatus.isPayAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    redirectToLoginIfNeeded(activity);
                }
            }, 800);

        }
    }

    private void observeViewModel() {
        // An index event selects that tab; null or out-of-range indexes do nothing.
        adViewModel.showAd.observe(getViewLifecycleOwner(), integer -> selectTab(integer));
        adViewModel.tabTitle.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int tabCount = binding.tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        View customView = tabAt.getCustomView();
                        if (customView != null) {
                            TextView textView = customView.findViewById(R.id.tv_item_name);
                            // Labels are compared after trimming, and the first matching tab wins.
                            if (textView != null && s.equals(textView.getText().toString().trim())) {
                                tabAt.select();
                                break;
                            }
                        }
                    }
                }
                // The value is reset to null even when nothing matched. A re-delivered value then
                // finds it empty and returns early.
                adViewModel.tabTitle.postValue(null);
            }
        });
    }

    /**
     * Changes the home view model's own flag, not the activity-level showAd observed above.
     */
    public void dismissAdOverlay() {
        homeViewModel.dismissAd();
    }

    private void selectTab(Integer o) {
        if (o != null) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(o);
            if (tabAt != null) {
                tabAt.select();
            }
        }
    }

    private void redirectToLoginIfNeeded(Activity activity) {
        UserInfoManager instance = UserInfoManager.getInstance();
        boolean login = instance.isLogin();
        if (!login) {
            LoginActivity.launch(activity, "login");
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.tab_fragment, ViewModeConstants.DEFAULT_MODE, homeViewModel);
    }

    @Override
    public String getPageName() {
        return ("应用主页面");
    }
}
