/*
 * Binds voice package entries into data-bound list rows for a list that supports load-more,
 * loading each row's icon from a URL with Glide or from a bundled resource. Each row's selected
 * look follows the entry's own flag. A separate adapter-wide flag is stored by setSelected2 and
 * read by isSelected, but row binding never reads it.
 */
package app.main.voice.ui.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class CollectPackageAdapter extends BaseQuickAdapter<VoicePackageEntity, BaseDataBindingHolder<ViewDataBinding>> implements LoadMoreModule {
    /**
     * Adapter-wide flag, separate from each item's isSelect state; it starts false.
     */
    private boolean selected = false;
    public CollectPackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelected2(boolean selected) {
        this.selected = selected;
    }
    @Override
    public void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, VoicePackageEntity item) {
        ViewDataBinding binding = holder.getDataBinding();
        final View view = binding.getRoot().findViewById(R.id.aciv_icon);
        // The root's selected state follows the item, so selector drawables stay correct when rows
        // are recycled.
        binding.getRoot().setSelected(item.isSelect());
        // The title is searched for beneath the icon view, so it is marked selected only when a
        // matching child exists there; a null result is skipped.
        final View title = view.findViewById(R.id.tv_title);
        if(title != null) title.setSelected(item.isSelect());
        // A non-empty URL takes priority; an empty or null URL falls back to the item's bundled
        // icon resource.
        if(!TextUtils.isEmpty(item.getIconUrl())){
            Glide.with(holder.findView(R.id.aciv_icon))
                    .load(item.getIconUrl())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .thumbnail(0.33f)
                    .override(view.getWidth(), view.getHeight())
                    .into((ImageView) holder.findView(R.id.aciv_icon));
        }else {
            holder.setImageResource(R.id.aciv_icon, item.getIconResId());
        }
        holder.setText(R.id.tv_title, item.getName());
        // Applies pending binding changes at once, so a recycled row shows this item before the
        // next frame.
        binding.executePendingBindings();
    }

    public boolean isSelected() {
        return selected;
    }
}
