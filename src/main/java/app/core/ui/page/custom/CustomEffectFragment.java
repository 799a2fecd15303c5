/*
 * Shows the current voice settings from the activity-scoped EffectViewModel as a header with tempo
 * and pitch sliders, and lets the user save them under a name. initFragment must run before
 * onViewCreated, because it fills both view-model fields that the view code and getBindingConfig
 * use. While a slider is dragged only its label changes; the shared settings object is written and
 * passed to updateSettings when the touch ends. Saving opens SaveNameDialog with a generated
 * default name and stores the settings only when the name passes the uniqueness check.
 */
package app.core.ui.page.custom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.Slider;
import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.TabEntry;
import app.main.audio.model.VoiceSettings;
import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;
import app.core.ui.databinding.VoiceCustomFragmentBinding;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.core.ui.page.dialog.SaveNameDialog;
import com.app.ui.voice.effect.VoiceEffectViewModel;
import app.core.common.util.ToastHelper;
import com.bumptech.glide.Glide;

//自定义
@SuppressLint("RestrictedApi")
public class CustomEffectFragment extends BaseFragment {

    private static final String TAG = CustomEffectFragment.class.getSimpleName();

    public static CustomEffectFragment newInstance() {
        return new CustomEffectFragment();
    }

    private VoiceCustomFragmentBinding binding;
    private EffectViewModel effectViewModel;
    private VoiceEffectViewModel repository;

    @Override
    public void initFragment() {
        effectViewModel = getActivityViewModel(EffectViewModel.class);
        repository = getActivityViewModel(VoiceEffectViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's binding is cast to the type generated for voice_custom_fragment, the
        // layout named in getBindingConfig.
        binding = (VoiceCustomFragmentBinding) getBinding();
        // effectSettings is the single object that every listener below mutates in place, so
        // slider releases and the save callback all see each other's changes.
        VoiceSettings effectSettings = effectViewModel.getCurrentSettings();
        Glide.with(binding.header.ivIcon)
                .load(effectSettings.getIconRes())
                .into(binding.header.ivIcon);
        binding.header.tvName.setText(effectSettings.getTitle());
        int tempo = effectSettings.getOffset();
        int pitch = effectSettings.getHeight();
        // Labels are filled at once from the stored ints, while the slider positions are applied
        // later in the posted runnable.
        updateTempoText(tempo);
        updatePitchText(pitch);
        // The values are set from a posted runnable, so they are applied after this method
        // returns; by then the change listeners are registered, but they ignore non-user changes,
        // so the labels set above stay as they are.
        binding.sliderTempo.post(new Runnable() {
            @Override
            public void run() {
                binding.sliderTempo.setValue(tempo);
                binding.sliderPitch.setValue(pitch);
            }
        });
        binding.bottomBar.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts with the name returned by generateSettingsName, which the user
                // can replace before onSave is called.
                SaveNameDialog saveNameDialog = new SaveNameDialog(activity, effectViewModel.generateSettingsName());
                saveNameDialog.setCallback(new SaveNameDialog.Callback() {
                    @Override
                    public void onSave(String name) {
                        effectSettings.setTitle(name);
                        // Uniqueness is checked within the same male flag. A duplicate shows
                        // a toast and nothing is saved.
                        if (repository.isNameUnique(name, effectSettings.isMale())) {
                            effectViewModel.saveSettings(effectSettings);
                        } else {
                            ToastHelper.showResToast(R.string.voice_effects_toast_has_name);
                        }
                    }
                });
                saveNameDialog.show();
            }
        });
        binding.sliderTempo.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Only user drags refresh the label; the programmatic setValue in the posted
                // runnable reports fromUser false and is skipped. Dragging to 3.6, for example,
                // shows 4.
                if (fromUser) {
                    updateTempoText(value);
                }
            }
        });
        binding.sliderTempo.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The stored value is rounded with Math.round, so a release at 2.5 stores 3 and at
                // -2.5 stores -2.
                int value = roundToInt(slider.getValue());
                // The tempo slider writes through setOffsetX, then the whole settings object is
                // handed to updateSettings.
                effectSettings.setOffsetX(value);
                effectViewModel.updateSettings(effectSettings);
            }
        });
        binding.sliderPitch.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                if (fromUser) {
                    updatePitchText(value);
                }
            }
        });
        binding.sliderPitch.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                int value = roundToInt(slider.getValue());
                // The pitch slider writes through setOffsetY, using the same rounding and update
                // path as tempo.
                effectSettings.setOffsetY(value);
                effectViewModel.updateSettings(effectSettings);
            }
        });
    }

    /**
     * The rounded integer is formatted into the voice_effects_advanced_pitch_value string.
     */
    private void updatePitchText(float value) {
        int valueInt = roundToInt(value);
        binding.tvPitchValue.setText(getString(R.string.voice_effects_advanced_pitch_value, valueInt));
    }

    private void updateTempoText(float value) {
        int valueInt = roundToInt(value);
        binding.tvTempoValue.setText(getString(R.string.voice_effects_advanced_tempo_value, valueInt));
    }

    /**
     * Math.round on a float returns an int, rounding half toward positive infinity: 1.5 gives 2,
     * -1.5 gives -1.
     */
    private int roundToInt(float value) {
        return Math.round(value);
    }

    @Override
    public TabEntry getBindingConfig() {
        // repository is passed as the model for the BR.vm variable of voice_custom_fragment; it is
        // null until initFragment has run.
        return new TabEntry(R.layout.voice_custom_fragment, BR.vm, repository);
    }

    @Override
    public String getPageNamePrefix() {
        return "语音变声_自定义页面";
    }

    @Override
    public String getPageName() {
        return "VoiceCustomFragment";
    }
}
