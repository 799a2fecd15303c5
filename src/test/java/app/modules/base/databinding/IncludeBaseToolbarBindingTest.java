/*
 * Inflates the base toolbar layout through DataBindingUtil and checks the generated binding. It
 * must be the Impl class, and its toolbar field must be the view with the toolbar id under its
 * root. Its status bar and divider views must be bound, and binding the root again must return the
 * same binding object.
 */
package app.modules.base.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncludeBaseToolbarBindingTest {

    @Test
    public void inflatesThroughTheMapperWithItsViews() {
        // Wraps the application in Theme_AppCompat, so views inflated from the layout can resolve
        // AppCompat theme attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        IncludeBaseToolbarBinding binding = DataBindingUtil.inflate(inflater, R.layout.include_base_toolbar, null, false);

        assertTrue(binding instanceof IncludeBaseToolbarBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.toolbar), binding.toolbar);
        assertNotNull(binding.statusBarView);
        assertNotNull(binding.toolbarViewDivider);
        // bind on a root that already has a binding returns that stored binding rather than
        // creating a new one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }
}
