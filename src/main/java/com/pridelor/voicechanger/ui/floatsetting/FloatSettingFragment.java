package com.pridelor.voicechanger.ui.floatsetting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;

import java.util.List;

import zallenor.ytdy.aatepdp.TabEntry;
import app.video.common.style.ColorConfig;
import org.melnodex.audio.changer.BR;
import app.core.main.bean.MenuItem2;
import app.core.voice.databinding.FloatSettingFragmentBinding;
import app.core.voice.databinding.ItemSettingListBinding;
import app.core.ui.page.floatsetting.FloatSettingViewModel;
import app.voice.main.ui.floating.viewmodel.PanelViewModel;
import app.core.ui.page.dialog.EffectChooserDialog;
import app.core.ui.page.dialog.PlayDelayDialog;
import zallenor.ytdy.aatepdp.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * Settings page for the floating window, shown as a data-bound list of MenuItem2 rows. Each row is
 * identified only by comparing its title with a string resource. Tapping a row's switch icon
 * starts or stops FloatWindowService. Tapping the row opens a play-delay dialog or an effect
 * chooser. The panel view model's visible state is copied onto the switch row's hidden flag.
 * getBindingConfig creates the adapter that both observers use, so it must run before settingItems
 * delivers a list.
 */
public class FloatSettingFragment extends BaseFragment {
    private static final String TAG = FloatSettingFragment.class.getSimpleName();


    private FloatSettingViewModel viewModel;

    private FloatSettingFragmentBinding floatHost;

    private PanelViewModel panelViewModel;

    private SettingAdapter settingAdapter;

    @Override
    public void initFragment() {
        // viewModel is tied to this fragment, while panelViewModel comes from the base class's
        // provider and is shared on whatever scope that provider uses.
        viewModel = getFragmentViewModel(this, FloatSettingViewModel.class);
        panelViewModel = getViewModelProvider().get(PanelViewModel.class);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        floatHost = (FloatSettingFragmentBinding) getBinding();
        setupTitleBar();
        observeViewModels();
    }

    @Override
    public int getToolbarMenuRes() {
        return R.menu.menu_voice_effect;
    }

    private void setupTitleBar() {
        setTitleRes(R.string.float_view_setting_title);
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null));
    }

    private void startFloatWindow() {
        FloatWindowService.start(activity);
    }

    @Override
    public void onMenuItem(MenuItem item) {
        super.onMenuItem(item);
        // Every menu item opens the same styled browser page; the item itself is not checked.
        BrowserActivity.startBrowserWithStyle(BrowserActivity.SOUND_TRANSFORMER_URL, activity, new ColorConfig(R.color.white, R.color.main_activity_background, R.color.white, false, R.color.color_2B293E));
    }

    private void observeViewModels() {

        viewModel.settingItems.observe(getViewLifecycleOwner(), new Observer<List<MenuItem2>>() {
            @Override
            public void onChanged(List<MenuItem2> menuItems) {
                if (menuItems != null) {
                    // Posting null clears the value, so each list is used only once and is not
                    // delivered again after the view is rebuilt; the null that arrives later is
                    // skipped by the check above.
                    viewModel.settingItems.postValue(null);
                    settingAdapter.setList(menuItems);
                }
            }
        });
        panelViewModel.getVisibleState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEnabled) {
                // When the window is visible (true), the float-switch row gets hidden set to true;
                // null values and calls before the adapter exists are ignored.
                if (isEnabled != null && settingAdapter != null) {
                    // mirror the float window state on the float switch item
                    for (MenuItem2 item : settingAdapter.getData()) {
                        // Matching is by the exact text of the resource string, so a row whose
                        // title differs in any character is never updated.
                        if (activity.getResources().getString(R.string.float_setting_float_switch).equals(item.getTitle())) {
                            item.setHidden(isEnabled);
                        }
                    }
                    // Rebinds every row so that the changed hidden flag reaches the bound layout.
                    settingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public TabEntry getBindingConfig() {
        // The adapter is created here and passed to the layout binding as the BR.adapter variable
        // next to the view model.
        settingAdapter = new SettingAdapter(R.layout.item_setting_list);
        return new TabEntry(R.layout.float_setting_fragment, BR.viewModel, viewModel).addExtra(BR.adapter, settingAdapter);
    }

    public class SettingAdapter extends BaseQuickAdapter<MenuItem2, BaseDataBindingHolder<ViewDataBinding>> {

        public SettingAdapter(int layoutResId) {
            super(layoutResId);
        }

        private void onSwitchClick(ItemSettingListBinding binding, MenuItem2 item, View view) {
            // The requested state is the opposite of the icon's current selected state; this
            // method does not change that state itself.
            boolean enabled = !binding.iconImage.isSelected();
            toggleFloatWindow(item.getTitle(), enabled);
        }

        private void onTitleClick(MenuItem2 item, View v) {
            showSettingDialog(item.getTitle());
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, MenuItem2 item) {
            // The cast assumes every row uses the item_setting_list layout; a null binding leaves
            // the row unbound.
            ItemSettingListBinding binding = (ItemSettingListBinding) holder.getDataBinding();
            if (binding != null) {
                binding.setItem(item);
                // Listeners are set again on each bind, so a recycled view always acts on the item
                // it currently shows.
                binding.itemContainer.setOnClickListener(view -> onTitleClick(item, view));
                binding.iconImage.setOnClickListener(view -> onSwitchClick(binding, item, view));
            }
        }
    }

    private void toggleFloatWindow(String item, boolean enabled) {
        // Only the float-switch row starts or stops the service; taps on other rows' icons do
        // nothing.
        if (activity.getResources().getString(R.string.float_setting_float_switch).equals(item)) {

            if (enabled)
                startFloatWindow();
            else FloatWindowService.stop(activity);
        }
    }

    private void showSettingDialog(String item) {

        // Each title is checked against the delay, voice-change and background resource strings; a
        // title that matches none opens no dialog.
        if (activity.getResources().getString(R.string.float_setting_playdelayed).equals(item)) {

            PlayDelayDialog.newInstance().showDialog(getChildFragmentManager());
        } else if (activity.getResources().getString(R.string.float_setting_voice_change).equals(item)) {

            // The two effect choosers differ only in the boolean passed to the dialog; in both, a
            // changed choice calls panelViewModel.selectItem().
            EffectChooserDialog dialog = new EffectChooserDialog(activity, true);
            dialog.setOnChooseChangedListener(new EffectChooserDialog.OnChooseChangedListener() {
                @Override
                public void onChooseChanged() {
                    panelViewModel.selectItem();
                }
            });
            dialog.show();

        }
        if (activity.getResources().getString(R.string.float_setting_voice_change_background).equals(item)) {

            EffectChooserDialog dialog = new EffectChooserDialog(activity, false);
            dialog.setOnChooseChangedListener(new EffectChooserDialog.OnChooseChangedListener() {
                @Override
                public void onChooseChanged() {
                    panelViewModel.selectItem();
                }
            });
            dialog.show();

        }
    }
}
