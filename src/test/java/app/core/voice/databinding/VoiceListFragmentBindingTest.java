/*
 * Checks that the generated binding for the mine fragment layout drives its lists' visibility from
 * the bound view model. It also checks that LiveData updates wait for the lifecycle owner to
 * start. The test inflates the layout and wires a hand-driven LifecycleRegistry, a minimal adapter
 * and a MineItemsViewModel into the binding. It then steps the lifecycle from CREATED to STARTED.
 */
package app.core.voice.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.item.Item;
import app.lib.base.adapter.BaseBindingAdapter;
import app.main.voice.ui.mine.MineItemsViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceListFragmentBindingTest {

    @Test
    public void boundLiveDataChangeReachesTheViewsOnceTheOwnerIsStarted() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.mine_fragment, null);
        VoiceListFragmentBinding binding = new VoiceListFragmentBinding(null, root);
        // The registry's state moves only through setCurrentState, so the test controls when
        // observers become active.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        LifecycleOwner owner = () -> lifecycle;
        // The adapter needs only a layout id and an empty bind, because the test reads its item
        // count and not its views.
        BaseBindingAdapter<Item, ?> adapter = new BaseBindingAdapter<Item, BaseVoiceListFragmentBinding>(app) {
            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.mine_fragment;
            }

            @Override
            public void bindItem(BaseVoiceListFragmentBinding binding, Item item, RecyclerView.ViewHolder holder) {
            }
        };
        MineItemsViewModel viewModel = new MineItemsViewModel(app);
        binding.setLifecycleOwner(owner);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        // Five items are present while the owner is only CREATED, so they reach the adapter
        // without waiting for the owner to start.
        assertEquals(5, adapter.getItemCount());
        assertEquals(View.GONE, binding.effectList.getVisibility());

        // Setting isLoaded while CREATED changes nothing yet, because LiveData delivers only to
        // observers whose owner is at least STARTED.
        viewModel.isLoaded.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.effectList.getVisibility());

        // At STARTED the observer becomes active and receives the latest isLoaded value, which
        // shows both lists.
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.effectList.getVisibility());
        assertEquals(View.VISIBLE, binding.packageList.getVisibility());
    }
}
