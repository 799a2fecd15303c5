/*
 * One Robolectric test fills a VoiceEffectRecyclerView's adapter with a TitleItem at position 0
 * and a DefaultListItem at position 1. It then asks the GridLayoutManager's span lookup about
 * each, and the title must take all 4 columns while the effect takes 1.
 */
package com.pridelor.voicechanger.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.voice.main.ui.effect.model.TitleItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceEffectRecyclerViewTest {

    @Test
    public void groupHeadersSpanTheRowAndEffectsTakeOneColumn() {
        VoiceEffectRecyclerView view = new VoiceEffectRecyclerView(RuntimeEnvironment.getApplication());
        view.getBaseBinderAdapter().setList(new ArrayList<>(Arrays.asList(new TitleItem(), new DefaultListItem("Robot", 0, "robot"))));
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) view.getLayoutManager()).getSpanSizeLookup();
        assertEquals(4, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
    }
}
