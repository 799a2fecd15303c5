/*
 * Hosts the welcome pages in a full-screen, non-cancelable dialog containing a ViewPager2.
 * initViews passes the two array resource ids from the arguments to WelcomeViewModel.loadPages,
 * and the resulting list becomes one WelcomeChildFragment per item, served by a
 * FragmentStateAdapter. Page taps arrive through the shared finishRequest, nextRequest and
 * actionRequest LiveData. Each of those observers resets its value to null after acting, so the
 * same request is not handled twice. A true pay result, a finish or next request, or the complete
 * action can close the dialog.
 */
package app.core.vip.ui.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pridelor.appbase.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.BaseDialogFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import pay.sdk.core.PayAdManager;
import app.vip.ViewModeConstants;
import app.vip.VipViewModel;
import app.vip.core.databinding.ViewPagerBinding;
import app.common.module.pay.PayStatus;
import app.core.vip.ui.welcome.SolroVik.WelcomeItem;

public class WelcomeDialogFragment extends BaseDialogFragment {

    private final List<Fragment> fragmentList = new ArrayList<>();

    private WelcomeViewModel welcomeViewModel;

    private static String loginTag = "login";

    /**
     * This is the config hides-switch text. It stays null until appConfigLiveData delivers an
     * entity, and the complete action starts payment only once it is set and lacks the login tag.
     */
    private String hidesSwitch;

    private ViewPagerBinding binding;

    /**
     * Both ids must name array resources of equal length, because loadPages compares their
     * lengths.
     */
    public static WelcomeDialogFragment newInstance(int arrayBackgroundColorResId, int arrayBackgroundIconResId) {
        WelcomeDialogFragment welcomeDialogFragment = new WelcomeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arrayBackgroundColorResId", arrayBackgroundColorResId);
        bundle.putInt("arrayBackgroundIconResId", arrayBackgroundIconResId);
        welcomeDialogFragment.setArguments(bundle);
        return welcomeDialogFragment;
    }

    @Override
    public TabEntry getDataBindingConfig() {
        return new TabEntry(
                R.layout.welcome_fragment_dialog,
                ViewModeConstants.viewModelVariableId,
                getSelfViewModel(VipViewModel.class));
    }

    @Override
    public void initViews() {
        welcomeViewModel = getActivityViewModel(WelcomeViewModel.class);

        //获取参数,加载数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            int colorResId = bundle.getInt("arrayBackgroundColorResId");
            int iconResId = bundle.getInt("arrayBackgroundIconResId");
            welcomeViewModel.loadPages(colorResId, iconResId);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a full-screen theme without a title bar; it is set in onCreate so that it takes
        // effect before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.FullSreenDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置不可取消
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so back never closes the dialog, while
            // other keys pass through.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // 禁止按返回键关闭弹窗
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        binding = (ViewPagerBinding) getBinding();

        observeViewModels();
    }

    private void observeViewModels() {
        getViewModel().payResult.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    if (isAdded()) {
                        dismiss();
                    }
                }
                // The observer removes itself after its first callback, whatever the value, so
                // only the first payResult emission can dismiss the dialog.
                getViewModel().payResult.removeObserver(this);
            }
        });

        welcomeViewModel.welcomeItems.observe(getViewLifecycleOwner(), welcomeItems -> {
            if (welcomeItems !=null) {
                for (WelcomeItem item : welcomeItems) {
                    WelcomeChildFragment welcomeChildFragment = WelcomeChildFragment.newInstance(item);
                    // One child fragment is created per item, in list order, so the page index
                    // equals the item index.
                    fragmentList.add(welcomeChildFragment);
                }
                setupAdapter();
            }
        });

        welcomeViewModel.finishRequest.observe(getViewLifecycleOwner(), position -> {
            if (position != null) {
                dismissAllowingStateLoss();
                // The reset uses postValue, so the null arrives later and is ignored by the null
                // check.
                welcomeViewModel.finishRequest.postValue(null);
            }
        });

        welcomeViewModel.nextRequest.observe(getViewLifecycleOwner(), actionText -> {
            if (actionText != null) {
                dismissAllowingStateLoss();
                welcomeViewModel.nextRequest.postValue(null);
            }
        });

        welcomeViewModel.actionRequest.observe(getViewLifecycleOwner(), actionText -> {
            if (actionText != null) {
                if (activity.getResources().getString(R.string.welcome_next_text).equals(actionText)) {
                    // Advances one page; in a three-page list, a tap on page 0 moves to page 1.
                    // Only pages before the last carry the next label.
                    binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
                } else if (activity.getResources().getString(R.string.welcome_complete_text).equals(actionText)) {
                    // Payment starts only when PayAdManager reports it open and the hides switch
                    // is known and does not contain login. Separately, the dialog is dismissed
                    // only when PayStatus.canPayNow() returns false.
                    if (new PayAdManager().isPayOpen() && hidesSwitch != null && !hidesSwitch.contains(loginTag)) {
                        new PayAdManager().startPay(activity);
                    }
                    if (!PayStatus.canPayNow()) {
                        dismissAllowingStateLoss();
                    }
                }
                welcomeViewModel.actionRequest.postValue(null);
            }
        });

        getViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), entity -> {
            if (entity != null) {
                // A missing hides switch is stored as an empty string, which contains no login tag
                // and so lets payment start.
                String hidesSwitch = entity.getHidesSwitch();
                if (hidesSwitch == null) {
                    hidesSwitch = "";
                }
                this.hidesSwitch = hidesSwitch;
            }
        });
    }

    @Override
    public String getPageName() {
        return "引导页主页面";
    }

    @Override
    public String getPageSuffix() {
        return "WelcomeFragmentDialog";
    }


    /**
     * createFragment returns the prebuilt instances from fragmentList rather than building new
     * ones, and the item count follows the list size.
     */
    private void setupAdapter() {
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        binding.viewPager.setAdapter(adapter);
    }
}
