/*
 * Shows one toggle for personalised ads under the about section's title and back icon. The toggle
 * starts from the stored LocalSettings value, and each flip is written straight back with no
 * confirm step.
 */
package com.pridelor.appbase.ui.about;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.appbase.R;

import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.LocalSettings;
import zallenor.ytdy.aatepdp.TabEntry;
import app.vip.ViewModeConstants;
import app.vip.core.databinding.IndividualityAdSettingFragmentBinding;

/**
 * Personalised-ads setting reached from the about page: one switch that sets
 * LocalSettings' individuality ad switch, which the splash code reads.
 */
public class IndividualityAdSettingFragment extends BaseFragment {

    /**
     * Nothing is set up here; all view work waits for onViewCreated, when the binding exists.
     */
    @Override
    public void initFragment() {
    }

    @Override
    public TabEntry getBindingConfig() {
        // The layout binds no view model.
        return new TabEntry(R.layout.individuality_ad_setting_fragment, ViewModeConstants.VIEW_MODEL_VARIABLE, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.about_fragment_text_individuality_setting_title);
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.about_fragment_toolbar_back_icon, null));
        // This cast holds only because getBindingConfig names individuality_ad_setting_fragment as
        // the layout.
        IndividualityAdSettingFragmentBinding binding = (IndividualityAdSettingFragmentBinding) getBinding();
        // The checked state is set before the listener is attached, so the stored value is not
        // written back as if it were a user change.
        binding.switchIndividualityAd.setChecked(LocalSettings.getInstance().isIndividualityAdSwitch());
        binding.switchIndividualityAd.setOnCheckedChangeListener(
                (buttonView, isChecked) -> LocalSettings.getInstance().setIndividualityAdSwitch(isChecked));
    }
}
