/*
 * Shows the "mine" page as a navigation fragment whose menu rows are bound by an inner adapter.
 * Each row's click is routed by its label to a navigation target, a browser page, the app market
 * or a join-group helper. The binding config gives the layout the menu-items view model plus two
 * separate adapter instances. Once the view exists, the fragment observes the shared app config;
 * each non-null config updates hidesSwitch and posts isLoaded so rows can rebind. Row visibility
 * is then decided by isItemHidden against the current hidesSwitch.
 */
package app.main.voice.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;

import common.social.qq.QQGroupHelper;

import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.adapter.BaseItemAdapter;
import app.video.common.style.ColorConfig;
import app.lib.base.util.MarketHelper;
import org.melnodex.audio.changer.BR;
import app.item.Item;
import app.main.voice.databinding.ItemActionBinding;

public class MineFragment extends BaseNavFragment {
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Set in initFragment and passed into the binding config, so it must be assigned before
     * getBindingConfig runs, or the layout receives null.
     */
    public MineItemsViewModel itemsViewModel;

    /**
     * Each call builds a new adapter, so the two extras in getBindingConfig get separate
     * instances.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new MenuAdapter(activity, R.layout.item_action);
    }

    @Override
    public void initFragment() {
        itemsViewModel = getSelfViewModel(MineItemsViewModel.class);
    }

    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void onViewReady() {

    }

    /**
     * Compares the label with localized strings in order; the first match wins, and a label that
     * matches none does nothing.
     */
    public void onMenuItemClick(String label) {
        if (activity.getResources().getString(R.string.my_collect).equals(label)) {
            getNavController().navigate(R.id.showVoiceCollectFragment);
        } else if (activity.getResources().getString(R.string.my_voice).equals(label)) {
            Bundle bundle = VoiceListFragment.createArguments("MY_VOICE_LIST");
            getNavController().navigate(R.id.showVoiceListFragment, bundle);
        } else if (activity.getResources().getString(R.string.my_join_qq).equals(label)) {
            QQGroupHelper.joinGroup(activity, activity.getResources().getString(R.string.join_qq_link));
        } else if (activity.getResources().getString(R.string.text_about).equals(label)) {
            getNavController().navigate(R.id.showAboutFragment);
        } else if (activity.getResources().getString(R.string.my_feedback).equals(label)) {
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.setData(Uri.parse(BrowserActivity.FEEDBACK_URL));
            startActivity(intent);
        } else if (activity.getResources().getString(R.string.my_evaluate).equals(label)) {
            MarketHelper.getInstance().openMarket(activity);
        } else if (activity.getResources().getString(R.string.my_setting).equals(label)) {
            getNavController().navigate(R.id.showMySettingFragment);
        } else if (activity.getResources().getString(R.string.my_course).equals(label)) {
            // Opens the in-app browser with a custom color scheme rather than through a plain
            // intent.
            BrowserActivity.startBrowserWithStyle(BrowserActivity.SOUND_TRANSFORMER_URL, activity,
                    new ColorConfig(R.color.white, R.color.main_activity_background,
                            R.color.white, false, R.color.color_2B293E));
        }
    }

    private void observeAppConfig() {
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(),
                new Observer<AppConfigEntity>() {
                    @Override
                    public void onChanged(AppConfigEntity entity) {
                        // A null config is ignored and keeps the previous hidesSwitch.
                        if (entity != null) {
                            hidesSwitch = entity.getHidesSwitch();
                            // A missing switch becomes empty, which also leaves the "default"
                            // state, so the join-group row shows unless "addGroup" is present.
                            if (hidesSwitch == null) hidesSwitch = "";
                            //通知更新
                            itemsViewModel.isLoaded.postValue(true);
                        }
                    }
                });
    }

    /**
     * Starts as "default", which hides the join-group row until a config arrives.
     */
    public String hidesSwitch = "default";

    /**
     * Only the join-group row can be hidden: "addGroup,share" hides it, "default" hides it, and ""
     * shows it; every other label returns false.
     */
    public boolean isItemHidden(String label, String hidesSwitch) {
        return activity.getString(R.string.my_join_qq).equals(label) && (hidesSwitch.contains("addGroup") || "default".equals(hidesSwitch));
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public class MenuAdapter extends BaseItemAdapter<Item, ItemActionBinding> {
        public MenuAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(ItemActionBinding holder, Item item, RecyclerView.ViewHolder viewHolder) {
            holder.ivIcon.setBackgroundResource(item.getIconRes());
            holder.tvTitle.setText(item.getLabel());
            // Visibility is reapplied on every bind, so a changed hidesSwitch takes effect when
            // rows rebind.
            holder.getRoot()
                    .setVisibility(isItemHidden(item.getLabel(), hidesSwitch)
                            ? View.GONE : View.VISIBLE);
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read from the bound item when the click happens.
                    final String label = item.getLabel();
                    onMenuItemClick(label);
                }
            });
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        // Each BR id names a layout variable: vm gets itemsViewModel, and the two adapter
        // variables each get their own new adapter.
        return new TabEntry(getLayoutId(), BR.vm, itemsViewModel)
                .addExtra(BR.voiceServiceAdapter, createAdapter())
                .addExtra(BR.adapter, createAdapter());
    }

    @Override
    public String getPageName() {
        return "变声我的页面";
    }

    @Override
    public String getPageNameSuffix() {
        return "MineFragment";
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeAppConfig();

    }
}
