/*
 * Binds each voice package into a grid cell. It loads the icon with Glide, rounds its corners and
 * fills in the title, the package count and the play count. A VIP badge shows only when the owning
 * fragment has turned VIP display on and the item is VIP. The showVip flag is read on every bind,
 * so whoever changes it must rebind the visible rows. LoadMoreModule gives the adapter the paging
 * footer that the list fragment drives.
 */
package app.core.voice.ui.voicepackage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import app.core.base.util.DimensionUtils;

public class VoicePackageAdapter extends BaseQuickAdapter<VoicePackageEntity, BaseDataBindingHolder<ViewDataBinding>> implements LoadMoreModule {

    /**
     * Gates the VIP badge for every row. It starts false, so badges stay hidden until something
     * calls setShowVip.
     */
    private boolean showVip;

    public VoicePackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public boolean isShowVip() {
        return showVip;
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, VoicePackageEntity com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item) {
        ViewDataBinding binding = holder.getDataBinding();
        View bindRoot = binding.getRoot();
        View icon = bindRoot.findViewById(R.id.aciv_icon);
        // The image is decoded as RGB_565 and a 33% size thumbnail is shown first. Its target size
        // is taken from the icon view's width and height at the moment of binding.
        Glide.with(holder.findView(R.id.aciv_icon))
                .load(com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item.getIconUrl())
                .format(DecodeFormat.PREFER_RGB_565)
                .thumbnail(0.33f)
                .override(icon.getWidth(), icon.getHeight())
                .into((ImageView) holder.findView(R.id.aciv_icon));
        // The corners are rebuilt from the view's existing shape model, so other shape settings
        // from the layout are kept. Only the corners change, to a 5dp rounded radius, and this is
        // redone on every bind.
        ShapeableImageView shapeableImageView = (ShapeableImageView) icon.findViewById(R.id.aciv_icon);
        shapeableImageView.setShapeAppearanceModel(
                shapeableImageView.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, DimensionUtils.dpToPx(getContext(), 5.0f))
                        .build()
        );
        // Both conditions must hold. For example, a VIP item with showVip false still gets its
        // badge hidden.
        holder.setVisible(R.id.aiv_vip_icon, showVip ? com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item.isVip() : false);
        holder.setText(R.id.tv_title, com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item.getName());
        // The count is passed as the format argument of a string resource instead of being set as
        // raw text.
        holder.setText(R.id.tv_package_count, getContext().getResources()
                .getString(R.string.voice_package_item_package_count_hint, com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item.getPackageCount()));
        holder.setText(R.id.tv_play_count, com_pridelor_voicechanger_ui_voicelist_TemplateEntity_item.getPlayCount());
        // Applies pending binding changes now, so a recycled cell does not briefly show the
        // previous item's data.
        binding.executePendingBindings();
    }
}
