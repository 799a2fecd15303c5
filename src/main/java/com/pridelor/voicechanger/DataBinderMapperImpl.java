/*
 * Resolves Android data-binding requests for this module's layouts, turning an inflated view plus
 * a layout resource id into the matching binding object. A layout resource id is first turned into
 * a small local code through layoutCodes. The view's tag is then checked against the expected
 * layout tag string before the binding class paired with that code is built. The nested lookups
 * answer the reverse questions: which layout a tag string belongs to, and which variable name a
 * numeric binding id stands for. Layouts owned by other modules are left to the mappers returned
 * by collectDependencies.
 */
package com.pridelor.voicechanger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.voice.databinding.VoiceListFragmentBinding;
import app.core.voice.databinding.ViewFloatPagerForRecordBindingImpl;
import core.app.ui.binding.FloatPermissionDialogBinding;
import app.core.voice.databinding.FloatPagerBindingImpl;
import app.main.voice.databinding.ItemActionBindingImpl;
import app.core.voice.databinding.IconTitleBindingImpl;
import app.core.voice.databinding.VoiceChangeFragmentBindingImpl;
import app.core.voice.databinding.VoiceListLayoutBinding;
import app.core.voice.databinding.FragmentVoiceListBinding;
import app.core.voice.databinding.LayoutMyCollectListBindingImpl;
import app.core.voice.databinding.ItemSettingPlayDelayedListBindingImpl;
import app.core.voice.databinding.FloatSettingBinding;
import app.core.voice.databinding.VipContainerBindingImpl;
import app.core.voice.databinding.StatusBarBindingImpl;
import app.core.ui.databinding.VoiceCustomFragmentBinding;
import app.core.voice.databinding.TutorialFragmentBindingImpl;
import app.core.voice.databinding.VoiceGroupItemBindingImpl;
import app.core.voice.databinding.LayoutLoadDataErrorBindingImpl;
import app.core.voice.databinding.PackageItemBinding;
import app.core.voice.databinding.VoiceItemBinding;
import app.core.voice.databinding.EffectItemBinding;
import app.core.voice.databinding.RefreshListBinding;
import app.core.voice.databinding.ToolbarSearchBinding;
import app.core.voice.databinding.ItemRecordCollectionVoiceBinding;
import app.core.voice.databinding.ItemSettingListBindingImpl;
import app.core.voice.databinding.VoicePackageListBindingImpl;
import app.core.voice.databinding.RootLayoutBinding;
import app.core.voice.databinding.ItemIconBinding;
import app.core.voice.databinding.HomeFragmentBindingImpl;
import app.core.voice.databinding.VoiceCollectFragmentBindingImpl;
import app.core.voice.databinding.ShareVoiceDialogBinding;
import app.core.voice.databinding.VoiceEffectFragmentBinding;
import app.core.ui.databinding.FloatSettingPlayDelayedDialogBinding;

/**
 * Instances hold no state of their own; every table is static and filled once when the class
 * loads, so all instances share the same three lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 to 33 with no gaps. They are used only as switch labels and as values
     * in layoutCodes. Zero is never assigned, so it can mean "not one of ours" after a lookup.
     */
    private static final int layoutIdDialogShareAppVoice = 1;
    private static final int layoutIdFloatPermissionDialog = 2;
    private static final int layoutIdFloatSettingFragment = 3;
    private static final int layoutIdFloatSettingPlaydelayedDialog = 4;
    private static final int layoutIdHomeFragment = 5;
    private static final int layoutIdItemAction = 6;
    private static final int layoutIdItemCollectVoicePackage = 7;
    private static final int layoutIdItemIconAction = 8;
    private static final int layoutIdItemRecordCollectionVoice = 9;
    private static final int layoutIdItemSettingList = 10;
    private static final int layoutIdItemSettingPlayDelayedList = 11;
    private static final int layoutIdItemVoiceEffect = 12;
    private static final int layoutIdItemVoiceList = 13;
    private static final int layoutIdItemVoicePackage = 14;
    private static final int layoutIdLayoutFloatPager = 15;
    private static final int layoutIdLayoutItemVoiceGroup = 16;
    private static final int layoutIdLayoutLoadDataError = 17;
    private static final int layoutIdLayoutLoadList = 18;
    private static final int layoutIdLayoutMyCollect = 19;
    private static final int layoutIdLayoutMyCollectList = 20;
    private static final int layoutIdMineFragment = 21;
    private static final int layoutIdTutorialFragment = 22;
    private static final int layoutIdViewFloatPagerForRecord = 23;
    private static final int layoutIdVoiceBackgroundFragment = 24;
    private static final int layoutIdVoiceChangeFragment = 25;
    private static final int layoutIdVoiceChangeMyFragmentTop = 26;
    private static final int layoutIdVoiceCollectFragment = 27;
    private static final int layoutIdVoiceCustomFragment = 28;
    private static final int layoutIdVoiceEffectFragment = 29;
    private static final int layoutIdVoiceFragment = 30;
    private static final int layoutIdVoiceListFragment = 31;
    private static final int layoutIdVoicePackageListFragment = 32;
    /**
     * A new layout needs a new code here, a put in layoutCodes, a case in getDataBinder and a tag
     * entry in InnerLayoutIdLookup. Missing any one of these makes that layout unresolvable, or it
     * throws in getDataBinder.
     */
    private static final int layoutIdVoiceSearchFragment = 33;

    /**
     * Maps R.layout resource ids to the local codes above. Its capacity of 33 matches the number
     * of entries added in the static block.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(33);

    static {
        // Each put pairs a resource id with its local code. The resource ids come from R and need
        // not be small or ordered, so a sparse array is used rather than an indexed array.
        layoutCodes.put(R.layout.dialog_share_app_voice, layoutIdDialogShareAppVoice);
        layoutCodes.put(R.layout.float_permissson_dialog, layoutIdFloatPermissionDialog);
        layoutCodes.put(R.layout.float_setting_fragment, layoutIdFloatSettingFragment);
        layoutCodes.put(R.layout.float_setting_playdelayed_dialog, layoutIdFloatSettingPlaydelayedDialog);
        layoutCodes.put(R.layout.home_fragment, layoutIdHomeFragment);
        layoutCodes.put(R.layout.item_action, layoutIdItemAction);
        layoutCodes.put(R.layout.item_collect_voice_package, layoutIdItemCollectVoicePackage);
        layoutCodes.put(R.layout.item_icon_action, layoutIdItemIconAction);
        layoutCodes.put(R.layout.item_record_collection_voice, layoutIdItemRecordCollectionVoice);
        layoutCodes.put(R.layout.item_setting_list, layoutIdItemSettingList);
        layoutCodes.put(R.layout.item_setting_play_delayed_list, layoutIdItemSettingPlayDelayedList);
        layoutCodes.put(R.layout.item_voice_effect, layoutIdItemVoiceEffect);
        layoutCodes.put(R.layout.item_voice_list, layoutIdItemVoiceList);
        layoutCodes.put(R.layout.item_voice_package, layoutIdItemVoicePackage);
        layoutCodes.put(R.layout.layout_float_pager, layoutIdLayoutFloatPager);
        layoutCodes.put(R.layout.layout_item_voice_group, layoutIdLayoutItemVoiceGroup);
        layoutCodes.put(R.layout.layout_load_data_error, layoutIdLayoutLoadDataError);
        layoutCodes.put(R.layout.layout_load_list, layoutIdLayoutLoadList);
        layoutCodes.put(R.layout.layout_my_collect, layoutIdLayoutMyCollect);
        layoutCodes.put(R.layout.layout_my_collect_list, layoutIdLayoutMyCollectList);
        layoutCodes.put(R.layout.mine_fragment, layoutIdMineFragment);
        layoutCodes.put(R.layout.tutorial_fragment, layoutIdTutorialFragment);
        layoutCodes.put(R.layout.view_float_pager_for_record, layoutIdViewFloatPagerForRecord);
        layoutCodes.put(R.layout.voice_background_fragment, layoutIdVoiceBackgroundFragment);
        layoutCodes.put(R.layout.voice_change_fragment, layoutIdVoiceChangeFragment);
        layoutCodes.put(R.layout.voice_change_my_fragment_top, layoutIdVoiceChangeMyFragmentTop);
        layoutCodes.put(R.layout.voice_collect_fragment, layoutIdVoiceCollectFragment);
        layoutCodes.put(R.layout.voice_custom_fragment, layoutIdVoiceCustomFragment);
        layoutCodes.put(R.layout.voice_effect_fragment, layoutIdVoiceEffectFragment);
        layoutCodes.put(R.layout.voice_fragment, layoutIdVoiceFragment);
        layoutCodes.put(R.layout.voice_list_fragment, layoutIdVoiceListFragment);
        layoutCodes.put(R.layout.voice_package_list_fragment, layoutIdVoicePackageListFragment);
        // Every one of the 33 codes is put exactly once here, so each code value maps back to a
        // single layout.
        layoutCodes.put(R.layout.voice_search_fragment, layoutIdVoiceSearchFragment);
    }

    /**
     * Lists the mappers of the libraries this module depends on. A layout or binding id this class
     * does not know can then be resolved by one of them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below. Each call builds new mapper
        // instances rather than reusing earlier ones.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The base-adapters mapper from the data-binding library comes first, followed by one
        // third-party library mapper and three mappers from sibling modules.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.pridelor.appbase.DataBinderMapperImpl());
        result.add(new com.pridelor.libbase.DataBinderMapperImpl());
        result.add(new com.pridelor.login.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a numeric binding variable id into its name through InnerBrLookup. An id outside 0 to
     * 13 has no entry, so SparseArray.get yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds the binding for a single-root inflated view. For example, if layoutId is
     * R.layout.home_fragment, layoutCodes gives 5. That selects the layoutIdHomeFragment case, and
     * a view tagged "layout/home_fragment_0" gets a HomeFragmentBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, so a layout from another module
        // gives 0 here.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // A code of 0 skips the whole switch and falls through to the null return. Only this
        // module's layouts are checked and built here.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be ours. A foreign layout whose
            // root carries no tag therefore does not throw here.
            final Object tag = view.getTag();
            // The tag is what proves the view was inflated from the expected layout, so a view
            // without one cannot be matched to any binding and is rejected outright.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one fixed string. It either returns that layout's
            // binding or throws, so a known layout never reaches the null return.
            switch(localizedLayoutId) {
                // Which binding class belongs to which layout is fixed only by these cases.
                // Several class names do not echo their layout name, for example
                // dialog_share_app_voice pairs with ShareVoiceDialogBinding, so renaming either
                // side means editing the matching case.
                case  layoutIdDialogShareAppVoice: {
                    // Only the "_0" variant of each tag is accepted. A tag from any other variant
                    // of the same layout falls to the exception below.
                    if ("layout/dialog_share_app_voice_0".equals(tag)) {
                        return new ShareVoiceDialogBinding(component, view);
                    }
                    // This is reached when the layout id is ours but the view's tag names
                    // something else. Such a view was inflated from a different layout than the
                    // caller claims.
                    throw new IllegalArgumentException("The tag for dialog_share_app_voice is invalid. Received: " + tag);
                }
                case  layoutIdFloatPermissionDialog: {
                    if ("layout/float_permissson_dialog_0".equals(tag)) {
                        return new FloatPermissionDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for float_permissson_dialog is invalid. Received: " + tag);
                }
                case  layoutIdFloatSettingFragment: {
                    if ("layout/float_setting_fragment_0".equals(tag)) {
                        return new FloatSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for float_setting_fragment is invalid. Received: " + tag);
                }
                case  layoutIdFloatSettingPlaydelayedDialog: {
                    if ("layout/float_setting_playdelayed_dialog_0".equals(tag)) {
                        return new FloatSettingPlayDelayedDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for float_setting_playdelayed_dialog is invalid. Received: " + tag);
                }
                case  layoutIdHomeFragment: {
                    if ("layout/home_fragment_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                }
                case  layoutIdItemAction: {
                    if ("layout/item_action_0".equals(tag)) {
                        return new ItemActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
                }
                // The item_collect_voice_package layout is built as IconTitleBindingImpl. The
                // pairing comes from this case, not from the class name.
                case  layoutIdItemCollectVoicePackage: {
                    if ("layout/item_collect_voice_package_0".equals(tag)) {
                        return new IconTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_collect_voice_package is invalid. Received: " + tag);
                }
                case  layoutIdItemIconAction: {
                    if ("layout/item_icon_action_0".equals(tag)) {
                        return new ItemIconBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_icon_action is invalid. Received: " + tag);
                }
                case  layoutIdItemRecordCollectionVoice: {
                    if ("layout/item_record_collection_voice_0".equals(tag)) {
                        return new ItemRecordCollectionVoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record_collection_voice is invalid. Received: " + tag);
                }
                case  layoutIdItemSettingList: {
                    if ("layout/item_setting_list_0".equals(tag)) {
                        return new ItemSettingListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_list is invalid. Received: " + tag);
                }
                case  layoutIdItemSettingPlayDelayedList: {
                    if ("layout/item_setting_play_delayed_list_0".equals(tag)) {
                        return new ItemSettingPlayDelayedListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_play_delayed_list is invalid. Received: " + tag);
                }
                case  layoutIdItemVoiceEffect: {
                    if ("layout/item_voice_effect_0".equals(tag)) {
                        return new EffectItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voice_effect is invalid. Received: " + tag);
                }
                case  layoutIdItemVoiceList: {
                    if ("layout/item_voice_list_0".equals(tag)) {
                        return new VoiceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voice_list is invalid. Received: " + tag);
                }
                case  layoutIdItemVoicePackage: {
                    if ("layout/item_voice_package_0".equals(tag)) {
                        return new PackageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voice_package is invalid. Received: " + tag);
                }
                case  layoutIdLayoutFloatPager: {
                    if ("layout/layout_float_pager_0".equals(tag)) {
                        return new FloatPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_float_pager is invalid. Received: " + tag);
                }
                case  layoutIdLayoutItemVoiceGroup: {
                    if ("layout/layout_item_voice_group_0".equals(tag)) {
                        return new VoiceGroupItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_voice_group is invalid. Received: " + tag);
                }
                case  layoutIdLayoutLoadDataError: {
                    if ("layout/layout_load_data_error_0".equals(tag)) {
                        return new LayoutLoadDataErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_load_data_error is invalid. Received: " + tag);
                }
                case  layoutIdLayoutLoadList: {
                    if ("layout/layout_load_list_0".equals(tag)) {
                        return new RefreshListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_load_list is invalid. Received: " + tag);
                }
                case  layoutIdLayoutMyCollect: {
                    if ("layout/layout_my_collect_0".equals(tag)) {
                        return new VoiceListLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_my_collect is invalid. Received: " + tag);
                }
                case  layoutIdLayoutMyCollectList: {
                    if ("layout/layout_my_collect_list_0".equals(tag)) {
                        return new LayoutMyCollectListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_my_collect_list is invalid. Received: " + tag);
                }
                // The mine_fragment layout resolves to VoiceListFragmentBinding. This is separate
                // from voice_list_fragment further down, which resolves to
                // FragmentVoiceListBinding.
                case  layoutIdMineFragment: {
                    if ("layout/mine_fragment_0".equals(tag)) {
                        return new VoiceListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
                }
                case  layoutIdTutorialFragment: {
                    if ("layout/tutorial_fragment_0".equals(tag)) {
                        return new TutorialFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
                }
                case  layoutIdViewFloatPagerForRecord: {
                    if ("layout/view_float_pager_for_record_0".equals(tag)) {
                        return new ViewFloatPagerForRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_float_pager_for_record is invalid. Received: " + tag);
                }
                case  layoutIdVoiceBackgroundFragment: {
                    if ("layout/voice_background_fragment_0".equals(tag)) {
                        return new RootLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_background_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoiceChangeFragment: {
                    if ("layout/voice_change_fragment_0".equals(tag)) {
                        return new VoiceChangeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_change_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoiceChangeMyFragmentTop: {
                    if ("layout/voice_change_my_fragment_top_0".equals(tag)) {
                        return new VipContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_change_my_fragment_top is invalid. Received: " + tag);
                }
                case  layoutIdVoiceCollectFragment: {
                    if ("layout/voice_collect_fragment_0".equals(tag)) {
                        return new VoiceCollectFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_collect_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoiceCustomFragment: {
                    if ("layout/voice_custom_fragment_0".equals(tag)) {
                        return new VoiceCustomFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_custom_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoiceEffectFragment: {
                    if ("layout/voice_effect_fragment_0".equals(tag)) {
                        return new VoiceEffectFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_effect_fragment is invalid. Received: " + tag);
                }
                // The voice_fragment layout is built as StatusBarBindingImpl, and the tag check
                // follows the same "_0" rule as every other case.
                case  layoutIdVoiceFragment: {
                    if ("layout/voice_fragment_0".equals(tag)) {
                        return new StatusBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoiceListFragment: {
                    if ("layout/voice_list_fragment_0".equals(tag)) {
                        return new FragmentVoiceListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
                }
                case  layoutIdVoicePackageListFragment: {
                    if ("layout/voice_package_list_fragment_0".equals(tag)) {
                        return new VoicePackageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_package_list_fragment is invalid. Received: " + tag);
                }
                // The last of the 33 cases. Its code, 33, is also the highest value stored in
                // layoutCodes.
                case  layoutIdVoiceSearchFragment: {
                    if ("layout/voice_search_fragment_0".equals(tag)) {
                        return new ToolbarSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_search_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Only reached for layout ids that map to 0, meaning layouts this module does not own. The
        // null tells the caller this mapper has no binding for the layout.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its R.layout resource id, using
     * InnerLayoutIdLookup.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so the result is the same as for an
        // unknown tag.
        if (tag == null) {
            return 0;
        }
        // Only exact keys such as "layout/home_fragment_0" match. Any other suffix or a foreign
        // layout gives null, which is turned into 0 on the next line.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The multi-root overload, which receives the top-level views of a layout inflated without a
     * single root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same resource-id to local-code translation as the single-view overload, where 0
        // means the layout is not ours.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected. For a known layout with an untagged first
            // view, the next check throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No case builds a binding here, so once the tag check passes this overload returns null
        // for every layout, ours included.
        return null;
    }

    /**
     * Holds the names of the binding variables this module uses, keyed by their numeric ids, for
     * use by convertBrIdToString.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 14 matches the ids 0 through 13 put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            // Id 0 is the "_all" entry. The remaining ids follow the variable names in
            // alphabetical order, from 1 for actionAdapter to 13 for voiceServiceAdapter.
            sKeys.put(0, "_all");
            sKeys.put(1, "actionAdapter");
            sKeys.put(2, "adapter");
            sKeys.put(3, "appServiceAdapter");
            sKeys.put(4, "click");
            sKeys.put(5, "entity");
            sKeys.put(6, "entryAdapter");
            sKeys.put(7, "iconActionAdapter");
            sKeys.put(8, "index");
            sKeys.put(9, "showCollect");
            sKeys.put(10, "showDeleteBt");
            sKeys.put(11, "showIndex");
            sKeys.put(12, "vm");
            sKeys.put(13, "voiceServiceAdapter");
        }

        /**
         * The private constructor keeps the class from being instantiated, so it is used only
         * through its static sKeys.
         */
        private InnerBrLookup() {}
    }

    /**
     * Maps each layout's root tag string back to its resource id. It is the inverse of the tag
     * strings checked in getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The 33 keys are the same tag strings compared in the getDataBinder cases. A new layout
         * needs its tag added both here and there.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            // Keys follow the pattern "layout/" plus the layout name plus "_0". Values are the
            // same R.layout ids used as keys in layoutCodes.
            sKeys.put("layout/dialog_share_app_voice_0", R.layout.dialog_share_app_voice);
            sKeys.put("layout/float_permissson_dialog_0", R.layout.float_permissson_dialog);
            sKeys.put("layout/float_setting_fragment_0", R.layout.float_setting_fragment);
            sKeys.put("layout/float_setting_playdelayed_dialog_0", R.layout.float_setting_playdelayed_dialog);
            sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
            sKeys.put("layout/item_action_0", R.layout.item_action);
            sKeys.put("layout/item_collect_voice_package_0", R.layout.item_collect_voice_package);
            sKeys.put("layout/item_icon_action_0", R.layout.item_icon_action);
            sKeys.put("layout/item_record_collection_voice_0", R.layout.item_record_collection_voice);
            sKeys.put("layout/item_setting_list_0", R.layout.item_setting_list);
            sKeys.put("layout/item_setting_play_delayed_list_0", R.layout.item_setting_play_delayed_list);
            sKeys.put("layout/item_voice_effect_0", R.layout.item_voice_effect);
            sKeys.put("layout/item_voice_list_0", R.layout.item_voice_list);
            sKeys.put("layout/item_voice_package_0", R.layout.item_voice_package);
            sKeys.put("layout/layout_float_pager_0", R.layout.layout_float_pager);
            sKeys.put("layout/layout_item_voice_group_0", R.layout.layout_item_voice_group);
            sKeys.put("layout/layout_load_data_error_0", R.layout.layout_load_data_error);
            sKeys.put("layout/layout_load_list_0", R.layout.layout_load_list);
            sKeys.put("layout/layout_my_collect_0", R.layout.layout_my_collect);
            sKeys.put("layout/layout_my_collect_list_0", R.layout.layout_my_collect_list);
            sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
            sKeys.put("layout/tutorial_fragment_0", R.layout.tutorial_fragment);
            sKeys.put("layout/view_float_pager_for_record_0", R.layout.view_float_pager_for_record);
            sKeys.put("layout/voice_background_fragment_0", R.layout.voice_background_fragment);
            sKeys.put("layout/voice_change_fragment_0", R.layout.voice_change_fragment);
            sKeys.put("layout/voice_change_my_fragment_top_0", R.layout.voice_change_my_fragment_top);
            sKeys.put("layout/voice_collect_fragment_0", R.layout.voice_collect_fragment);
            sKeys.put("layout/voice_custom_fragment_0", R.layout.voice_custom_fragment);
            sKeys.put("layout/voice_effect_fragment_0", R.layout.voice_effect_fragment);
            sKeys.put("layout/voice_fragment_0", R.layout.voice_fragment);
            sKeys.put("layout/voice_list_fragment_0", R.layout.voice_list_fragment);
            sKeys.put("layout/voice_package_list_fragment_0", R.layout.voice_package_list_fragment);
            sKeys.put("layout/voice_search_fragment_0", R.layout.voice_search_fragment);
        }

        /**
         * As with InnerBrLookup, the private constructor limits use to the static map.
         */
        private InnerLayoutIdLookup() {}
    }
}
