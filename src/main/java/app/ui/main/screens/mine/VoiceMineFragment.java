/*
 * Fragment that supplies its layout and a list adapter whose rows show an icon and title for each
 * Item. A row hides itself when isItemHidden says so for the current hidesSwitch, and a tap sends
 * the row's label to onMenuItemClick.
 */
package app.ui.main.screens.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import voice.changer.app.ui.databinding.VoiceItemActionBinding;

import org.melnodex.audio.changer.R;

import app.core.base.adapter.BaseItemAdapter;
import app.item.Item;
import app.main.voice.ui.mine.MineFragment;

public class VoiceMineFragment extends MineFragment {
    public static VoiceMineFragment create() {
        return new VoiceMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.duo_voice_mine_fragment;
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new VoiceItemAdapter(activity, R.layout.duo_voice_item_action);
    }

    /**
     * Inner class so bind can use activity, hidesSwitch, isItemHidden and onMenuItemClick.
     */
    public class VoiceItemAdapter extends BaseItemAdapter<Item, VoiceItemActionBinding> {
        public VoiceItemAdapter(Context context, int layoutId) {
            // Item.ItemDiffCallback tells the base adapter how to compare items.
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(VoiceItemActionBinding binding, Item item, RecyclerView.ViewHolder holder) {
            binding.imageView.setBackgroundResource(item.getIconRes());
            binding.titleText.setText(item.getLabel());
            // Visibility is set on every bind, in both directions, because a recycled row may
            // still be GONE from the item it showed before.
            binding.getRoot().setVisibility(isItemHidden(item.getLabel(), hidesSwitch) ? View.GONE : View.VISIBLE);
            binding.container.setOnClickListener(v -> onMenuItemClick(item.getLabel()));
        }
    }
}
