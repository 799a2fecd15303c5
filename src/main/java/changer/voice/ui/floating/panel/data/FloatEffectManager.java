/*
 * Keeps the floating panel's chosen voice effects and background sounds as sets of JSON strings in
 * two SharedPreferences files, "floatEffects" under key "fes" and "floatBackground" under key
 * "fbs". Each stored item carries a tag that fixes its order. storeEffect appends an item with the
 * next tag, replaceInPreferences drops items by title and renumbers the rest, and
 * loadSortedEffects reads a set back sorted by tag. Each instance builds fixed catalogs of effect
 * and background items. The load methods clone a catalog once into a selection list and then check
 * every item whose title matches a stored entry; the getters return null until the matching load
 * method has run.
 */
package changer.voice.ui.floating.panel.data;

import android.content.SharedPreferences;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import app.common.base.utils.JsonUtils;
import toolkit.common.util.ResourceHelper;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import zallenor.ytdy.epdpdpaay.list.CheckableListItem;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;

/**
 * The catalogs below are built in instance initializers that call ResourceHelper.getString, so
 * constructing an instance needs application resources to be reachable. The static storage methods
 * work without an instance.
 */
public class FloatEffectManager {

    /**
     * Null until loadBackgroundSelection first runs. It then holds copies of the backgroundSounds
     * entries, checked to mirror "fbs", and later loads reuse this same list.
     */
    public ArrayList<ListItem> backgroundSelection = null;
    /**
     * Null until loadEffectSelection first runs. It then holds copies of the mixedEffects entries,
     * checked to mirror "fes", and later loads reuse this same list.
     */
    public ArrayList<ListItem> effectSelection = null;
    /**
     * Builds a fresh list from the string set stored under key in preference file name, and
     * returns it empty rather than null when the key is absent. Each string is parsed into a
     * ListItem, and the list is sorted by ascending tag; for example, entries stored with tags 3,
     * 1, 2 come back in the order 1, 2, 3.
     */
    public static ArrayList<ListItem> loadSortedEffects(String name, String key) {
        ArrayList<ListItem> tmpArray = new ArrayList<>();
        // Mode 0 is Context.MODE_PRIVATE, the same mode every method here uses to open these
        // files.
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(name, 0);
        Set<String> effects = sp.getStringSet(key, null);
        if (effects == null) {
            return tmpArray;
        }
        // A string set has no defined iteration order, so parse order is arbitrary, and the tag
        // sort below is the only thing that gives the list a stable order.
        for (String effect : effects) {
            ListItem listItem = JsonUtils.fromJson(effect, ListItem.class);
            tmpArray.add(listItem);
        }

        // The comparator returns -1, 0 or 1 by comparing tags. Collections.sort is stable, so
        // items with equal tags keep whatever order the set iteration gave them.
        Collections.sort(tmpArray, new Comparator<ListItem>() {
            @Override
            public int compare(ListItem o1, ListItem o2) {
                if (o1.getTag() < o2.getTag()) {
                    return -1;
                } else if (o1.getTag() == o2.getTag()) {
                    return 0;
                }
                return 1;
            }
        });

        return tmpArray;
    }

    /**
     * 选中一个音效
     */
    public static void storeEffect(ListItem listItem, String name, String key, boolean checked) {
        // Reads the current set so the new entry is added to it, not written over it.
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(name, 0);
        Set<String> effects = sp.getStringSet(key, null);
        // With no stored set the item starts a new one, so the first item stored under a key
        // always gets tag 1.
        if (effects == null) {
            effects = new HashSet<>();
        }
        // Changes the caller's object in place: its enabled flag becomes checked and its tag is
        // overwritten. This happens before serialization, so both values end up in the stored JSON
        // string.
        listItem.setEnabled(checked);
        // The tag is one past the current entry count, so the item sorts last. For example, with
        // two entries tagged 1 and 2, the new one gets 3; replaceInPreferences keeps stored tags
        // at 1..n so this stays one past the highest.
        int tag = effects.size() + 1;
        listItem.setTag(tag);
        // HashSet only collapses identical strings. Storing an item whose title is already
        // present, but whose tag or flag differs, adds a second entry with the same title.
        effects.add(JsonUtils.toJson(listItem));
        SharedPreferences.Editor editor = sp.edit();
        // Per the SharedPreferences.Editor contract, putting a null set is the same as removing
        // the key. The first apply queues the removal and the second queues the new set, so the
        // key ends up holding effects.
        editor.putStringSet(key, null);
        editor.apply();
        editor.putStringSet(key, effects);
        editor.apply();
    }

    /**
     * Removes the entry matching this item's title from "fbs"; it does not add one.
     */
    public static void selectBackground(OffsetListItem listItem) {
        // Every stored entry with a matching title is dropped, not just the first one, and the
        // remaining entries are renumbered from 1.
        replaceInPreferences(listItem, "floatBackground", "fbs");
    }

    public static void deselectBackground(OffsetListItem listItem) {
        // Appends the item to "fbs" with enabled false and the next tag through storeEffect. The
        // passed object's enabled flag and tag are changed in place.
        storeEffect(listItem, "floatBackground", "fbs", false);
    }

    /**
     * Removes the entry matching this item's title from "fes".
     */
    public static void saveEffectSelection(ListItem listItem) {
        // Removal is by title only, so the item's tag and enabled flag play no part in finding
        // what to drop.
        replaceInPreferences(listItem, "floatEffects", "fes");

    }

    /**
     * 从集合中移除listItem，并给其余项重新编号
     */
    public static void replaceInPreferences(ListItem listItem, String name, String key) {
        // Rewrites the whole set, dropping entries with a null title as well as the one matching
        // listItem. The rest are renumbered 1..n in their old tag order: tags 1,2,3, with the
        // tag-2 item removed, become 1,2. If nothing remains, an empty set is stored and the key
        // is not removed.
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(name, 0);
        // Collects the JSON strings to keep; its size at each step gives the next tag to hand out.
        Set<String> tmpEffects = new HashSet<>();
        ArrayList<ListItem> effects = new ArrayList<>();
        // Reads the entries already sorted by tag, so renumbering keeps their relative order.
        ArrayList<ListItem> floatItems = loadSortedEffects(name, key);
        if (floatItems == null) {
            return;
        }
        for (ListItem appFloatBackground : floatItems) {
            if (appFloatBackground.getTitle() == null) {
                continue;
            }
            // Compares the stored title to listItem's title with equals. If listItem's title is
            // null, nothing matches and only entries with a null title are dropped.
            if (appFloatBackground.getTitle().equals(listItem.getTitle())) {
                continue;
            }
            // The tag is the count kept so far plus one. For example, with stored tags 1, 2, 3, 4
            // and the entry tagged 2 removed, the kept entries are tagged 1, 2, 3.
            int tag = tmpEffects.size() + 1;
            appFloatBackground.setTag(tag);
            tmpEffects.add(JsonUtils.toJson(appFloatBackground));
        }
        // The same remove-then-write pattern as storeEffect, so the key ends up holding exactly
        // tmpEffects.
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, null);
        editor.apply();
        editor.putStringSet(key, tmpEffects);
        editor.apply();
    }

    /**
     * Returns the "fes" entries in tag order, and an empty list when none are stored.
     */
    public static ArrayList<ListItem> loadSelectedEffects() {
        return loadSortedEffects("floatEffects", "fes");
    }


    /**
     * 选中一个特效
     */
    public static void setEffectSelected(ListItem listItem, boolean checked) {
        // Always appends to "fes" through storeEffect, even when checked is false; that case
        // stores an entry with enabled false and removes nothing. The passed object is changed in
        // place.
        storeEffect(listItem, "floatEffects", "fes", checked);
    }

    /**
     * Only title, icon and sound are carried over; enabled and tag are not copied.
     */
    public static ArrayList<DefaultListItem> loadBackgroundSounds() {
        // The result follows "fbs" tag order, with one DefaultListItem per stored entry, and is
        // empty when nothing is stored.
        ArrayList<ListItem> listItems = loadSortedEffects("floatBackground", "fbs");
        ArrayList<DefaultListItem> data = new ArrayList<>();
        for (ListItem listItem : listItems) {
            DefaultListItem item = new DefaultListItem(
                    listItem.getTitle(),
                    listItem.getIconRes(),
                    listItem.getText());
            data.add(item);
        }
        return data;
    }

    /**
     * Returns null before loadBackgroundSelection has run; afterwards it returns the same list
     * object each time.
     */
    public ArrayList<ListItem> getBackgroundSelection() {
        return backgroundSelection;
    }


    /**
     * Catalog of background choices that backgroundSelection is cloned from. Stored "fbs" entries
     * are matched to it by title, so its titles must match those of the items saved to "fbs".
     */
    public ArrayList<ListItem>
            backgroundSounds = new ArrayList<ListItem>() {
        {
            // Only this first entry takes its text from the default_voice string; every later
            // entry names an audio file.
            add(new DefaultListItem(
                    R.string.voice_effect_title_original,
                    R.drawable.voice_effects_icon_1,
                    ResourceHelper.getString(R.string.default_voice)
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_rain,
                    R.drawable.voice_background_effects_icon_2,
                    "voice_background_title_rain.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_thunder,
                    R.drawable.voice_background_effects_icon_3,
                    "voice_background_title_thunder.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_gale,
                    R.drawable.voice_background_effects_icon_4,
                    "voice_background_title_gale.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_seaside,
                    R.drawable.voice_background_effects_icon_5,
                    "voice_background_title_seaside.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_running_water,
                    R.drawable.voice_background_effects_icon_6,
                    "voice_background_title_running_water.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_train,
                    R.drawable.voice_background_effects_icon_7,
                    "voice_background_title_train.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_construction_site,
                    R.drawable.voice_background_effects_icon_8,
                    "voice_background_title_construction_site.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_subway,
                    R.drawable.voice_background_effects_icon_9,
                    "voice_background_title_subway.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_market,
                    R.drawable.voice_background_effects_icon_10,
                    "voice_background_title_market.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_ambulance,
                    R.drawable.voice_background_effects_icon_11,
                    "voice_background_title_ambulance.mp3"
            ));
            // This entry and the next name .wav files; every other file entry here names an .mp3
            // file.
            add(new DefaultListItem(
                    R.string.voice_background_title_sports_car,
                    R.drawable.voice_background_effects_icon_12,
                    "voice_background_title_sports_car.wav"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_vehicles_passing_by,
                    R.drawable.voice_background_effects_icon_13,
                    "voice_background_title_vehicles_passing_by.wav"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_fire_truck,
                    R.drawable.voice_background_effects_icon_14,
                    "voice_background_title_fire_truck.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_terror,
                    R.drawable.voice_background_effects_icon_15,
                    "voice_background_title_terror.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_scream,
                    R.drawable.voice_background_effects_icon_16,
                    "voice_background_title_scream.mp3"
            ));
            // This entry reuses the effect title and icon 17 that also appear in the effect
            // catalogs. Each selection list is matched only against its own key, so the shared
            // title does not carry over between "fes" and "fbs".
            add(new DefaultListItem(
                    R.string.voice_effect_title_ethereal,
                    R.drawable.voice_background_effects_icon_17,
                    "voice_effect_title_ethereal.mp3"
            ));
            add(new DefaultListItem(
                    R.string.voice_background_title_burning_fire,
                    R.drawable.voice_background_effects_icon_18,
                    "voice_background_title_burning_fire.mp3"
            ));
        }
    };

    /**
     * Each entry is an OffsetListItem given (title, icon, text, flag, flag, int, int) or a
     * CheckableListItem given (title, icon, text, flag, flag, int). The fifth argument is true for
     * every entry in this list.
     */
    public final ArrayList<ListItem>
            maleEffects = new ArrayList<ListItem>() {
        {
            // Holds the default_voice resource id so every OffsetListItem here gets the same text
            // string.
            int code = R.string.default_voice;
            add(new OffsetListItem(
                    R.string.voice_effect_title_original,
                    R.drawable.voice_effects_icon_1,
                    ResourceHelper.getString(code),
                    false,
                    true, 50, 50));
            // The CheckableListItem entries take their text from their own string resources and
            // pass the trailing ints 1 and 3.
            add(new CheckableListItem(
                    R.string.voice_effect_title_ordinary_male_voice,
                    R.drawable.ic_synthesize_02,
                    ResourceHelper.getString(R.string.default_male),
                    false,
                    true, 1));
            add(new CheckableListItem(
                    R.string.voice_effect_title_emotional_male_voice,
                    R.drawable.ic_synthesize_04,
                    ResourceHelper.getString(R.string.default_emotion_male),
                    true,
                    true, 3));
            add(new OffsetListItem(
                    R.string.voice_effect_title_young_men,
                    R.drawable.voice_effects_icon_2,
                    ResourceHelper.getString(code),
                    true,
                    true, 45, 30));
            add(new OffsetListItem(
                    R.string.voice_effect_title_remaining_man,
                    R.drawable.voice_effects_icon_4,
                    ResourceHelper.getString(code),
                    false,
                    true, 35, 25));
            add(new OffsetListItem(
                    R.string.voice_effect_title_child,
                    R.drawable.voice_effects_icon_5,
                    ResourceHelper.getString(code),
                    false,
                    true, 45, 70));
            add(new OffsetListItem(
                    R.string.voice_effect_title_old_man,
                    R.drawable.voice_effects_icon_6,
                    ResourceHelper.getString(code),
                    false,
                    true, 45, 10));
            add(new OffsetListItem(
                    R.string.voice_effect_title_literary_man,
                    R.drawable.voice_effects_icon_3,
                    ResourceHelper.getString(code),
                    false,
                    true, 40, 20));
            add(new OffsetListItem(
                    R.string.voice_effect_title_uncle,
                    R.drawable.voice_effects_icon_7,
                    ResourceHelper.getString(code),
                    false,
                    true, 60, 20));
            add(new OffsetListItem(
                    R.string.voice_effect_title_robot,
                    R.drawable.voice_effects_icon_14,
                    ResourceHelper.getString(code),
                    false,
                    true, 30, 80));
            add(new OffsetListItem(
                    R.string.voice_effect_title_funny,
                    R.drawable.voice_effects_icon_15,
                    ResourceHelper.getString(code),
                    false,
                    true, 80, 99));
            add(new OffsetListItem(
                    R.string.voice_effect_title_ethereal,
                    R.drawable.voice_background_effects_icon_17,
                    ResourceHelper.getString(code),
                    false,
                    true, 12, 75));
            add(new OffsetListItem(
                    R.string.voice_effect_title_foreigner,
                    R.drawable.voice_effects_icon_16,
                    ResourceHelper.getString(code),
                    false,
                    true, 34, 45));
        }
    };

    /**
     * The same layout as maleEffects, but the fifth argument is false for every entry, and the
     * CheckableListItem entries pass the trailing ints 0 and 4.
     */
    public final ArrayList<ListItem>
            femaleEffects = new ArrayList<ListItem>() {
        {
            // Holds the default_voice resource id so every OffsetListItem here gets the same text
            // string.
            int code = R.string.default_voice;
            add(new OffsetListItem(
                    R.string.voice_effect_title_original,
                    R.drawable.voice_effects_icon_1,
                    ResourceHelper.getString(code),
                    false,
                    false, 50, 50));
            add(new CheckableListItem(
                    R.string.voice_effect_title_ordinary_female_voice,
                    R.drawable.ic_synthesize_01,
                    ResourceHelper.getString(R.string.default_female),
                    false,
                    false, 0));
            add(new CheckableListItem(
                    R.string.voice_effect_title_baby_voice,
                    R.drawable.ic_synthesize_05,
                    ResourceHelper.getString(R.string.default_child),
                    true,
                    false, 4));
            add(new OffsetListItem(
                    R.string.voice_effect_title_loli,
                    R.drawable.voice_effects_icon_8,
                    ResourceHelper.getString(code),
                    false,
                    false, 40, 90));
            add(new OffsetListItem(
                    R.string.voice_effect_title_little_sister,
                    R.drawable.voice_effects_icon_9,
                    ResourceHelper.getString(code),
                    false,
                    false, 55, 85));
            add(new OffsetListItem(
                    R.string.voice_effect_title_young_women,
                    R.drawable.voice_effects_icon_11,
                    ResourceHelper.getString(code),
                    true,
                    false, 45, 75));
            add(new OffsetListItem(
                    R.string.voice_effect_title_scum,
                    R.drawable.voice_effects_icon_12,
                    ResourceHelper.getString(code),
                    true,
                    false, 40, 65));
            add(new OffsetListItem(
                    R.string.voice_effect_title_within_temptation,
                    R.drawable.voice_effects_icon_13,
                    ResourceHelper.getString(code),
                    false,
                    false, 35, 55));
            add(new OffsetListItem(
                    R.string.voice_effect_title_aunt,
                    R.drawable.voice_effects_icon_10,
                    ResourceHelper.getString(code),
                    false,
                    false, 60, 60));
        }
    };

    /**
     * Source of the effectSelection clone. It holds 20 entries: the male entries after the
     * original, then the female entries after the original, then robot, funny, ethereal and
     * foreigner. Because the original entry is left out, no original item can ever be checked in
     * effectSelection.
     */
    public ArrayList<ListItem>
            mixedEffects = new ArrayList<ListItem>() {
        {
            add(new CheckableListItem(R.string.voice_effect_title_ordinary_male_voice, R.drawable.ic_synthesize_02, ResourceHelper.getString(R.string.default_male), false, true, 1));
            add(new CheckableListItem(R.string.voice_effect_title_emotional_male_voice, R.drawable.ic_synthesize_04, ResourceHelper.getString(R.string.default_emotion_male), true, true, 3));
            add(new OffsetListItem(R.string.voice_effect_title_young_men, R.drawable.voice_effects_icon_2, ResourceHelper.getString(R.string.default_voice), true, true, 45, 30));
            add(new OffsetListItem(R.string.voice_effect_title_remaining_man, R.drawable.voice_effects_icon_4, ResourceHelper.getString(R.string.default_voice), false, true, 35, 25));
            add(new OffsetListItem(R.string.voice_effect_title_child, R.drawable.voice_effects_icon_5, ResourceHelper.getString(R.string.default_voice), false, true, 45, 70));
            add(new OffsetListItem(R.string.voice_effect_title_old_man, R.drawable.voice_effects_icon_6, ResourceHelper.getString(R.string.default_voice), false, true, 45, 10));
            add(new OffsetListItem(R.string.voice_effect_title_literary_man, R.drawable.voice_effects_icon_3, ResourceHelper.getString(R.string.default_voice), false, true, 40, 20));
            add(new OffsetListItem(R.string.voice_effect_title_uncle, R.drawable.voice_effects_icon_7, ResourceHelper.getString(R.string.default_voice), false, true, 60, 20));
            // The female block starts here with the same arguments femaleEffects uses.
            add(new CheckableListItem(R.string.voice_effect_title_ordinary_female_voice, R.drawable.ic_synthesize_01, ResourceHelper.getString(R.string.default_female), false, false, 0));
            add(new CheckableListItem(R.string.voice_effect_title_baby_voice, R.drawable.ic_synthesize_05, ResourceHelper.getString(R.string.default_child), true, false, 4));
            add(new OffsetListItem(R.string.voice_effect_title_loli, R.drawable.voice_effects_icon_8, ResourceHelper.getString(R.string.default_voice), false, false, 40, 90));
            add(new OffsetListItem(R.string.voice_effect_title_little_sister, R.drawable.voice_effects_icon_9, ResourceHelper.getString(R.string.default_voice), false, false, 55, 85));
            add(new OffsetListItem(R.string.voice_effect_title_young_women, R.drawable.voice_effects_icon_11, ResourceHelper.getString(R.string.default_voice), true, false, 45, 75));
            add(new OffsetListItem(R.string.voice_effect_title_scum, R.drawable.voice_effects_icon_12, ResourceHelper.getString(R.string.default_voice), true, false, 40, 65));
            add(new OffsetListItem(R.string.voice_effect_title_within_temptation, R.drawable.voice_effects_icon_13, ResourceHelper.getString(R.string.default_voice), false, false, 35, 55));
            add(new OffsetListItem(R.string.voice_effect_title_aunt, R.drawable.voice_effects_icon_10, ResourceHelper.getString(R.string.default_voice), false, false, 60, 60));
            // These four pass false as the fifth argument, where maleEffects passes true for the
            // same titles, icons and ints.
            add(new OffsetListItem(R.string.voice_effect_title_robot, R.drawable.voice_effects_icon_14, ResourceHelper.getString(R.string.default_voice), false, false, 30, 80));
            add(new OffsetListItem(R.string.voice_effect_title_funny, R.drawable.voice_effects_icon_15, ResourceHelper.getString(R.string.default_voice), false, false, 80, 99));
            add(new OffsetListItem(R.string.voice_effect_title_ethereal, R.drawable.voice_background_effects_icon_17, ResourceHelper.getString(R.string.default_voice), false, false, 12, 75));
            add(new OffsetListItem(R.string.voice_effect_title_foreigner, R.drawable.voice_effects_icon_16, ResourceHelper.getString(R.string.default_voice), false, false, 34, 45));
        }
    };

    /**
     * Builds the same 20 entries as mixedEffects, with the same arguments and order, as separate
     * objects.
     */
    public ArrayList<ListItem>
            combinedEffects = new ArrayList<ListItem>() {
        {
            add(new CheckableListItem(R.string.voice_effect_title_ordinary_male_voice, R.drawable.ic_synthesize_02, ResourceHelper.getString(R.string.default_male), false, true, 1));
            add(new CheckableListItem(R.string.voice_effect_title_emotional_male_voice, R.drawable.ic_synthesize_04, ResourceHelper.getString(R.string.default_emotion_male), true, true, 3));
            add(new OffsetListItem(R.string.voice_effect_title_young_men, R.drawable.voice_effects_icon_2, ResourceHelper.getString(R.string.default_voice), true, true, 45, 30));
            add(new OffsetListItem(R.string.voice_effect_title_remaining_man, R.drawable.voice_effects_icon_4, ResourceHelper.getString(R.string.default_voice), false, true, 35, 25));
            add(new OffsetListItem(R.string.voice_effect_title_child, R.drawable.voice_effects_icon_5, ResourceHelper.getString(R.string.default_voice), false, true, 45, 70));
            add(new OffsetListItem(R.string.voice_effect_title_old_man, R.drawable.voice_effects_icon_6, ResourceHelper.getString(R.string.default_voice), false, true, 45, 10));
            add(new OffsetListItem(R.string.voice_effect_title_literary_man, R.drawable.voice_effects_icon_3, ResourceHelper.getString(R.string.default_voice), false, true, 40, 20));
            add(new OffsetListItem(R.string.voice_effect_title_uncle, R.drawable.voice_effects_icon_7, ResourceHelper.getString(R.string.default_voice), false, true, 60, 20));
            add(new CheckableListItem(R.string.voice_effect_title_ordinary_female_voice, R.drawable.ic_synthesize_01, ResourceHelper.getString(R.string.default_female), false, false, 0));
            add(new CheckableListItem(R.string.voice_effect_title_baby_voice, R.drawable.ic_synthesize_05, ResourceHelper.getString(R.string.default_child), true, false, 4));
            add(new OffsetListItem(R.string.voice_effect_title_loli, R.drawable.voice_effects_icon_8, ResourceHelper.getString(R.string.default_voice), false, false, 40, 90));
            add(new OffsetListItem(R.string.voice_effect_title_little_sister, R.drawable.voice_effects_icon_9, ResourceHelper.getString(R.string.default_voice), false, false, 55, 85));
            add(new OffsetListItem(R.string.voice_effect_title_young_women, R.drawable.voice_effects_icon_11, ResourceHelper.getString(R.string.default_voice), true, false, 45, 75));
            add(new OffsetListItem(R.string.voice_effect_title_scum, R.drawable.voice_effects_icon_12, ResourceHelper.getString(R.string.default_voice), true, false, 40, 65));
            add(new OffsetListItem(R.string.voice_effect_title_within_temptation, R.drawable.voice_effects_icon_13, ResourceHelper.getString(R.string.default_voice), false, false, 35, 55));
            add(new OffsetListItem(R.string.voice_effect_title_aunt, R.drawable.voice_effects_icon_10, ResourceHelper.getString(R.string.default_voice), false, false, 60, 60));
            add(new OffsetListItem(R.string.voice_effect_title_robot, R.drawable.voice_effects_icon_14, ResourceHelper.getString(R.string.default_voice), false, false, 30, 80));
            add(new OffsetListItem(R.string.voice_effect_title_funny, R.drawable.voice_effects_icon_15, ResourceHelper.getString(R.string.default_voice), false, false, 80, 99));
            add(new OffsetListItem(R.string.voice_effect_title_ethereal, R.drawable.voice_background_effects_icon_17, ResourceHelper.getString(R.string.default_voice), false, false, 12, 75));
            add(new OffsetListItem(R.string.voice_effect_title_foreigner, R.drawable.voice_effects_icon_16, ResourceHelper.getString(R.string.default_voice), false, false, 34, 45));
        }
    };

    /**
     * The backgrounds of backgroundSounds without the "original" entry, as OffsetListItem. Every
     * entry gets the same arguments: false, true, 50, 50.
     */
    public ArrayList<OffsetListItem>
            backgroundSoundItems = new ArrayList<OffsetListItem>() {
        {
            // Titles and file names match backgroundSounds entry for entry, so each item here
            // matches its counterpart by title in replaceInPreferences and markSelected.
            add(new OffsetListItem(R.string.voice_background_title_rain, R.drawable.voice_background_effects_icon_2, "voice_background_title_rain.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_thunder, R.drawable.voice_background_effects_icon_3, "voice_background_title_thunder.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_gale, R.drawable.voice_background_effects_icon_4, "voice_background_title_gale.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_seaside, R.drawable.voice_background_effects_icon_5, "voice_background_title_seaside.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_running_water, R.drawable.voice_background_effects_icon_6, "voice_background_title_running_water.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_train, R.drawable.voice_background_effects_icon_7, "voice_background_title_train.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_construction_site, R.drawable.voice_background_effects_icon_8, "voice_background_title_construction_site.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_subway, R.drawable.voice_background_effects_icon_9, "voice_background_title_subway.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_market, R.drawable.voice_background_effects_icon_10, "voice_background_title_market.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_ambulance, R.drawable.voice_background_effects_icon_11, "voice_background_title_ambulance.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_sports_car, R.drawable.voice_background_effects_icon_12, "voice_background_title_sports_car.wav", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_vehicles_passing_by, R.drawable.voice_background_effects_icon_13, "voice_background_title_vehicles_passing_by.wav", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_fire_truck, R.drawable.voice_background_effects_icon_14, "voice_background_title_fire_truck.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_terror, R.drawable.voice_background_effects_icon_15, "voice_background_title_terror.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_scream, R.drawable.voice_background_effects_icon_16, "voice_background_title_scream.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_effect_title_ethereal, R.drawable.voice_background_effects_icon_17, "voice_effect_title_ethereal.mp3", false, true, 50, 50));
            add(new OffsetListItem(R.string.voice_background_title_burning_fire, R.drawable.voice_background_effects_icon_18, "voice_background_title_burning_fire.mp3", false, true, 50, 50));
        }
    };

    /**
     * Copies each item through ListItem.clone. Checks that markSelected sets then land on the
     * copies, and the mixedEffects or backgroundSounds entries keep their flags.
     */
    public final ArrayList<ListItem> cloneList(ArrayList<ListItem> source) {
        ArrayList<ListItem> clone = new ArrayList<>();

        for (ListItem item : source) {
            try {
                clone.add(item.clone());
            } catch (CloneNotSupportedException e) {
                // An item that refuses to clone is skipped after the trace is printed. The copy is
                // then shorter than source, and its positions no longer line up with it.
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * The first call clones mixedEffects; later calls reuse the same list. Since marking only ever
     * sets checks, an item stays checked even after its "fes" entry has been removed.
     */
    public void loadEffectSelection() {
        if (effectSelection == null) {
            effectSelection = cloneList(mixedEffects);
        }
        markSelected("floatEffects", "fes", effectSelection);
    }

    /**
     * The first call clones backgroundSounds; later calls keep the existing list and its checks.
     */
    public void loadBackgroundSelection() {
        if (backgroundSelection == null) {
            backgroundSelection = cloneList(backgroundSounds);
        }
        // Runs on every call, so entries stored since the last load become checked in the existing
        // list.
        markSelected("floatBackground", "fbs", backgroundSelection);
    }

    /**
     * Marks every item in source whose title equals that of a stored entry. The stored enabled
     * flag is ignored, so an entry written with checked false still marks its item. Flags are only
     * ever set to true here; an item whose entry was removed keeps its flag. Every item in source
     * needs a non-null title.
     */
    public final void markSelected(String name, String key, ArrayList<ListItem> source) {
        // Stored entries come back in tag order. Order does not affect the result here, because
        // every match is marked.
        ArrayList<ListItem> select = loadSortedEffects(name, key);
        // With nothing stored the method returns before touching source, so existing checks are
        // left as they are.
        if (select == null || select.size() <= 0) {
            return;
        }
        // Compares every stored entry with every source item, with no break. For example, two
        // stored entries whose titles match the young-men and loli items check those two copies,
        // and a title that appears twice in source checks both.
        for (ListItem item : select) {
            for (ListItem listItem : source) {
                if (listItem.getTitle().equals(item.getTitle())) {
                    listItem.setChecked(true);
                }
            }
        }
    }

    /**
     * Returns null before loadEffectSelection has run; afterwards it returns the same list object
     * each time.
     */
    public ArrayList<ListItem> getEffectSelection() {
        return effectSelection;
    }
}
