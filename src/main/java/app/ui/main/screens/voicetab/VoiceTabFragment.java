package app.ui.main.screens.voicetab;

import android.os.Bundle;

import org.melnodex.audio.changer.BR;
import org.melnodex.audio.changer.R;

import app.ui.voice.page.home.HomeFragment;
import zallenor.ytdy.aatepdp.TabEntry;

/**
 * Differs from HomeFragment only in its layout and the ids its binding reads the action adapters
 * under; all other behaviour comes from HomeFragment.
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

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(getLayoutRes(), BR.vm, homeViewModel)
                .addExtra(BR.click, new HomeActions())
                .addExtra(BR.actionAdapter, new TextActionAdapter(activity, R.layout.item_action))
                .addExtra(BR.iconActionAdapter, new IconActionAdapter(activity, R.layout.item_icon_action));
    }

}
