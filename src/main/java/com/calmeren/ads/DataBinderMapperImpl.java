/*
 * Turns layout ids and root-view tags of the com.calmeren.ads module into binding objects. A
 * layout id is first reduced through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 5. The
 * root's tag must then equal the one string that layout accepts before its Impl class is built.
 * getLayoutId goes the other way, from tag string to layout id, and collectDependencies names one
 * further mapper from the base adapters library.
 */
package com.calmeren.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeren.ads.databinding.FragmentAdsNativeBindingImpl;
import com.calmeren.ads.databinding.FragmentExitDialogBindingImpl;
import com.calmeren.ads.databinding.FragmentRateDialogBindingImpl;
import com.calmeren.ads.databinding.FragmentRemoveAdsDialogBindingImpl;
import com.calmeren.ads.databinding.FragmentUpdateAppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the five layouts of com.calmeren.ads and their root tags to their binding classes. Other
 * layout ids give null or 0, so the merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean a layout from outside this module.
   */
  private static final int LAYOUT_FRAGMENTADSNATIVE = 1;

  private static final int LAYOUT_FRAGMENTEXITDIALOG = 2;

  private static final int LAYOUT_FRAGMENTRATEDIALOG = 3;

  private static final int LAYOUT_FRAGMENTREMOVEADSDIALOG = 4;

  private static final int LAYOUT_FRAGMENTUPDATEAPP = 5;

  /**
   * The five puts below fill it; the keys are layout ids and the values are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmeren.ads.R.layout.fragment_ads_native, LAYOUT_FRAGMENTADSNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmeren.ads.R.layout.fragment_exit_dialog, LAYOUT_FRAGMENTEXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmeren.ads.R.layout.fragment_rate_dialog, LAYOUT_FRAGMENTRATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmeren.ads.R.layout.fragment_remove_ads_dialog, LAYOUT_FRAGMENTREMOVEADSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calmeren.ads.R.layout.fragment_update_app, LAYOUT_FRAGMENTUPDATEAPP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the fragment_exit_dialog id yields 2. A root tagged
    // layout/fragment_exit_dialog_0 then gets a FragmentExitDialogBindingImpl, while one tagged
    // layout/fragment_rate_dialog_0 throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root is an error, not a miss, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADSNATIVE: {
          if ("layout/fragment_ads_native_0".equals(tag)) {
            return new FragmentAdsNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ads_native is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXITDIALOG: {
          if ("layout/fragment_exit_dialog_0".equals(tag)) {
            return new FragmentExitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATEDIALOG: {
          if ("layout/fragment_rate_dialog_0".equals(tag)) {
            return new FragmentRateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEADSDIALOG: {
          if ("layout/fragment_remove_ads_dialog_0".equals(tag)) {
            return new FragmentRemoveAdsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_ads_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEAPP: {
          if ("layout/fragment_update_app_0".equals(tag)) {
            return new FragmentUpdateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_app is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even the five known ids return null here, though only after the
      // first view's tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields a null Integer, which becomes 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, as "_all"; SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new one-element list holding a new mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the array is filled only on its first use, in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder. For example,
   * layout/fragment_rate_dialog_0 maps to the fragment_rate_dialog id, which
   * INTERNAL_LAYOUT_ID_LOOKUP turns into 3.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_ads_native_0", com.calmeren.ads.R.layout.fragment_ads_native);
      sKeys.put("layout/fragment_exit_dialog_0", com.calmeren.ads.R.layout.fragment_exit_dialog);
      sKeys.put("layout/fragment_rate_dialog_0", com.calmeren.ads.R.layout.fragment_rate_dialog);
      sKeys.put("layout/fragment_remove_ads_dialog_0", com.calmeren.ads.R.layout.fragment_remove_ads_dialog);
      sKeys.put("layout/fragment_update_app_0", com.calmeren.ads.R.layout.fragment_update_app);
    }
  }
}
