package app.ui.main.screens.voicetab;

import android.os.Bundle;

import org.melnodex.audio.changer.R;

import app.ui.voice.page.home.HomeFragment;

/**
 * Differs from HomeFragment only in its layout; all other behaviour comes from HomeFragmentBase.
 */
public class VoiceTabFragment extends HomeFragment {
    public static VoiceTabFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        VoiceTabFragment fragment = new VoiceTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.duo_voice_tab_fragment;
    }

}
