/*
 * Dialog showing a grid of selectable items in one of two modes fixed at construction: voice
 * effects when effectMode is true, backgrounds otherwise. onCreate inflates the layout, stretches
 * the window to full width, finds the title and grid, then calls initChooser. initChooser loads
 * the matching list from a new FloatEffectManager into a VoiceEffectAdapter and registers the
 * dialog as the grid's click listener. A click normally flips the item's checked state, passes the
 * item or a copy of it to a FloatEffectManager static method and refreshes the grid, and then the
 * optional OnChooseChangedListener is told.
 */
package app.core.ui.page.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import app.voice.ui.common.BaseDialog;
import app.voice.main.ui.adapter.VoiceEffectAdapter;
import changer.voice.ui.floating.panel.data.FloatEffectManager;
import zallenor.ytdy.epdpdpaay.list.CheckableListItem;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;
import zallenor.ytdy.epdpdpaay.list.ListItem;

/**
 * effectMode 为 true 时选择音效，否则选择背景
 */
public class EffectChooserDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    public Activity activity;
    public TextView titleView;
    public FloatEffectManager chooserViewModel;
    public VoiceEffectAdapter adapter;
    public GridView gridView;
    public boolean effectMode;
    /**
     * Optional; while it is null, clicks still update items but nobody is notified.
     */
    private EffectChooserDialog.OnChooseChangedListener onChooseChangedListener;

    public EffectChooserDialog(Activity activity, boolean effectMode) {
        super(activity);
        this.activity = activity;
        this.effectMode = effectMode;
    }

    public void setOnChooseChangedListener(EffectChooserDialog.OnChooseChangedListener listener) {
        this.onChooseChangedListener = listener;
    }

    public void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_effects_or_background_choose);
        Window dialogWindow = getWindow();
        // Zeroing the decor view's padding keeps the content from being inset from the window
        // edges, so the MATCH_PARENT width set below really spans the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        //弹窗宽度铺满屏幕
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);

        this.titleView = findViewById(R.id.tv_dialog_title);
        this.gridView = findViewById(R.id.gv_float_view_setting_effect);
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.iv_close_dialog).setOnClickListener(view -> onCloseClicked(view));

        // initChooser dereferences titleView and gridView, so it must run after the findViewById
        // calls above.
        initChooser();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListItem item;
        if (this.effectMode) {
            item = adapter.getItem(i);
            // An already checked item is unchecked and handed to saveEffectSelection; an unchecked
            // one is checked and passed to setEffectSelected.
            if (item.isChecked()) {
                item.setChecked(false);
                FloatEffectManager.saveEffectSelection(item);
            } else {
                item.setChecked(true);
                // The flag is true only when the item's runtime class is exactly
                // CheckableListItem; a subclass instance gives false, because equals on Class
                // ignores inheritance.
                if (item.getClass().equals(CheckableListItem.class)) {
                    FloatEffectManager.setEffectSelected(item,true);
                }else {
                    FloatEffectManager.setEffectSelected(item,false);

                }
            }
            // The items are changed in place, so notifyDataSetChanged is what makes the grid
            // redraw their checked state.
            adapter.notifyDataSetChanged();
        } else {
            item = adapter.getItem(i);
            // Items whose exact class is OffsetListItem are ignored here; any other item is copied
            // into a new OffsetListItem with fixed values before being added or removed.
            if (!adapter.getItem(i).getClass().equals(OffsetListItem.class)) {
                OffsetListItem effectItem = new OffsetListItem(item.getTitle(), item.getIconRes(), item.getText(), false, false, 50, 50);
                if (item.isChecked()){
                    item.setChecked(false);
                    FloatEffectManager.selectBackground(effectItem);
                }else {
                    item.setChecked(true);
                    FloatEffectManager.deselectBackground(effectItem);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Fired after every click in both modes, including background clicks on OffsetListItem
        // entries that changed nothing.
        if (this.onChooseChangedListener != null) {
            this.onChooseChangedListener.onChooseChanged();
        }
    }

    /**
     * Creates a fresh FloatEffectManager on each call and loads either the effect or the background
     * selection, chosen by effectMode, into a new adapter.
     */
    public final void initChooser() {
        this.chooserViewModel = new FloatEffectManager();
        if (this.effectMode) {
            this.titleView.setText(R.string.float_view_setting_effects_title);
            this.chooserViewModel.loadEffectSelection();
            adapter = new VoiceEffectAdapter(this.chooserViewModel.getEffectSelection(), R.layout.item_float_effect);
        } else {
            this.titleView.setText(R.string.float_view_setting_background_title);
            this.chooserViewModel.loadBackgroundSelection();
            adapter = new VoiceEffectAdapter(this.chooserViewModel.getBackgroundSelection(), R.layout.item_float_effect);
        }
        // The new adapter replaces any earlier one on the grid, and registering this dialog routes
        // grid clicks to onItemClick.
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(this);
    }

    public interface OnChooseChangedListener {
        void onChooseChanged();
    }
}
