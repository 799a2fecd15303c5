/*
 * Fragment page that inflates voice_fragment with a FragmentViewModel bound as vm, and returns
 * fixed page name strings.
 */
package app.core.ui.page.voice;

import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.TabEntry;
import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;

public class VoicePackageFragment extends BaseFragment {

    private FragmentViewModel fragmentViewModel;

    public static VoicePackageFragment newInstance() {
        return new VoicePackageFragment();
    }

    @Override
    public void initFragment() {
        // createPageInfo passes this field into TabEntry, so it must be set before that call.
        fragmentViewModel = getSelfViewModel(FragmentViewModel.class);
    }

    @Override
    public void onResume() {
        // Only defers to the base class; nothing else happens on resume.
        super.onResume();
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.voice_fragment, BR.vm, fragmentViewModel);
    }

    @Override
    public String getPageNamePrefix() {
        // Both the prefix and the name are fixed literals that do not depend on any state.
        return "变声语音包页面";
    }

    @Override
    public String getPageName() {
        return "VoiceFragment";
    }
}
