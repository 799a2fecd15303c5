/*
 * Checks that inflating duo_voice_item_action through DataBindingUtil yields the generated
 * VoiceItemActionBindingImpl, and that its container, titleText and imageView fields are the same
 * objects as the views in the inflated tree.
 */
package org.melnodex.audio.changer;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import voice.changer.app.ui.databinding.VoiceItemActionBindingImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    @Test
    public void aDuoRowInflatesThroughTheAppMapperWithItsViews() {
        // The plain application is wrapped in the AppCompat theme so the layout inflates with that
        // theme's attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.duo_voice_item_action, null, false);

        assertTrue(binding instanceof VoiceItemActionBindingImpl);
        VoiceItemActionBindingImpl row = (VoiceItemActionBindingImpl) binding;
        // assertSame checks identity: the root itself is bound as container, and each id lookup
        // must return the very object that the binding holds.
        assertSame(row.getRoot(), row.container);
        assertSame(row.getRoot().findViewById(R.id.title_text), row.titleText);
        assertSame(row.getRoot().findViewById(R.id.image_view), row.imageView);
    }
}
