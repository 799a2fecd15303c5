/*
 * Shows a list of entries that EntryListViewModel builds from a title array and an icon array,
 * with subclasses choosing the arrays, hiding entries and handling clicks through overridable
 * hooks. initFragment must run first because onViewCreated, getBindingConfig and the adapter all
 * read vm. After the view is created, the app config is observed; it supplies hideKey, which each
 * bound row passes to isItemHidden, and then configReady is set. Clicks on the rating, QQ group
 * and about entries are handled here; all other clicks go to onOtherItemClick.
 */
package app.entrylist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;
import com.pridelor.libbase.http.entity.AppConfigEntity;

import org.melnodex.audio.changer.BR;
import app.item.Item;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.lib.base.util.MarketHelper;
import app.core.base.adapter.BaseItemAdapter;
import app.vip.core.databinding.BaseItemEntryBinding;
import common.social.qq.QQGroupHelper;

public class EntryListFragment extends BaseFragment {
    private EntryListViewModel vm;



    @Override
    public void initFragment() {
        // Creates vm and hands it to the subclass hook before any view code runs.
        vm= getSelfViewModel(EntryListViewModel.class);
        onViewModelReady(vm);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default getters return 0, which loadItems treats as a request for its built-in
        // arrays.
        vm.loadItems(getTitleArrayRes(),getIconArrayRes());
        observeConfig();
    }

    @Override
    public TabEntry getBindingConfig() {
        // A fresh ItemAdapter is bound as the adapter variable, so rows are drawn by bindItem
        // below.
        return new TabEntry(R.layout.entry_list_fragment, BR.vm,vm)
                .addExtra(BR.adapter,new ItemAdapter(activity,R.layout.base_item_entry)) ;
    }

    public void onViewModelReady(EntryListViewModel vm){
    }



    public int getTitleArrayRes(){
        return 0;
    }

    public int getIconArrayRes(){
        return 0;
    }

    // 返回true时隐藏该条目
    public boolean isItemHidden(String title,String hideKey){
        // By default every entry is shown; hideKey stays null until the first non-null config
        // arrives.
        return false;
    }

    public void onOtherItemClick(String title){
    }

    public class ItemAdapter extends BaseItemAdapter<Item, BaseItemEntryBinding> {
        public ItemAdapter(Context context, int layoutId) {
            super(context, layoutId, new Item.ItemDiffCallback());
        }

        @Override
        public void bindItem(BaseItemEntryBinding binding, Item item, RecyclerView.ViewHolder holder) {
            binding.setVariable(BR.vm,vm);
            binding.imageView.setBackgroundResource(item.getIconRes());
            binding.titleText.setText(item.getKey());
            binding.getRoot().setVisibility(isItemHidden(item.getKey(),hideKey)?View.GONE:View.VISIBLE);
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String key = item.getKey();
                    // The row's key is compared with localized strings in order; the first match
                    // acts and returns, so only unmatched keys reach onOtherItemClick.
                    if (getResources().getString(com.pridelor.libbase.R.string.my_evaluate).equals(key)) {
                        MarketHelper.getInstance().openMarket(activity);
                        return;
                    }
                    if (getResources().getString(com.pridelor.libbase.R.string.my_join_qq).equals(key)) {
                        QQGroupHelper.joinGroup(activity, activity.getResources().getString(R.string.join_qq_link));
                        return;
                    }
                    if (getResources().getString(com.pridelor.libbase.R.string.text_about).equals(key)) {
                        getNavController().navigate(R.id.showAboutFragment);
                        return;
                    }
                    onOtherItemClick(key);
                }
            });
        }
    }

    private void observeConfig(){
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if (entity!=null){
                    // A missing hide switch becomes an empty string, so overrides get a non-null
                    // key once config has loaded.
                    hideKey=entity.getHidesSwitch();
                    if (hideKey==null){
                        hideKey="";
                    }
                    vm.configReady.postValue(true);
                }
            }
        });
    }
    private String hideKey;
}
