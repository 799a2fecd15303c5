package com.pridelor.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zallenor.ytdy.ytyade.yed.BindPhoneDialogBinding;
import zallenor.ytdy.ytyade.yed.FragmentBindPhoneBindingImpl;

/**
 * Resolves the login module's layouts to their binding classes. Its other layouts
 * (login_my_fragment_top_container, logout_account_fragment, safe_center_fragment,
 * user_info_fragment) get their entries here as their bindings come into the build with the
 * login screens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BINDPHONEFRAGMENT = 1;

  private static final int LAYOUT_BINDPHONEREPEATBINDDIALOG = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_phone_fragment, LAYOUT_BINDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_phone_repeat_bind_dialog, LAYOUT_BINDPHONEREPEATBINDDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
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
        case  LAYOUT_BINDPHONEFRAGMENT: {
          if ("layout/bind_phone_fragment_0".equals(tag)) {
            return new FragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDPHONEREPEATBINDDIALOG: {
          if ("layout/bind_phone_repeat_bind_dialog_0".equals(tag)) {
            return new BindPhoneDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_repeat_bind_dialog is invalid. Received: " + tag);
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/bind_phone_fragment_0", R.layout.bind_phone_fragment);
      sKeys.put("layout/bind_phone_repeat_bind_dialog_0", R.layout.bind_phone_repeat_bind_dialog);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }

    private InnerBrLookup() {}
  }
}
