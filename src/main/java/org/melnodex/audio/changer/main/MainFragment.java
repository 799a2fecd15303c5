/*
 * Fills the base main fragment's page list by comparing each tab title with localized tab-name
 * strings and creating the matching screen fragment.
 */
package org.melnodex.audio.changer.main;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.melnodex.audio.changer.R;


import app.ui.main.screens.home.HomeFragment;
import app.ui.main.screens.mine.VoiceMineFragment;
import app.ui.main.screens.voicetab.VoiceTabFragment;

public class MainFragment extends app.main.feature.ui.main.MainFragment {

    @Override
    public void populateFragments(List<Fragment> fragments, String[] titles) {
        // Fragments are added in title order. A title matching none of the three strings adds
        // nothing, so the fragment list can end up shorter than the titles array.
        for (String item : titles) {
            if (getString(R.string.bottom_tab_home).equals(item)) {
                fragments.add(HomeFragment.newInstance("TYPE_HOME"));
            } else if (getString(R.string.bottom_tab_voice).equals(item)) {
                fragments.add(VoiceTabFragment.newInstance("TYPE_VOICE_PACKAGE"));
            } else if (getString(R.string.bottom_tab_mine).equals(item)) {
                fragments.add(VoiceMineFragment.create());
            }
        }
    }

}
