/*
 * Shows one voice list whose kind (package voices, collected voices, collected package or my
 * voices) comes from the "type" argument, and lets the user play, page through and collect voices.
 * initFragment copies the type and any package entity from the arguments into VoiceListViewModel;
 * onViewCreated then sets the title and empty state and starts observing, and onViewReady wires
 * the list layout's paging and selection listeners. viewModel.type is the shared state that most
 * methods branch on, so they depend on initFragment having stored it first. Package data flows
 * through packageLiveData, list pages through voiceListLiveData, and the app config decides
 * whether collect controls and the header image are shown.
 */
package com.pridelor.voicechanger.ui.voicelist;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import zallenor.ytdy.aatepdp.BaseNavFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.video.common.style.ColorConfig;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.VoiceListFragmentBinding2;
import app.core.voice.dialog.player.AudioPlayDialog;
import app.main.feature.api.AudioApi;
import app.voice.main.ui.voicelist.VoiceListAdapter;
import app.voice.main.ui.voicelist.VoiceListViewModel;
import app.module.voice.widget.VoiceLoadMoreView;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.login.http.entity.DefaultEntity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.view.LoadListLayout;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;

import java.util.List;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

/**
 * Navigation fragment whose look and behaviour are chosen entirely by viewModel.type; an unknown
 * or missing type gets an empty title and page name.
 */
public class VoiceListFragment extends BaseNavFragment {

    /**
     * 语音列表
     */
    public static final String VOICE_LIST_TYPE = "TYPE_VOICE_LIST";
    //收藏的声音列表
    public static final String COLLECT_VOICE_LIST_TYPE = "TYPE_COLLECT_VOICE_LIST";
    //收藏的语音包列表
    public static final String COLLECT_PACKAGE_LIST_TYPE = "TYPE_COLLECT_PACKAGE_LIST";
    /**
     * For this type the adapter hides index and delete, the root header layout is hidden and no
     * toolbar menu is set.
     */
    public static final String MY_VOICE_LIST_TYPE = "MY_VOICE_LIST";

    private static final String TAG = VoiceListFragment.class.getSimpleName();

    private VoiceListFragmentBinding2 binding;
    private VoiceListViewModel viewModel;
    private VoiceListAdapter adapter;

    /**
     * Config value copied from the app config, with null turned into an empty string so the
     * contains("login") checks cannot throw.
     */
    private String hidesSwitch;

    /**
     * Only the "type" key is set, so for VOICE_LIST_TYPE initFragment reads a null entity and
     * leaves packageId unset.
     */
    public static Bundle createArguments(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        return arguments;
    }

    /**
     * The entity is stored as a Serializable under "VoicePackageEntity", the key that initFragment
     * reads back for the package list types.
     */
    public static Bundle createPackageArguments(VoicePackageEntity entity, String type) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("VoicePackageEntity", entity);
        arguments.putString("type", type);
        return arguments;
    }


    // 初始化 RecyclerView
    private void initRecyclerView() {
        initRecycler();
    }

    private void initRecycler() {
        Log.d(TAG, "initRecyc");
        // Refresh and load-more both end in viewModel.load, so the two differ only in the page
        // number the layout passes in.
        binding.voiceLayout.setListener(new LoadListLayout.PageListener() {
            @Override
            public void refresh(int page, int pageSize) {
                loadPage(page, pageSize);
            }

            @Override
            public void loadMore(int page, int pageSize) {
                viewModel.load(page, pageSize);
            }
        });
        // Selecting a voice plays its audio URL in a dialog; getContext() is cast to Activity, so
        // the fragment must be hosted by an Activity.
        binding.voiceLayout.setListener(new MyVoiceLayout.VoiceSelectListener() {
            @Override
            public void onVoiceSelected(VoiceListEntity selectItem) {
                //播放
                new AudioPlayDialog((Activity) getContext(), selectItem.getAudioUrl()).show();
            }
        });

        // The adapter is kept in a field so onDestroyView can release it.
        adapter = binding.voiceLayout.getAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new VoiceLoadMoreView());
        // In my voice list each row shows the collect control but no index or delete control.
        if (MY_VOICE_LIST_TYPE.equals(viewModel.type)) {
            adapter.setShowIndex(false);
            adapter.setShowDelete(false);
            adapter.setShowCollect(true);
        }
    }

    // 初始化观察者
    private void observeViewModel() {
        // Observed with the view lifecycle owner, so the callback stops when the view is
        // destroyed.
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity configEntity) {
                if (configEntity != null) {

                    String hidesSwitch = configEntity.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    VoiceListFragment.this.hidesSwitch = hidesSwitch;
                    // My voice list always keeps the collect control set in initRecycler; other
                    // types hide it when the switch contains "login", e.g. a value of
                    // "login,share" hides it, while "" shows it.
                    if (!MY_VOICE_LIST_TYPE.equals(viewModel.type)) {
                        binding.voiceLayout.setShowCollect(!VoiceListFragment.this.hidesSwitch.contains("login"));
                    }
                    //是否隐藏 语音包头部 信息
                    binding.imageStart.setVisibility(VoiceListFragment.this.hidesSwitch.contains("login") ? View.GONE : View.VISIBLE);

                }
            }
        });
        viewModel.packageLiveData.observe(getViewLifecycleOwner(), new Observer<VoicePackageEntity>() {
            @Override
            public void onChanged(VoicePackageEntity entity) {
                if (entity != null) {
                    // Rounds all avatar corners to 6dp each time a package value arrives.
                    binding.imageAvatar.setShapeAppearanceModel(binding.imageAvatar.getShapeAppearanceModel().toBuilder().setAllCorners(0, DimensionUtils.dp2px(activity, 6.0F)).build());
                    binding.textPackageCount.setText(getResources().getString(R.string.voice_list_package_count_hint, String.valueOf(entity.getPackageCount())));
                }
            }
        });
        viewModel.voiceListLiveData.observe(getViewLifecycleOwner(), new Observer<List<VoiceListEntity>>() {
            @Override
            public void onChanged(List<VoiceListEntity> list) {
                if (list != null) {
                    // The list is taken, then the live data is cleared so a later observer does
                    // not get the same list again; the posted null arrives asynchronously and is
                    // ignored by the null check above.
                    viewModel.voiceListLiveData.postValue(null);
                    binding.voiceLayout.setList(list);
                }
            }
        });

    }

    // 初始化 UI
    private void initViews() {
        // Collected voices use the collect empty icon and text, hide both header images and set
        // the page size to Integer.MAX_VALUE.
        if (COLLECT_VOICE_LIST_TYPE.equals(viewModel.type)) {
            setTitle(activity.getResources().getString(R.string.voice_collect_fragment_title));
            binding.voiceLayout.setEmptyIconId(R.mipmap.ic_collect_empty);
            binding.voiceLayout.setEmptyTitle(getString(R.string.text_collect_empty));
            binding.imageStart.setVisibility(View.GONE);
            binding.imageEnd.setVisibility(View.GONE);
            binding.voiceLayout.setPageSize(Integer.MAX_VALUE);

        } else if (COLLECT_PACKAGE_LIST_TYPE.equals(viewModel.type)) {
            setTitle(activity.getResources().getString(R.string.voice_collect_fragment_title));
            binding.voiceLayout.setEmptyIconId(R.mipmap.ic_collect_empty);
            binding.voiceLayout.setEmptyTitle(getString(R.string.text_collect_empty));
        } else if (MY_VOICE_LIST_TYPE.equals(viewModel.type)) {
            binding.voiceLayout.setEmptyIconId(R.mipmap.ic_voice_empty);
            binding.voiceLayout.setEmptyTitle(getString(R.string.text_voice_empty));
            // My voice list hides the whole header block and, like collected voices, uses
            // Integer.MAX_VALUE as the page size.
            binding.layoutRoot.setVisibility(View.GONE);
            binding.voiceLayout.setPageSize(Integer.MAX_VALUE);
            setTitle(activity.getResources().getString(R.string.voice_my_audio_fragment_title));
        } else {
            // VOICE_LIST_TYPE falls here too, so the package list shows no title.
            setTitle("");
        }
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null));

    }

    // 加载数据
    private void loadPage(int page, int pageSize) {
        viewModel.load(page, pageSize);
    }


    @Override
    public String getPageName() {
        // Maps each known type to a readable page name; a null or unknown type yields "".
        return VOICE_LIST_TYPE.equals(viewModel.type) ? "语音包列表" : MY_VOICE_LIST_TYPE.equals(viewModel.type) ? "我的声音列表" : COLLECT_VOICE_LIST_TYPE.equals(viewModel.type) ? "收藏的声音列表" : COLLECT_PACKAGE_LIST_TYPE.equals(viewModel.type) ? "收藏的语音包的声音列表" : "";
    }

    @Override
    public void initFragment() {
        viewModel = getSelfViewModel(VoiceListViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            viewModel.type = type;

            // type and viewModel.type hold the same value here, so both checks test the argument.
            if (VOICE_LIST_TYPE.equals(type) || COLLECT_PACKAGE_LIST_TYPE.equals(viewModel.type)) {
                VoicePackageEntity entity = (VoicePackageEntity) arguments.getSerializable("VoicePackageEntity");
                if (entity != null) {
                    // packageId is set only for a non-null entity, but packageLiveData is set even
                    // when the entity is null.
                    viewModel.packageId = entity.getId();
                }
                viewModel.packageLiveData.setValue(entity);

            } else if (COLLECT_VOICE_LIST_TYPE.equals(type)) {
                // Collected voices have no real package, so a local entity with a fixed name, icon
                // and a count of "0" fills the header.
                VoicePackageEntity entity = new VoicePackageEntity();
                entity.setName(activity.getResources().getString(R.string.voice_collect_entity_name));
                entity.setIconResId(R.mipmap.ic_collect_item_entry);
                entity.setPackageCount("0");
                viewModel.packageLiveData.setValue(entity);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter stays null if onViewReady never ran, hence the check.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binding is set before super.onViewCreated and before initViews and observeViewModel,
        // which both dereference it.
        binding = (VoiceListFragmentBinding2) getBinding();
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModel();
    }

    /**
     * 菜单项点击后打开网页
     */
    @Override
    public void onMenuItem(MenuItem item) {
        super.onMenuItem(item);
        // Colour resources for the browser's toolbar icons, title background, status bar and
        // title, with light status bar text.
        int iconColorResId = R.color.white;
        int titleDrawableResId = R.color.main_activity_background;
        int statusBarColorResId = R.color.white;
        boolean isDarkText = false;
        int actionBarTitleColor = R.color.color_2B293E;
        BrowserActivity.startBrowserWithStyle(BrowserActivity.SOUND_TRANSFORMER_URL, activity, new ColorConfig(iconColorResId, titleDrawableResId, statusBarColorResId, isDarkText, actionBarTitleColor));

    }

    @Override
    public void lazyInit2() {
        super.lazyInit2();
    }

    @Override
    public String getPageNameSuffix() {
        // Returns the raw type, which is null when the fragment got no arguments.
        return viewModel.type;
    }

    @Override
    public void onViewReady() {
        initRecyclerView();
    }

    @Override
    public int getToolbarMenuRes() {
        // My voice list gets 0 instead of a menu resource, so it never reaches onMenuItem through
        // the voice effect menu.
        return MY_VOICE_LIST_TYPE.equals(viewModel.type) ? 0 : R.menu.menu_voice_effect;
    }

    @Override
    public TabEntry getBindingConfig() {
        // Binds the layout's vm variable to the view model and its click variable to a new
        // ClickHandler.
        return new TabEntry(R.layout.voice_list_fragment, BR.vm, viewModel).addExtra(BR.click, new VoiceListFragment.ClickHandler());
    }

    /**
     * Handlers reached from the layout through the click binding variable; inner so they can use
     * the fragment's activity and view model.
     */
    public class ClickHandler {
        public void onOpenBrowser() {
            BrowserActivity.startBrowser(BrowserActivity.FAQ_URL, activity);
        }

        public void onCollectClick() {
            // Without a package value there is nothing to collect, so the click is ignored.
            VoicePackageEntity entity = viewModel.packageLiveData.getValue();
            if (entity == null) {
                return;
            }
            // Optimistic toggle: the flag is flipped and shown at once, and onError flips it
            // back. The entity is the same object held by packageLiveData, so the revert changes
            // the shown value too.
            boolean collect = !entity.isCollect();
            entity.setCollect(collect);
            viewModel.packageLiveData.postValue(entity);
            // Sends the new collect flag with the package id; the UI already shows this flag.
            AudioApi.saveCollectType1(collect, entity.getId(), new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {


                @Override
                public void onError(ApiException exception) {
                    QLog.debug(TAG, "collectVoicePackage失败" + exception.getMessage());
                    // Skips the revert and toast once the fragment is no longer added.
                    if (isAdded()) {

                        entity.setCollect(!collect);
                        viewModel.packageLiveData.postValue(entity);
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.voice_list_collect_exception));
                    }
                }

                @Override
                public void onSuccess(DefaultEntity data) {
                    // Nothing to change on success, since the flag was already set before the
                    // request.
                    QLog.debug(TAG, "collectVoicePackage成功");
                }
            }) {
            });
        }
    }
}
