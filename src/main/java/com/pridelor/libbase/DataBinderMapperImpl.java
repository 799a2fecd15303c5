package com.pridelor.libbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.modules.base.databinding.IncludeBaseToolbarBindingImpl;
import pay.sdk.media.databinding.PreviewBinding;
import app.common.base.databinding.AppEnvironment;
import app.common.base.databinding.ItemImageSelectedBinding;

/**
 * Resolves the libbase module's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_INCLUDEBASETOOLBAR = 1;

  private static final int LAYOUT_IMAGEPREVIEWFRAGMENT = 2;

  private static final int LAYOUT_IMAGESELECTFRAGMENT = 3;

  private static final int LAYOUT_ITEMIMAGESELECTED = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_toolbar, LAYOUT_INCLUDEBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_preview_fragment, LAYOUT_IMAGEPREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_select_fragment, LAYOUT_IMAGESELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_selected, LAYOUT_ITEMIMAGESELECTED);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEBASETOOLBAR: {
          if ("layout/include_base_toolbar_0".equals(tag)) {
            return new IncludeBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPREVIEWFRAGMENT: {
          if ("layout/image_preview_fragment_0".equals(tag)) {
            return new PreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESELECTFRAGMENT: {
          if ("layout/image_select_fragment_0".equals(tag)) {
            return new AppEnvironment(component, view);
          }
          throw new IllegalArgumentException("The tag for image_select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGESELECTED: {
          if ("layout/item_image_selected_0".equals(tag)) {
            return new ItemImageSelectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_selected is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/include_base_toolbar_0", R.layout.include_base_toolbar);
      sKeys.put("layout/image_preview_fragment_0", R.layout.image_preview_fragment);
      sKeys.put("layout/image_select_fragment_0", R.layout.image_select_fragment);
      sKeys.put("layout/item_image_selected_0", R.layout.item_image_selected);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }
}
