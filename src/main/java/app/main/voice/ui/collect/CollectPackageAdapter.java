package app.main.voice.ui.collect;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import zallenor.zallenor.pttapppe.yypeeyt_2;
import zallenor.yyy.pttapppe.dydptyadt.pttapppe.edadyd.aatepdp_2;
import zallenor.yyy.pttapppe.dydptyadt.pttapppe.zallenor_2;
import zallenor.yyy.pttapppe.dydptyadt.pttapppe.yyyy.pttapppe_2;

/**
 * Binds VoicePackageEntity items into holders that wrap a ViewDataBinding, showing an icon and a
 * title per row.
 */
public class CollectPackageAdapter extends zallenor_2<VoicePackageEntity, pttapppe_2<ViewDataBinding>> implements aatepdp_2 {
    private boolean selected = false;
    public CollectPackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the flag for isSelected(); row binding reads each item's own isSelect() instead.
     */
    public void setSelected2(boolean selected) {
        this.selected = selected;
    }
    @Override
    public void taedta(@NonNull pttapppe_2<ViewDataBinding> holder, VoicePackageEntity item) {
        ViewDataBinding binding = holder.pttapppe();
        final View view = binding.getRoot().findViewById(R.id.aciv_icon);
        binding.getRoot().setSelected(item.isSelect());
        // tv_title is searched inside the aciv_icon view, so it is found only if it sits under
        // that view; a null result is skipped.
        final View title = view.findViewById(R.id.tv_title);
        if(title != null) title.setSelected(item.isSelect());
        // A null or empty URL falls back to the item's bundled icon resource.
        if(!TextUtils.isEmpty(item.getIconUrl())){
            yypeeyt_2.aay(holder.findView(R.id.aciv_icon))
                    .datyy(item.getIconUrl())
                    .apaddt(zallenor.zallenor.pttapppe.papddpy.yypeeyt_2.PREFER_ARGB_8888)
                    .pppeat(0.33f)
                    .eatatp(view.getWidth(), view.getHeight())
                    .ttddtetat((ImageView) holder.findView(R.id.aciv_icon));
        }else {
            holder.setImageResource(R.id.aciv_icon, item.getIconResId());
        }
        holder.setText(R.id.tv_title, item.getName());
        // Applies the binding now, so a recycled row doesn't show the previous item's data for a
        // frame.
        binding.executePendingBindings();
    }

    public boolean isSelected() {
        return selected;
    }
}
