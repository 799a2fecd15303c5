/*
 * Maps this module's layout resources to their data binding classes. getDataBinder turns a layout
 * id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string before building the binding. getLayoutId goes
 * the other way, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * variable ids into names through InnerBrLookup. collectDependencies lists the mappers of the data
 * binding base adapters and of two other modules.
 */
package com.pridelor.appbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.vip.core.databinding.ActivityMainBindingImpl;
import app.vip.core.databinding.AboutFragmentBindingImpl;
import app.vip.core.databinding.BaseItemEntryBindingImpl;
import app.base.ui.databinding.DialogCommonSaveBinding;
import app.vip.core.databinding.EntryListFragmentBindingImpl;
import app.vip.core.databinding.IndividualityAdSettingFragmentBindingImpl;
import app.vip.core.databinding.ItemAboutBindingImpl;
import app.vip.core.databinding.LayoutHomeMenuItemBinding;
import app.vip.core.databinding.HomeBindingImpl;
import app.vip.core.databinding.ViewPagerBindingImpl;
import app.vip.core.databinding.WelcomeChildFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means the layout is not handled here.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_BASEITEMENTRY = 3;

  private static final int LAYOUT_DIALOGCOMMONSAVE = 4;

  private static final int LAYOUT_ENTRYLISTFRAGMENT = 5;

  private static final int LAYOUT_ITEMABOUT = 6;

  private static final int LAYOUT_LAYOUTHOMEMENUITEM = 7;

  private static final int LAYOUT_TABFRAGMENT = 8;

  private static final int LAYOUT_WELCOMECHILDFRAGMENT = 9;

  private static final int LAYOUT_WELCOMEFRAGMENTDIALOG = 10;

  private static final int LAYOUT_INDIVIDUALITYADSETTINGFRAGMENT = 11;

  /**
   * Capacity 11 matches the eleven entries put below. Adding a layout needs a new constant, an
   * entry here, a tag in InnerLayoutIdLookup and a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_entry, LAYOUT_BASEITEMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_save, LAYOUT_DIALOGCOMMONSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_list_fragment, LAYOUT_ENTRYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about, LAYOUT_ITEMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_menu_item, LAYOUT_LAYOUTHOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment, LAYOUT_TABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_child_fragment, LAYOUT_WELCOMECHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment_dialog, LAYOUT_WELCOMEFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.individuality_ad_setting_fragment, LAYOUT_INDIVIDUALITYADSETTINGFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns three mappers: the base adapters and two other modules. A new list is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    result.add(new com.pridelor.login.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks the id up in InnerBrLookup. For example, 4 gives "vm", while 5, which is not present,
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_about maps to 6 and reaches its case. A layout id from another module
    // maps to 0, skips the whole block, and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties the view to its layout, so a handled layout with no tag fails with an
      // exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // Each case compares the tag exactly with its _0 string. A view whose layout id matches
          // but whose tag differs is rejected with IllegalArgumentException.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMENTRY: {
          if ("layout/base_item_entry_0".equals(tag)) {
            return new BaseItemEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONSAVE: {
          if ("layout/dialog_common_save_0".equals(tag)) {
            return new DialogCommonSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYLISTFRAGMENT: {
          if ("layout/entry_list_fragment_0".equals(tag)) {
            return new EntryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABOUT: {
          if ("layout/item_about_0".equals(tag)) {
            return new ItemAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMENUITEM: {
          if ("layout/layout_home_menu_item_0".equals(tag)) {
            return new LayoutHomeMenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_menu_item is invalid. Received: " + tag);
        }
        // tab_fragment is bound with HomeBindingImpl, so the binding class name here does not
        // follow the layout name.
        case  LAYOUT_TABFRAGMENT: {
          if ("layout/tab_fragment_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMECHILDFRAGMENT: {
          if ("layout/welcome_child_fragment_0".equals(tag)) {
            return new WelcomeChildFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_child_fragment is invalid. Received: " + tag);
        }
        // welcome_fragment_dialog is bound with ViewPagerBindingImpl, another case where the class
        // name differs from the layout name.
        case  LAYOUT_WELCOMEFRAGMENTDIALOG: {
          if ("layout/welcome_fragment_dialog_0".equals(tag)) {
            return new ViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INDIVIDUALITYADSETTINGFRAGMENT: {
          if ("layout/individuality_ad_setting_fragment_0".equals(tag)) {
            return new IndividualityAdSettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for individuality_ad_setting_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers need only test for 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any later views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, so each key must match
     * the string in its case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/base_item_entry_0", R.layout.base_item_entry);
      sKeys.put("layout/dialog_common_save_0", R.layout.dialog_common_save);
      sKeys.put("layout/entry_list_fragment_0", R.layout.entry_list_fragment);
      sKeys.put("layout/item_about_0", R.layout.item_about);
      sKeys.put("layout/layout_home_menu_item_0", R.layout.layout_home_menu_item);
      sKeys.put("layout/tab_fragment_0", R.layout.tab_fragment);
      sKeys.put("layout/welcome_child_fragment_0", R.layout.welcome_child_fragment);
      sKeys.put("layout/welcome_fragment_dialog_0", R.layout.welcome_fragment_dialog);
      sKeys.put("layout/individuality_ad_setting_fragment_0", R.layout.individuality_ad_setting_fragment);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    /**
     * Index 0 holds "_all", the id for every variable at once. Indices 1 to 4 hold the variable
     * names this mapper can report.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "click");
      sKeys.put(3, "entryAdapter");
      sKeys.put(4, "vm");
    }

    private InnerBrLookup() {}
  }
}
