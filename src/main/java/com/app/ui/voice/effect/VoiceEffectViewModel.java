/*
 * Builds the flat row lists the effect pages show: TitleItem headers, each followed by its
 * ListItem rows, published through one LiveData. The constructor clones the default male and
 * female presets from a FloatEffectManager, so the working lists can gain items and selection
 * flags without touching that manager's lists. loadAllEffects appends any custom presets saved in
 * SharedPreferences, and addEffect appends new ones in memory. Every loader and addEffect posts a
 * whole new list. The select methods change flags in place on one working list and post nothing,
 * so the caller must redraw.
 */
package com.app.ui.voice.effect;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import app.common.base.utils.JsonUtils;
import toolkit.common.util.ResourceHelper;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import app.voice.main.ui.effect.model.TitleItem;
import changer.voice.ui.floating.panel.data.FloatEffectManager;

/**
 * Keeps working copies of the effect lists and publishes them as one flat list of TitleItem rows
 * followed by their items.
 */
public class VoiceEffectViewModel extends AndroidViewModel {

    /**
     * Kept only as clone sources; the working lists are rebuilt from these copies.
     */
    private final ArrayList<ListItem> defaultMaleEffects;
    private final ArrayList<ListItem> defaultFemaleEffects;
    /**
     * This is the manager's list itself, not a copy, so background selection flags are set on it
     * directly.
     */
    private final ArrayList<ListItem> backgroundEffects;

    public ArrayList<ListItem> maleEffects;
    public ArrayList<ListItem> femaleEffects;

    /**
     * Filled only by loadExtraPages on its thread and null before it runs, so selectPageTwoEffect
     * and selectPageThreeEffect need it to have run first.
     */
    public ArrayList<ListItem> pageTwoEffects;
    public ArrayList<DefaultListItem> pageThreeEffects;

    private final MutableLiveData<List<Object>> effectsLiveData = new MutableLiveData<>();

    public VoiceEffectViewModel(@NonNull Application application) {
        super(application);
        final FloatEffectManager repository = new FloatEffectManager();
        defaultMaleEffects = repository.maleEffects;
        defaultFemaleEffects = repository.femaleEffects;
        backgroundEffects = repository.backgroundSounds;
        maleEffects = new ArrayList<>();
        // Cloning gives this model its own item objects for selection and additions.
        maleEffects = cloneEffects(defaultMaleEffects);
        femaleEffects = new ArrayList<>();
        femaleEffects = cloneEffects(defaultFemaleEffects);
    }

    public void loadAllEffects() {
        // Load both male and female effects together
        final List<Object> items = new ArrayList<>();
        final TitleItem header = new TitleItem();
        header.setTitle(getApplication().getString(R.string.text_voice_male));
        header.setSubtitle("");
        items.add(header);
        // When nothing is saved this returns the current list as is. Otherwise the list is rebuilt
        // from the defaults, so repeated calls do not add saved items twice.
        maleEffects = loadMaleEffects();
        // Needs a non-empty list. Only the first item is set; other items keep whatever flags they
        // had.
        maleEffects.get(0).setSelected(true); // selected voice effect.
        items.addAll(maleEffects);

        final TitleItem header1 = new TitleItem();
        header1.setTitle(getApplication().getString(R.string.text_voice_female));
        header1.setSubtitle("");
        items.add(header1);
        femaleEffects = loadFemaleEffects();
        femaleEffects.get(0).setSelected(true); // selected voice effect.
        items.addAll(femaleEffects);
        // postValue delivers on the main thread later, so getValue right after may still return
        // the old list.
        effectsLiveData.postValue(items);
    }

    public MutableLiveData<List<Object>> getEffectsData() {
        return this.effectsLiveData;
    }

    /**
     * Works on the list last published. Every row whose title equals the localized original title
     * is selected, and all others are cleared, in every section.
     */
    public void selectOriginalEffect() {
        final List<Object> values = effectsLiveData.getValue();
        if (values != null && !values.isEmpty()) {
            for (Object value : values) {
                if (value instanceof ListItem) {
                    final ListItem item = (ListItem) value;
                    final String title = item.getTitle();
                    final String original = getApplication().getString(R.string.voice_effect_title_original);
                    item.setSelected(original.equals(title));
                }
            }
        }
    }

    /**
     * Unlike loadAllEffects, no row is forced to be selected, so existing flags stay as they were.
     */
    public void addEffect(OffsetListItem li) {
        // Load both male and female effects together
        final List<Object> items = new ArrayList<>();

        // isVisible decides which section gets the new item.
        if (li.isVisible()) {
            maleEffects.add(li); // Visible is male
        } else {
            femaleEffects.add(li);
        }

        final TitleItem header = new TitleItem();
        header.setTitle(getApplication().getString(R.string.text_voice_male));
        header.setSubtitle("");
        items.add(header);
        items.addAll(maleEffects);

        final TitleItem header1 = new TitleItem();
        header1.setTitle(getApplication().getString(R.string.text_voice_female));
        header1.setSubtitle("");
        items.add(header1);
        items.addAll(femaleEffects);

        effectsLiveData.postValue(items);
    }

    /**
     * Builds on a new thread, so it can only postValue. The result replaces whatever list this
     * LiveData held, with two new sections.
     */
    public void loadExtraPages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Object> extra = new ArrayList<>();
                final TitleItem header2 = new TitleItem();
                header2.setTitle(getApplication().getString(R.string.effects_page_title2));
                header2.setSubtitle("");
                extra.add(header2);
                pageTwoEffects = FloatEffectManager.loadSelectedEffects();

                // Add a default item.
                final ListItem defaultItem = new OffsetListItem(R.string.voice_effect_title_original, R.drawable.voice_effects_icon_1,
                        ResourceHelper.getString(R.string.default_voice), false, false, 50, 50);
                defaultItem.setSelected(true);
                // The default item goes in at index 0 and is selected; the loaded items' flags are
                // left alone.
                pageTwoEffects.add(0, defaultItem);
                extra.addAll(pageTwoEffects);

                final TitleItem header3 = new TitleItem();
                header3.setTitle(getApplication().getString(R.string.effects_page_title3));
                header3.setSubtitle("");
                extra.add(header3);
                pageThreeEffects = FloatEffectManager.loadBackgroundSounds();

                // Add a default item.
                final DefaultListItem defaultItem2 = new DefaultListItem(R.string.voice_effect_title_original, R.drawable.voice_effects_icon_1,
                        ResourceHelper.getString(R.string.default_voice));
                defaultItem2.setSelected(true);
                pageThreeEffects.add(0, defaultItem2);
                extra.addAll(pageThreeEffects);

                // Same LiveData as effectsLiveData, reached through the raw-typed static accessor.
                liveDataOf(VoiceEffectViewModel.this).postValue(extra);
            }
        }).start();
    }

    public static MutableLiveData liveDataOf(VoiceEffectViewModel voiceEffectViewModel) {
        return voiceEffectViewModel.effectsLiveData;
    }

    /**
     * Needs at least one background item. The first item is selected, and all items are shown
     * under one header.
     */
    public void loadBackgroundEffects() {
        final List<Object> items = new ArrayList<>();
        final TitleItem header = new TitleItem();
        header.setTitle(getApplication().getString(R.string.text_voice_background));
        header.setSubtitle("");
        items.add(header);
        backgroundEffects.get(0).setSelected(true); // selected voice effect.
        items.addAll(backgroundEffects);
        effectsLiveData.postValue(items);
    }

    /**
     * Saved male presets come from file saveMaleAdjustment under key sams and are appended after
     * the cloned defaults.
     */
    public ArrayList<ListItem> loadMaleEffects() {
        final String fileName = "saveMaleAdjustment";
        final String key = "sams";

        final ArrayList<OffsetListItem> savedItems = loadSavedEffects(fileName, key);
        // A null or empty result keeps the current list, including items added by addEffect.
        if (savedItems != null && savedItems.size() > 0) {
            maleEffects = cloneEffects(defaultMaleEffects);
            maleEffects.addAll(savedItems);
        }
        return maleEffects;
    }

    public ArrayList<ListItem> loadFemaleEffects() {
        final String fileName = "saveFemaleAdjustment";
        final String key = "safs";

        final ArrayList<OffsetListItem> savedItems = loadSavedEffects(fileName, key);
        if (savedItems != null && savedItems.size() > 0) {
            femaleEffects = cloneEffects(defaultFemaleEffects);
            femaleEffects.addAll(savedItems);
        }
        return femaleEffects;
    }

    /**
     * Checks only the working list for the given section, using an exact, case-sensitive title
     * match; a null title never matches, so it counts as unique.
     */
    public boolean isNameUnique(String title, boolean male) {
        ArrayList<ListItem> list;
        if (male) {
            list = maleEffects;
        } else {
            list = femaleEffects;
        }
        return !containsName(title, list);
    }

    /**
     * The raw list is cast item by item; null items and items with null titles are skipped.
     */
    public boolean containsName(String title, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            final ListItem item = (ListItem) list.get(i);
            if (item != null && item.getTitle() != null && item.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every item in the male list is cleared except those equal to the argument; with no match,
     * all end cleared.
     */
    public void selectMaleEffect(ListItem selectedEffect) {
        for (ListItem li : maleEffects) {
            li.setSelected(li.equals(selectedEffect));
        }
    }

    public void selectFemaleEffect(ListItem selectedEffect) {
        for (ListItem li : femaleEffects) {
            li.setSelected(li.equals(selectedEffect));
        }
    }

    public void selectPageTwoEffect(ListItem selectedEffect) {
        for (ListItem li : pageTwoEffects) {
            li.setSelected(li.equals(selectedEffect));
        }
    }

    public void selectPageThreeEffect(DefaultListItem selectedEffect) {
        for (ListItem li : pageThreeEffects) {
            li.setSelected(li.equals(selectedEffect));
        }
    }

    public void selectBackgroundEffect(DefaultListItem selectedEffect) {
        for (ListItem li : backgroundEffects) {
            li.setSelected(li.equals(selectedEffect));
        }
    }

    /**
     * Returns null when the key is absent, or else a list, possibly empty, sorted by ascending
     * tag. The sort is needed because the saved set has no defined order; for example, tags 3, 1,
     * 2 come back as 1, 2, 3.
     */
    public final ArrayList<OffsetListItem> loadSavedEffects(String fileName, String key) {
        final ArrayList<OffsetListItem> temp = new ArrayList<>();
        final SharedPreferences effectCache = getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        final Set<String> set = effectCache.getStringSet(key, null);
        if (set != null) {
            for (String data : set) {
                // Each stored string is parsed as JSON into one OffsetListItem.
                temp.add(JsonUtils.fromJson(data, OffsetListItem.class));
            }

            Collections.sort(temp, new Comparator<OffsetListItem>() {
                @Override
                public int compare(OffsetListItem d1, OffsetListItem d2) {
                    if (d1.getTag() < d2.getTag()) {
                        return -1;
                    } else if (d1.getTag() == d2.getTag()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            return temp;
        }
        return null;
    }

    /**
     * An item whose clone throws is logged and left out, so the result can be shorter than the
     * input.
     */
    public final ArrayList<ListItem> cloneEffects(ArrayList<ListItem> defaultEffects) {
        final ArrayList<ListItem> clones = new ArrayList<>();
        for (ListItem item : defaultEffects) {
            try {
                clones.add(item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clones;
    }
}
