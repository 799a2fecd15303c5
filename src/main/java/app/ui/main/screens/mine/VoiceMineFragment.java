package app.ui.main.screens.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.screens.databinding.VoiceItemBinding;

import org.melnodex.audio.changer.R;

import app.core.base.adapter.BaseItemAdapter;
import core.common.voice.model.ActionItem;
import app.main.voice.ui.mine.MineFragment;

public class VoiceMineFragment extends MineFragment {
    /**
     * Unlike the home fragments, no arguments bundle is set.
     */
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
    public class VoiceItemAdapter extends BaseItemAdapter<ActionItem, VoiceItemBinding> {
        public VoiceItemAdapter(Context context, int layoutId) {
            super(context, layoutId, new ActionItem.DiffCallback());
        }

        @Override
        public void bind(VoiceItemBinding binding, ActionItem item, RecyclerView.ViewHolder holder) {
            binding.imageView.setBackgroundResource(item.getBackgroundRes());
            binding.titleText.setText(item.getLabel());
            // Visibility is set on every bind, both ways, because recycled holders keep whatever
            // state the previous item left; GONE items take no space.
            binding.getRoot().getRootView().setVisibility(isItemHidden(item.getLabel(), hidesSwitch) ? View.GONE : View.VISIBLE);
            binding.container.setOnClickListener(v -> onMenuItemClick(item.getLabel()));
        }
    }
}
