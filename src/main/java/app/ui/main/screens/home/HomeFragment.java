/*
 * Fragment that gives a voice home fragment of the same simple name its own layout and two row
 * adapters. getBindingConfig passes the view model, a HomeActions handler and both adapters to a
 * TabEntry under numeric ids. Each adapter forwards a row tap as that row's label to the inherited
 * onActionClicked.
 */
package app.ui.main.screens.home;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import voicekit.app.main.ui.databinding.DuoItemActionBinding;

import org.melnodex.audio.changer.R;

import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.adapter.BaseItemAdapter;
import app.item.Item;
import app.core.voice.databinding.ItemIconActionBinding;

public class HomeFragment extends app.ui.voice.page.home.HomeFragment {
    /**
     * Passing type through the arguments bundle, not a field, lets it survive fragment recreation.
     */
    public static HomeFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.duo_home_fragment;
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(getLayoutRes(), 12, this.homeViewModel)
                .addExtra(4, new HomeActions())
                .addExtra(1, new HomeFragment.ItemAdapter(activity, R.layout.duo_item_action))
                .addExtra(7, new HomeFragment.ActionAdapter(activity, R.layout.item_icon_action));
    }

    public class ItemAdapter extends BaseItemAdapter<Item, DuoItemActionBinding> {
        public ItemAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(DuoItemActionBinding binding, Item item, RecyclerView.ViewHolder holder) {
            String text = item.getLabel();
            // Comparing the label with the localized hint string picks out the float switch row.
            // When several such rows are bound, the last one wins, so floatSwitchView follows
            // whichever view now shows it.
            if (activity.getString(R.string.home_float_switch_hint).equals(text)) {
                floatSwitchView = binding.imageView;
            }
            binding.imageView.setBackgroundResource(item.getIconRes());
            binding.spacerTop.setText(text);
            // text is captured at bind time, so a tap reports the label this row was bound with.
            binding.container.setOnClickListener(v -> onActionClicked(text));
        }
    }

    public class ActionAdapter extends BaseItemAdapter<Item, ItemIconActionBinding> {
        public ActionAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(ItemIconActionBinding binding, Item item, RecyclerView.ViewHolder holder) {
            binding.iconView.setImageResource(item.getIconRes());
            binding.container.setOnClickListener(v -> onActionClicked(item.getLabel()));
        }
    }
}
