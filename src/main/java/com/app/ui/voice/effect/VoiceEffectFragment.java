/*
 * Shows either the voice effect list or the background sound list in a recycler, depending on a
 * boolean argument that newInstance stores. Rows come from VoiceEffectViewModel's LiveData, and
 * clicks go back into that model and into the activity-scoped EffectViewModel. initFragment must
 * set both view models before onCreate calls loadEffects. Inside onViewCreated, setupItemClick
 * must run before the observers, because they use the adapter it fetches. EffectViewModel also
 * sends two one-shot signals into this fragment: a finished recording resets the selection to the
 * original voice, and custom settings are added to the voice list.
 */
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
import app.common.module.pay.PayStatus;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.VoiceEffectFragmentBinding;
import zallenor.ytdy.aatepdp.BaseFragment;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.voice.main.ui.effect.model.TitleItem;
import app.core.common.analytics.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 音效
 */
public class VoiceEffectFragment extends BaseFragment {

    final static private String TAG = VoiceEffectFragment.class.getSimpleName();
    /**
     * Bundle key for the page flag; newInstance writes it, and initFragment and onCreate read it
     * with false as the default.
     */
    private final static String EFFECT_KEY = "KEY_EFFECT";

    public VoiceEffectViewModel viewModel;
    /**
     * Binding assigned in onViewCreated; it is null until then.
     */
    public VoiceEffectFragmentBinding host;
    /**
     * Taken from the recycler in setupItemClick; both list observers call it.
     */
    public BaseBinderAdapter adapter;

    private EffectViewModel effectViewModel;
    /**
     * True only on the background sound page; it stays false until onCreate reads the argument.
     */
    private boolean isBackgroundPage;

    /**
     * Both loaders publish with postValue, so the adapter gets the rows later, once onViewCreated
     * is observing.
     */
    private void loadEffects() {
        if (isBackgroundPage) {
            viewModel.loadBackgroundEffects();
        } else {
            viewModel.loadAllEffects();
        }
    }

    /**
     * Used as the page name when clicks are tracked.
     */
    @Override
    public String getPageName() {
        return isBackgroundPage ? "语音变声_环境音页面" : "语音变声_音效页面";
    }

    private void setupItemClick() {
        adapter = host.recycler.getBaseBinderAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When promptPay returns true, the click ends here: nothing is selected, tracked
                // or applied.
                if (PayStatus.promptPay(getContext())) {
                    return;
                }

                final Object item = adapter.getItem(position);
                // Header rows are skipped; every other row is cast to ListItem.
                if (!(item instanceof TitleItem)) {
                    final ListItem li = (ListItem) item;

                    // Selection and effect application run only when isClickable() is false;
                    // applyEffect below still runs for every non-header row.
                    if (!li.isClickable()) {
                        final String title = li.getTitle();
                        EventTracker.getInstance().trackVoiceClick(activity, getPageName(), title);
                        li.setSelected(true); // effect item selected.

                        // Background items only change the selection; voice items are also applied
                        // to the shared EffectViewModel.
                        if (li instanceof DefaultListItem) {
                            // Background rows can only be DefaultListItem here, and only the
                            // background list's flags change.
                            viewModel.selectBackgroundEffect((DefaultListItem) li);
                        } else {
                            if (li instanceof OffsetListItem) {
                                // An OffsetListItem carries its own offset and height; any other
                                // item falls to the next branch with 50 and 50, the same pair
                                // given to the original item in loadExtraPages.
                                getEffectViewModel(VoiceEffectFragment.this).updateCurrentSettings(li.getText(), li.getIconRes(), li.getOffset(), li.getHeight(), li.getTitle(), li.isVisible());
                            } else {
                                getEffectViewModel(VoiceEffectFragment.this).updateCurrentSettings(li.getText(), li.getIconRes(), 50, 50, li.getTitle(), li.isVisible());
                            }
                            // isVisible marks a male item, as VoiceEffectViewModel.addEffect
                            // shows. Only that one list is reselected, so the other section keeps
                            // its own selection.
                            if (li.isVisible()) {
                                viewModel.selectMaleEffect(li);
                            } else {
                                viewModel.selectFemaleEffect(li);
                            }
                        }
                        // Selection flags were changed on the same item objects, so no new list is
                        // posted; a full redraw shows the change.
                        VoiceEffectFragment.this.adapter.notifyDataSetChanged();
                    }
                    getEffectViewModel(VoiceEffectFragment.this).applyEffect(li);
                }
            }
        });
    }

    /**
     * The flag goes into the arguments Bundle instead of a field, so it survives the fragment
     * being recreated from saved state.
     */
    public static VoiceEffectFragment newInstance(boolean isBackgroundPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EFFECT_KEY, isBackgroundPage);
        final VoiceEffectFragment fragment = new VoiceEffectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initFragment() {
        // Activity-scoped, so it is shared with the recording screen. The voice page's list model is
        // the activity's too, so the custom page's name check sees the presets added here; the
        // background page's belongs to this fragment only.
        effectViewModel = getActivityViewModel(EffectViewModel.class);
        // Reads the argument directly, because isBackgroundPage is only assigned later, in
        // onCreate.
        viewModel = getBoolArgOrDefault(EFFECT_KEY, false) ? getSelfViewModel(VoiceEffectViewModel.class)
                : getActivityViewModel(VoiceEffectViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before loadEffects, which picks the loader from it.
        isBackgroundPage = getBoolArgOrDefault(EFFECT_KEY, false);
        loadEffects();
    }

    /**
     * Static accessors let the anonymous listeners reach private fields.
     */
    public static EffectViewModel getEffectViewModel(VoiceEffectFragment voiceEffectFragment) {
        return voiceEffectFragment.effectViewModel;
    }

    public static AppCompatActivity getActivityOf(VoiceEffectFragment voiceEffectFragment) {
        return voiceEffectFragment.activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = (VoiceEffectFragmentBinding) getBinding();
        // Must come before the observers below, which use the adapter this sets.
        setupItemClick();

        // 音效
        viewModel.getEffectsData().observe(getViewLifecycleOwner(), new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objects) {
                // Each post is a whole new list, so setList replaces every row.
                adapter.setList(objects);
            }
        });

        effectViewModel.getRecordStoppedLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // null and false are ignored. Posting null consumes the signal, so a view
                // recreated later does not reset the selection again.
                if (value != null && value) {
                    getEffectViewModel(VoiceEffectFragment.this).getRecordStoppedLiveData().postValue(null);
                    // The flags change on the list already shown, so a redraw is enough.
                    viewModel.selectOriginalEffect();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Only the voice page takes saved custom settings; the background page never adds rows.
        if (!isBackgroundPage) {
            effectViewModel.getSettingsLiveData().observe(getViewLifecycleOwner(), new Observer<OffsetListItem>() {
                @Override
                public void onChanged(OffsetListItem value) {
                    if (value != null) {
                        // Same consume-by-null pattern as the recording signal.
                        getEffectViewModel(VoiceEffectFragment.this).getSettingsLiveData().postValue(null);
                        // The value is the custom page's live settings, which it goes on editing and
                        // renaming; the list keeps a copy as saved.
                        try {
                            // addEffect puts the copy in the male or female list by isVisible and
                            // reposts both sections.
                            viewModel.addEffect(value.clone());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        // Binds the layout's vm variable to whichever VoiceEffectViewModel initFragment chose.
        return new TabEntry(R.layout.voice_effect_fragment, BR.vm, viewModel);
    }

    @Override
    public String getPageNameSuffix() {
        return "VoiceEffectFragment";
    }
}
