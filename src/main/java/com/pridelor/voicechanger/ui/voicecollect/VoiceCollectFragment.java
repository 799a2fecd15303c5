/*
 * Shows the collection screen as two four-column grids. One holds a single fixed entry that opens
 * the collected-voice list. The other shows the view model's collected packages followed by an
 * appended add item. onViewCreated sets up the binding, toolbar, adapters and observer before
 * asking the view model to load, so the first result finds the adapter ready. Clicks navigate to
 * VoiceListFragment with arguments naming the list type. The add item instead switches the home
 * tab title and goes back.
 */
package com.pridelor.voicechanger.ui.voicecollect;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.main.HomeUiState;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;

import java.util.ArrayList;
import java.util.List;

import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;
import app.core.voice.databinding.VoiceCollectFragmentBinding;
import app.main.voice.ui.collect.CollectPackageAdapter;
import app.main.voice.ui.collect.CollectPackageViewModel;
import zallenor.ytdy.aatepdp.TabEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 收藏页面
 *
 */
public class VoiceCollectFragment extends BaseFragment {

    private VoiceCollectFragmentBinding binding;

    /**
     * Adapter for recordList, holding the collected packages with the add item at the end.
     */
    private CollectPackageAdapter packageAdapter;
    /**
     * Adapter for effectList, holding only the fixed entry built in setupLists.
     */
    private CollectPackageAdapter entryAdapter;

    private CollectPackageViewModel viewModel;

    @Override
    public void initFragment() {
        // getBindingConfig passes this view model to the layout, so it must be set before the
        // binding is built.
        viewModel = getSelfViewModel(CollectPackageViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (VoiceCollectFragmentBinding) getBinding();
        initToolbar();
        setupLists();
        observePackages();
        viewModel.loadCollectPackages();
    }

    private void setupLists() {
        packageAdapter = new CollectPackageAdapter(R.layout.item_collect_voice_package);
        binding.recordList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.recordList.setAdapter(packageAdapter);

        entryAdapter = new CollectPackageAdapter(R.layout.item_collect_voice_package);
        binding.effectList.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.effectList.setAdapter(entryAdapter);

        // Built locally rather than loaded, and setNewData is called on this adapter only here, so
        // this grid holds exactly one item.
        List<VoicePackageEntity> entries = new ArrayList<>();
        VoicePackageEntity entry = new VoicePackageEntity();
        entry.setIconResId(R.mipmap.ic_collect_item_entry);
        entry.setName(activity.getResources().getString(R.string.voice_collect_voice_item_entry_title));
        entries.add(entry);
        entryAdapter.setNewData(entries);
        entryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every click opens the collected-voice list. The position is not checked, as the
                // grid has one item.
                Bundle bundle = VoiceListFragment.createArguments("TYPE_COLLECT_VOICE_LIST");
                getNavController().navigate(R.id.showVoiceListFragment, bundle);
            }
        });

        packageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                 List<VoicePackageEntity> packages = packageAdapter.getData();
                 if (packages == null) {
                     return;
                 }
                 // the last item is the "add" entry
                 if (position == packages.size() - 1) {
                     // With 3 packages the data holds 4 items, so position 3 is the add item. With
                     // none loaded it is position 0. Clicking it posts the sound-list title to the
                     // activity-level HomeUiState and then calls handleBackPress.
                     getActivityViewModel(HomeUiState.class).tabTitle.postValue(activity.getResources().getString(R.string.home_action_sound_list));
                     handleBackPress();
                 } else if (packages.size() > position) {
                     VoicePackageEntity entity = packages.get(position);
                     Bundle bundle = VoiceListFragment.createPackageArguments(entity, "TYPE_COLLECT_PACKAGE_LIST");
                     getNavController().navigate(R.id.showVoiceListFragment, bundle);
                 }
            }
        });
    }

    private void observePackages() {
        viewModel.collectPackages.observe(getViewLifecycleOwner(), new Observer<List<VoicePackageEntity>>() {
            @Override
            public void onChanged(List<VoicePackageEntity> data) {
                // Null, including the value posted below to clear it, leaves the grid as it was.
                if (data != null) {
                    VoicePackageEntity addIem = new VoicePackageEntity();
                    addIem.setIconResId(R.mipmap.ic_collect_package_item_add);
                    addIem.setName(activity.getResources().getString(R.string.voice_collect_package_item_add_title));
                    // The add item is appended to the received list itself, so the delivered list
                    // is changed in place.
                    data.add(addIem);
                    packageAdapter.setNewData(data);
                    // Posting null after use stops the same list from being delivered again, for
                    // example when the view is recreated, which would append a second add item to
                    // it.
                    viewModel.collectPackages.postValue(null);
                }
            }
        });
    }

    private void initToolbar() {
        setTitleRes(R.string.voice_collect_fragment_title);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null);
        setNavigationIcon(drawable);
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.voice_collect_fragment,
                BR.VIEW_MODEL_ID, viewModel);
    }

    @Override
    public String getPageName() {
        return "我的收藏页面";
    }

    @Override
    public String getPageNameSuffix() {
        return "VoiceCollectFragment";
    }
}
