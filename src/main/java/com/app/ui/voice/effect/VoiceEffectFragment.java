package com.app.ui.voice.effect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.pridelor.voicechanger.R;

import java.util.List;

import zallenor.ytdy.aatepdp.TabEntry;
import com.app.vip.pay.PayManager;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import com.app.model.list.OffsetListItem;
import com.app.model.list.PageThreeListItem;
import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.EffectHostActivity;
import zallenor.ytdy.aatepdp.BaseFragment;
import com.app.ui.voice.record.RecordViewModel;
import com.app.ui.voice.effect.item.HeaderItem;
import com.app.ui.tracking.VoiceTracker;
import com.widget.recycler.adapter.base.BaseQuickAdapter;
import com.widget.recycler.adapter.base.EffectAdapter;
import com.widget.recycler.adapter.base.listener.OnItemClickListener;

/**
 * 音效
 */
public class VoiceEffectFragment extends BaseFragment {

    final static private String TAG = VoiceEffectFragment.class.getSimpleName();
    private final static String EFFECT_KEY = "KEY_EFFECT";

    public VoiceEffectViewModel viewModel;
    public EffectHostActivity host;
    public EffectAdapter adapter;

    private RecordViewModel effectViewModel;
    private boolean isBackgroundPage;

    /**
     * The bundle flag picks the list: background sounds only, or the male and female voice
     * sections.
     */
    private void loadEffects() {
        if (isBackgroundPage) {
            viewModel.loadBackgroundEffects();
        } else {
            viewModel.loadAllEffects();
        }
    }

    @Override
    public String getPageName() {
        return isBackgroundPage ? "语音变声_环境音页面" : "语音变声_音效页面";
    }

    /**
     * Must run before the observers in onViewCreated, because they use the adapter assigned here.
     */
    private void setupItemClick() {
        adapter = host.recycler.getBaseBinderAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A true result consumes the click, so nothing is selected or applied.
                if (PayManager.promptPay(getContext())) {
                    return;
                }

                final Object item = adapter.getItem(position);
                // Header rows are ignored; every other row is assumed to be a ListItem.
                if (!(item instanceof HeaderItem)) {
                    final ListItem li = (ListItem) item;

                    // Selection and effect application run only when isClickable() is false;
                    // onEffectClicked below still runs for every non-header row.
                    if (!li.isClickable()) {
                        final String title = li.getTitle();
                        VoiceTracker.getInstance().trackVoiceClick(activity, getPageName(), title);
                        li.setSelected(true); // effect item selected.

                        // Background items only change the selection; voice items are also applied
                        // to the shared RecordViewModel.
                        if (li instanceof PageThreeListItem) {
                            viewModel.selectBackgroundEffect((PageThreeListItem) li);
                        } else {
                            if (li instanceof OffsetListItem) {
                                getEffectViewModel(VoiceEffectFragment.this).applyEffect(li.getTitle(), li.getResId(), li.getOffset(), li.getHeight(), li.getFilePath(), li.isVisible());
                            } else {
                                // Items without their own offset values get 50 and 50, the same
                                // values given to the default items in VoiceEffectViewModel.
                                getEffectViewModel(VoiceEffectFragment.this).applyEffect(li.getTitle(), li.getResId(), 50, 50, li.getFilePath(), li.isVisible());
                            }
                            // A visible item belongs to the male list, as in
                            // VoiceEffectViewModel.addEffect.
                            if (li.isVisible()) {
                                viewModel.selectMaleEffect(li);
                            } else {
                                viewModel.selectFemaleEffect(li);
                            }
                        }
                        // The whole list is redrawn because other rows may have lost their
                        // selected flag.
                        VoiceEffectFragment.this.adapter.notifyDataSetChanged();
                    }
                    getEffectViewModel(VoiceEffectFragment.this).onEffectClicked(li);
                }
            }
        });
    }

    public static VoiceEffectFragment newInstance(boolean isBackgroundPage) {
        Bundle bundle = new Bundle();
        // Kept in the arguments so the page type survives recreation; onCreate reads it back.
        bundle.putBoolean(EFFECT_KEY, isBackgroundPage);
        final VoiceEffectFragment fragment = new VoiceEffectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initFragment() {
        // Activity-scoped, so it is shared with the recording screen; the effect list model
        // belongs to this fragment only.
        effectViewModel = getActivityViewModel(RecordViewModel.class);
        viewModel = getSelfViewModel(VoiceEffectViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before loadEffects, which branches on it; a missing argument means the voice
        // effect page.
        isBackgroundPage = getBoolArgOrDefault(EFFECT_KEY, false);
        loadEffects();
    }

    public static RecordViewModel getEffectViewModel(VoiceEffectFragment voiceEffectFragment) {
        return voiceEffectFragment.effectViewModel;
    }

    public static AppCompatActivity getActivityOf(VoiceEffectFragment voiceEffectFragment) {
        return voiceEffectFragment.activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = (EffectHostActivity) getBinding();
        setupItemClick();

        // 音效
        viewModel.getEffectsData().observe(getViewLifecycleOwner(), new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objects) {
                adapter.setList(objects);
            }
        });

        effectViewModel.getResetLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value != null && value) {
                    // Clearing the value makes the reset one-shot, so a recreated view does not
                    // reset again. Null and false are ignored.
                    getEffectViewModel(VoiceEffectFragment.this).getResetLiveData().postValue(null);
                    viewModel.selectOriginalEffect();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Only the voice page takes new custom effects, because addEffect rebuilds the male and
        // female sections.
        if (!isBackgroundPage) {
            effectViewModel.getNewEffectLiveData().observe(getViewLifecycleOwner(), new Observer<OffsetListItem>() {
                @Override
                public void onChanged(OffsetListItem value) {
                    if (value != null) {
                        // Cleared so the same effect is not added twice when the view is
                        // recreated.
                        getEffectViewModel(VoiceEffectFragment.this).getNewEffectLiveData().postValue(null);
                        viewModel.addEffect(value);
                    }
                }
            });
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        return new TabEntry(R.layout.voice_effect_fragment, BR.VOICE_EFFECT, viewModel);
    }

    @Override
    public String getPageNameSuffix() {
        return "VoiceEffectFragment";
    }
}
