/*
 * Binds TitleItem entries into VoiceGroupItemBinding rows as a title and subtitle pair; rows are
 * inflated without attaching, the parent only supplying layout parameters.
 */
package app.voice.main.ui.effect.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.common.ui.recycler.adapter.binding.BaseBindingAdapter;
import app.core.voice.databinding.VoiceGroupItemBinding;
import app.voice.main.ui.effect.model.TitleItem;

public class VoiceGroupAdapter extends BaseBindingAdapter<Object , VoiceGroupItemBinding>{

    @NonNull
    @Override
    public VoiceGroupItemBinding onCreateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return VoiceGroupItemBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onBindItem(@NonNull BaseBindingAdapter.BindingHolder<VoiceGroupItemBinding> holder, Object item) {
        VoiceGroupItemBinding binding = holder.getBinding();
        // Items of other types leave the row unchanged, and a null title or subtitle reaches
        // setText as is.
        if (item instanceof TitleItem) {
            TitleItem titleItem = (TitleItem) item;
            binding.title.setText(titleItem.getTitle());
            binding.subtitle.setText(titleItem.getSubtitle());
        }
    }
}
