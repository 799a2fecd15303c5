/*
 * Maps this module's five layout resources to their generated data-binding classes. getDataBinder
 * turns a layout resource id into a small local code through layoutCodes, checks the root view's
 * tag against the expected "layout/<name>_0" string, and constructs the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup,
 * while convertBrIdToString turns binding variable ids into names through InnerBrLookup.
 * collectDependencies returns new mapper instances from the libraries this module builds on, so
 * their layouts and variables can be resolved alongside these.
 */
package org.melnodex.audio.changer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import voice.changer.app.ui.databinding.HomeFragmentBindingImpl;
import voicekit.app.main.ui.databinding.DuoItemActionBinding;
import voice.changer.app.ui.databinding.VoiceMineFragmentBindingImpl;
import voice.changer.app.ui.databinding.VoiceTabFragmentBindingImpl;
import voice.changer.app.ui.databinding.VoiceItemActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_HOME_FRAGMENT = 1;

  private static final int LAYOUT_ITEM_ACTION = 2;

  private static final int LAYOUT_VOICE_ITEM_ACTION = 3;

  private static final int LAYOUT_VOICE_MINE_FRAGMENT = 4;

  private static final int LAYOUT_VOICE_TAB_FRAGMENT = 5;

  /**
   * Maps resource id to local code. SparseIntArray.get returns 0 for an absent key, so every local
   * code starts at 1 and callers treat anything not above 0 as a layout this mapper does not
   * handle.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(5);

  static {
    layoutCodes.put(R.layout.duo_home_fragment, LAYOUT_HOME_FRAGMENT);
    layoutCodes.put(R.layout.duo_item_action, LAYOUT_ITEM_ACTION);
    layoutCodes.put(R.layout.duo_voice_item_action, LAYOUT_VOICE_ITEM_ACTION);
    layoutCodes.put(R.layout.duo_voice_mine_fragment, LAYOUT_VOICE_MINE_FRAGMENT);
    layoutCodes.put(R.layout.duo_voice_tab_fragment, LAYOUT_VOICE_TAB_FRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the six library mappers added below; each call builds fresh
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.pridelor.appbase.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    result.add(new com.pridelor.login.DataBinderMapperImpl());
    result.add(new com.pridelor.voicechanger.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.duo_voice_item_action gives 3, while a layout id belonging to another
    // module gives 0 and skips straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be bound, so this is a hard failure
      // rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOME_FRAGMENT: {
          // The tag must match exactly; a known layout with any other tag is rejected with
          // IllegalArgumentException instead of returning null, and the same pattern holds for
          // every case below.
          if ("layout/duo_home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duo_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_ACTION: {
          if ("layout/duo_item_action_0".equals(tag)) {
            return new DuoItemActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for duo_item_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICE_ITEM_ACTION: {
          if ("layout/duo_voice_item_action_0".equals(tag)) {
            return new VoiceItemActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duo_voice_item_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICE_MINE_FRAGMENT: {
          if ("layout/duo_voice_mine_fragment_0".equals(tag)) {
            return new VoiceMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duo_voice_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICE_TAB_FRAGMENT: {
          if ("layout/duo_voice_tab_fragment_0".equals(tag)) {
            return new VoiceTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for duo_voice_tab_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not one of this module's five layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts has a case here, so a known layout with a tagged first view
      // still ends at the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognised tag both give 0, the same value layoutCodes uses for an
    // unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 13.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids 0 to 13 mapped to their names; id 0 is the "_all" entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(14);
    static {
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

    private InnerBrLookup() {}
  }

  /**
   * Inverse of the tag checks in getDataBinder: each expected root tag maps back to its layout
   * resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);
    static {
      sKeys.put("layout/duo_home_fragment_0", R.layout.duo_home_fragment);
      sKeys.put("layout/duo_item_action_0", R.layout.duo_item_action);
      sKeys.put("layout/duo_voice_item_action_0", R.layout.duo_voice_item_action);
      sKeys.put("layout/duo_voice_mine_fragment_0", R.layout.duo_voice_mine_fragment);
      sKeys.put("layout/duo_voice_tab_fragment_0", R.layout.duo_voice_tab_fragment);
    }

    private InnerLayoutIdLookup() {}
  }
}
