/*
 * Tutorial dialog fragment that binds the tutorial_fragment layout to a fragment-scoped
 * TutorialViewModel and reports a page name and a suffix for the page.
 */
package app.voice.ui.page.tutorial;

import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.TabEntry;
import org.melnodex.audio.changer.BR;
import app.voice.ui.base.VoiceBaseFragment;

public class TutorialFragment extends VoiceBaseFragment {

    /**
     * Fragment-scoped and separate from the activity-scoped model held in VoiceBaseFragment,
     * despite the shared name.
     */
    private TutorialViewModel viewModel2;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public TabEntry getDataBindingConfig() {
        // Passes viewModel2 as it is at call time, which is null unless initViews has already run.
        return new TabEntry(R.layout.tutorial_fragment, BR.VIEW_MODEL_ID, viewModel2);
    }

    @Override
    public void initViews() {
        viewModel2 = getSelfViewModel(TutorialViewModel.class);
    }

    @Override
    public String getPageName() {
        return "语音变声使用教程弹窗";
    }

    @Override
    public String getPageSuffix() {
        return "TutorialFragment";
    }

}
