/*
 * Hosts the voice-effect screen: it binds the layout to an EffectViewModel plus a RecordActions
 * object, fills a three-page effect pager kept in sync with a tab strip, and drives a record
 * button whose shown text acts as its state. Observers on the view model's loading flag and result
 * path reset the record controls and open a share dialog. A granted permission feeds
 * onRecordButtonClick. initFragment has to set viewModel before getBindingConfig and onViewCreated
 * read it.
 */
package com.pridelor.voicechanger.ui.voicechange;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.view.RoundCornerButton;
import com.pridelor.voicechanger.view.ShapePathAnimView;

import java.util.ArrayList;

import zallenor.ytdy.aatepdp.BaseFragment;
import app.core.voice.databinding.VoiceChangeFragmentBinding;
import app.voice.ui.common.share.ShareVoiceDialog;
import com.app.ui.voice.effect.VoiceEffectFragment;
import app.voice.ui.page.tutorial.TutorialFragment;
import app.core.ui.page.custom.CustomEffectFragment;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.base.core.utils.DateUtils;
import zallenor.ytdy.aatepdp.TabEntry;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import org.melnodex.audio.changer.BR;
import app.common.module.pay.PayStatus;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 语音变声页面
 *
 */
public class VoiceChangeFragment extends BaseFragment {

    private static final String TAG = VoiceChangeFragment.class.getSimpleName();

    /**
     * 效果列表
     */
    private String[] effectTitles;
    /**
     * Pages of the effect pager. EffectPagerAdapter reads it by position, so its order must match
     * effectTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 控制
     */
    public RoundCornerButton recordButton;
    public View resultView;

    /**
     * 录制区
     */
    public ShapePathAnimView pathView;
    public TextView timeText;
    /**
     * Obtained in initFragment through getActivityViewModel. The binding, the observers,
     * RecordActions and the button logic all call into it.
     */
    private EffectViewModel viewModel;

    @Override
    public void initFragment() {
        viewModel = getActivityViewModel(EffectViewModel.class);
    }

    @Override
    public void onPermissionGranted(String... permissions) {
        super.onPermissionGranted(permissions);
        // A granted permission is treated as a press on the record button, advancing its
        // text-keyed state by one step.
        onRecordButtonClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.toolbar_title_voice_effect));

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null);
        setNavigationIcon(drawable);

        // The cast expects getBinding to return the binding for voice_change_fragment, the layout
        // named in getBindingConfig.
        final VoiceChangeFragmentBinding bin = (VoiceChangeFragmentBinding) getBinding();
        recordButton = bin.buttonSave;
        resultView = bin.layoutBottom;
        pathView = bin.pathAnimView;
        timeText = bin.textSubtitle;
        setupPager(bin);
        // The complete view hands the finished voice on; its result path opens the share dialog.
        bin.textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.confirmSelection();
            }
        });
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // A true loading value puts the controls into the again-record state. False and
                // null are ignored.
                if (value != null && value) {
                    resetRecordState();
                }
            }
        });
        viewModel.getResultPathLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (!TextUtils.isEmpty(value)) {
                    // Cleared once handled, so the next visit to the screen opens no dialog.
                    viewModel.getResultPathLiveData().postValue(null);
                    ShareVoiceDialog dialog = new ShareVoiceDialog(activity, value);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onMenuItem(MenuItem item) {
        super.onMenuItem(item);
        TutorialFragment dialog = TutorialFragment.newInstance();
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public int getToolbarMenuRes() {
        return R.menu.menu_voice_effect;
    }

    @Override
    public void onPermissionDenied(String... permissions) {
        super.onPermissionDenied(permissions);
        ToastUtils.showShort(activity, getString(R.string.toast_audio_record_denied));
    }


    @Override
    public TabEntry getBindingConfig() {
        // The layout gets viewModel under VIEW_MODEL_ID and a new RecordActions under ACTIONS_ID,
        // so handlers declared in the layout can reach the methods below.
        return new TabEntry(R.layout.voice_change_fragment, BR.VIEW_MODEL_ID, viewModel)
                .addExtra(BR.ACTIONS_ID, new RecordActions());
    }

    /**
     * Handlers exposed to the layout. Each one forwards to the view model or to the permission
     * request.
     */
    public class RecordActions{

        public void requestRecordPermission(){
            // When promptPay returns true, the method returns before the permission request is
            // made.
            if (PayStatus.promptPay(getContext())){
                return;
            }
            requestRecordAudioPermission();
        }

        public void saveRecord() {
            viewModel.saveMixedFile();
        }

        public void stopRecord(){
            viewModel.stopRecorder();
        }

    }


    /**
     * 初始化分类和效果
     */
    private void setupPager(final VoiceChangeFragmentBinding binding) {
        // Clearing first keeps the list from collecting extra pages when the view is created
        // again, since this field belongs to the fragment and outlives its view.
        fragments.clear();
        // Pages 0 and 1 are the same effect fragment built with the false and true flag. Page 2 is
        // the custom effect page.
        fragments.add(VoiceEffectFragment.newInstance(false));
        fragments.add(VoiceEffectFragment.newInstance(true));
        fragments.add(CustomEffectFragment.newInstance());

        binding.viewPager.setAdapter(new EffectPagerAdapter(getChildFragmentManager()));

        // The titles array needs at least three entries, since getPageTitle indexes it with pager
        // positions 0 to 2.
        effectTitles = getResources().getStringArray(R.array.array_voice_effect_title);
		binding.tabLayout.setTabData(effectTitles);
		// Tab taps move the pager and page swipes move the tab, so both stay on the same index.
		// Reselecting a tab does nothing.
		binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				binding.viewPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {
			}

		});
		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			binding.tabLayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
    }


    /**
     * 保存点击
     */
    private void onRecordButtonClick() {
        // The button's text is the state. begin_effect goes to record_effects_completed. That goes
        // to again_record_effects through resetRecordState, and that goes back to begin_effect.
        // Text that matches none of the three leaves everything unchanged.
        if (recordButton.getText().equals(getString(R.string.begin_effect))) {
            pathView.setVisibility(View.VISIBLE);
            pathView.startAnimation(30);
            recordButton.setText(R.string.record_effects_completed);
            recordButton.setColorNormal(ContextCompat.getColor(activity, R.color.main_activity_background));
            recordButton.setTextColor(ContextCompat.getColor(activity, R.color.color_1FD69D));
            resultView.setVisibility(View.VISIBLE);
            recordButton.setText(getString(R.string.record_effects_completed));
            // Playback starts only after the button shows the completed label and colors, so the
            // next press takes the second branch.
            viewModel.startPlayback();
        } else if (recordButton.getText().equals(getString(R.string.record_effects_completed))) {
            resetRecordState();
            // The controls are reset to the again-record state before the recorder is asked to
            // stop.
            viewModel.stopRecorder();
        } else if (recordButton.getText().equals(getString(R.string.again_record_effects))) {
            resultView.setVisibility(View.GONE);
            timeText.setText(R.string.cleae_time_count);
            viewModel.stopPlayer();
            recordButton.setText(R.string.begin_effect);
            recordButton.setColorNormal(ContextCompat.getColor(activity, R.color.colorPrimary));
            recordButton.setTextColor(ContextCompat.getColor(activity, R.color.effects_record_text_color));
        }
    }


    /**
     * Shared by the completed-state click and the loading observer. It hides the path animation
     * and result area, shows the again-record label in red with white text, and sets the time text
     * to the formatted value of zero seconds.
     */
    private void resetRecordState() {
        pathView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        recordButton.setText(R.string.again_record_effects);
        recordButton.setColorNormal(Color.parseColor("#FF6A6A"));
        recordButton.setTextColor(Color.parseColor("#FFFFFF"));
        timeText.setText(DateUtils.formatSeconds(0));
    }


    @Override
    public String getPageName() {
        return "语音变声页面";
    }

    @Override
    public String getPageNameSuffix() {
        return "EffectFragment";
    }

    /**
     * Serves pages straight from fragments and titles from effectTitles. getCount follows
     * fragments only, so the title array must be at least as long.
     */
    public class EffectPagerAdapter extends FragmentPagerAdapter {

        public EffectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return effectTitles[position];
        }
    }
}
