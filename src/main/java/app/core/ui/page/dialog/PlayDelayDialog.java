/*
 * Dialog fragment that lists the play delay choices from PlayDelayViewModel and stores the one
 * that is tapped. initViews obtains the view model, and getDataBindingConfig binds it as vm
 * together with a PlayDelayAdapter as adapter. onViewCreated wires the close button, and onStart
 * resizes the window. Tapping a row writes that item's id through
 * AppPreferences.setPlayDelayDuration and closes the dialog.
 */
package app.core.ui.page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.util.DimensionUtils;
import app.core.base.adapter.BaseItemAdapter;
import zallenor.yeydtetp.dydptyadt.AppPreferences;
import org.melnodex.audio.changer.BR;
import app.core.main.bean.ActivatableItem;
import app.core.ui.databinding.FloatSettingPlayDelayedDialogBinding;
import app.core.voice.databinding.ItemSettingPlayDelayedListBinding;
import app.core.ui.BaseDialogFragment;

public class PlayDelayDialog extends BaseDialogFragment {

    private FloatSettingPlayDelayedDialogBinding binding3;
    private PlayDelayViewModel delayViewModel;

    /**
     * Gives the inner adapter access to the inherited activity field, which it uses to load string
     * resources.
     */
    public static FragmentActivity activityOf(PlayDelayDialog dialog) {
        return dialog.activity;
    }

    public static PlayDelayDialog newInstance() {
        return new PlayDelayDialog();
    }

    @Override
    public TabEntry getDataBindingConfig() {
        // delayViewModel is only assigned in initViews, so if this runs before initViews, vm is
        // bound to null.
        return new TabEntry(R.layout.float_setting_playdelayed_dialog, BR.vm, delayViewModel)
                .addExtra(BR.adapter, new PlayDelayAdapter(activity, R.layout.item_setting_play_delayed_list));
    }

    @Override
    public void initViews() {
        super.initViews();
        delayViewModel = getSelfViewModel(PlayDelayViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 弹窗宽度为屏幕宽度减去 28dp
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Only the width changes; the current height attribute is passed back unchanged. For
        // example, on a display 1080 px wide where 28dp converts to 84 px, the dialog is 996 px
        // wide.
        getDialog().getWindow().setLayout(dm.widthPixels - DimensionUtils.dpToPx(activity, 28.0F), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast matches the layout named in getDataBindingConfig.
        binding3 = (FloatSettingPlayDelayedDialogBinding) getBinding();
        binding3.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss closes the dialog even after the fragment's state has
                // been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public class PlayDelayAdapter extends BaseItemAdapter<ActivatableItem, ItemSettingPlayDelayedListBinding> {
        public PlayDelayAdapter(Context context, int layoutResId) {
            super(context, layoutResId, new ActivatableItem.DiffCallback());
        }

        private void onDelaySelected(ActivatableItem item, View container) {
            // The item's id becomes the stored delay, and PlayDelayViewModel compares each array
            // value against this stored value to decide which option is active.
            AppPreferences.setPlayDelayDuration(item.getId());
            PlayDelayDialog.this.dismissAllowingStateLoss();
        }

        @Override
        public void bindItem(ItemSettingPlayDelayedListBinding binding, ActivatableItem item, RecyclerView.ViewHolder holder) {
            binding.setItem(item);
            // The row title is the string resource formatted with the item's id as text.
            binding.titleText.setText(activityOf(PlayDelayDialog.this).getResources().getString(R.string.float_setting_playdelayed_item_title, String.valueOf(item.getId())));
            binding.rootContainer.setOnClickListener(view -> {
                onDelaySelected(item, view);
            });
        }
    }
}
