/*
 * Checks that an entry-list view model, loaded with two zero arguments, publishes three built-in
 * entries on its items LiveData, with the expected keys and icon resources at the first and last
 * positions.
 */
package app.entrylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridelor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.item.Item;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntryListViewModelTest {

    @Test
    public void noArraysGiveTheBuiltInEntries() {
        EntryListViewModel model = new EntryListViewModel(RuntimeEnvironment.getApplication());
        model.loadItems(0, 0);
        // Runs any work posted to the main looper, so items is read only after loading has
        // delivered its value.
        shadowOf(Looper.getMainLooper()).idle();

        List<Item> items = model.items.getValue();
        assertEquals(3, items.size());
        assertEquals("Rate the app", items.get(0).getKey());
        assertEquals(R.mipmap.ic_my_evaluate, items.get(0).getIconRes());
        assertEquals("About", items.get(2).getKey());
        assertEquals(R.mipmap.ic_my_about, items.get(2).getIconRes());
    }
}
