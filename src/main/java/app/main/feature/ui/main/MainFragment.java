/*
 * Main tabbed page built on BaseHomeFragment. It creates one child fragment for each bottom-tab
 * title it recognizes and reports every fragment's resume and pause to AppLog. The lifecycle
 * callbacks are registered in onCreate and removed in onDestroy, so reporting lasts only as long
 * as this fragment exists.
 */
package app.main.feature.ui.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.AppLog;
import com.pridelor.voicechanger.R;

import java.util.List;

import app.ui.home.BaseHomeFragment;
import app.ui.voice.page.home.HomeFragment;
import app.main.voice.ui.mine.MineFragment;

/**
 * 主页面 fragment
 */
public class MainFragment extends BaseHomeFragment {

    @Override
    public void initFragment() {
        super.initFragment();
        // Obtains a MainViewModel scoped to this fragment, and its constructor runs the
        // first-launch setup.
        getSelfViewModel(MainViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true as the second argument also reports fragments nested inside other
        // fragments, not only direct children.
        activity
                .getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same callback instance that onCreate added, so no reporting continues after
        // this fragment is destroyed.
        activity
                .getSupportFragmentManager()
                .unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Applies to every fragment in the activity's manager, including this one, and passes each
     * fragment's context to AppLog.
     */
    private final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            super.onFragmentPaused(fm, fragment);
            AppLog.onPause(fragment.getContext());
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            super.onFragmentResumed(fm, fragment);
            AppLog.onResume(fragment.getContext());
        }
    };

    @Override
    public void populateFragments(@NonNull List<Fragment> fragments, String[] titles) {
        // Fragments are added in the order of titles. Two titles share HomeFragment with a
        // different type argument, and a title matching none of the three strings adds nothing.
        for (String title : titles) {
            if (getString(R.string.bottom_tab_home).equals(title)) {
                Fragment homeFragment = HomeFragment.newInstance(
                        "TYPE_HOME");

                fragments.add(homeFragment);
            }
            else if (getString(R.string.bottom_tab_voice).equals(title)) {
                fragments.add(HomeFragment.newInstance(
                        "TYPE_VOICE_PACKAGE"));
            }
            else if (getString(R.string.bottom_tab_mine).equals(title)) {
                fragments.add(MineFragment.newInstance());
            }
        }
    }

    /**
     * The prefix and suffix are the two parts of this page's name.
     */
    @Override
    public String getPageNamePrefix() {
        return "应用主页面";
    }

    @Override
    public String getPageNameSuffix() {
        return "MainFragment";
    }
}
