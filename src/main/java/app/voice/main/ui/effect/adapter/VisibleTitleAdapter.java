/*
 * Inflates ItemVoiceEffectBinding rows and binds ListItem entries to them: a badge driven by the
 * item's visible flag, the title text, and the icon loaded through Glide.
 */
package app.voice.main.ui.effect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.common.ui.recycler.adapter.binding.BaseBindingAdapter;
import com.bumptech.glide.Glide;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import app.core.voice.databinding.ItemVoiceEffectBinding;

public class VisibleTitleAdapter extends BaseBindingAdapter<Object , ItemVoiceEffectBinding>{

    @NonNull
    @Override
    public ItemVoiceEffectBinding onCreateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemVoiceEffectBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onBindItem(@NonNull BaseBindingAdapter.BindingHolder<ItemVoiceEffectBinding> holder, Object item) {
        ItemVoiceEffectBinding binding = holder.getBinding();
        // Items of any other type leave the row's views exactly as they were.
        if (item instanceof ListItem) {
            ListItem listItem = (ListItem) item;
            binding.badge.setVisibility(listItem.isVisible() ? View.VISIBLE : View.GONE);
            binding.label.setText(listItem.getTitle());
            // Glide.with on the view ties the load to that view's lifecycle, and into on the same
            // ImageView replaces any earlier load still pending for it.
            Glide.with( binding.icon)
                    .load(listItem.getIconResId())
                    .into( binding.icon);
        }
    }
}
