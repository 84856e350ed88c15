/*
 * Turns layout resource ids and root-view tags into binding objects for the three layouts of this
 * package. getDataBinder first maps a resource id to a private index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before it builds the
 * matching binding class. getLayoutId works the other way, from tag string to resource id, and
 * convertBrIdToString names binding ids through InnerBrLookup. The static tables are filled in
 * class initializers and are only read after that.
 */
package com.leo.cameraxlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.databinding.ActivityCameraxBindingImpl;
import com.leo.cameraxlib.databinding.ActivityCameraxImgBindingImpl;
import com.leo.cameraxlib.databinding.WechatCameraUiContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these three.
   */
  private static final int LAYOUT_ACTIVITYCAMERAX = 1;

  private static final int LAYOUT_ACTIVITYCAMERAXIMG = 2;

  private static final int LAYOUT_WECHATCAMERAUICONTAINER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camerax, LAYOUT_ACTIVITYCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camerax_img, LAYOUT_ACTIVITYCAMERAXIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wechat_camera_ui_container, LAYOUT_WECHATCAMERAUICONTAINER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, so the switch is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERAX: {
          // The tag must equal this exact string; any other tag falls through to an
          // IllegalArgumentException that reports the tag it received.
          if ("layout/activity_camerax_0".equals(tag)) {
            return new ActivityCameraxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camerax is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAXIMG: {
          if ("layout/activity_camerax_img_0".equals(tag)) {
            return new ActivityCameraxImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camerax_img is invalid. Received: " + tag);
        }
        case  LAYOUT_WECHATCAMERAUICONTAINER: {
          if ("layout/wechat_camera_ui_container_0".equals(tag)) {
            return new WechatCameraUiContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wechat_camera_ui_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout this overload only
    // checks that the first view has a tag, then returns null as for an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag with no entry both give 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_camerax_img_0" yields R.layout.activity_camerax_img.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id that has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the single dependency returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static holder, this table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mEventListener");
    }
  }

  /**
   * The keys are the same root-tag strings that getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_camerax_0", R.layout.activity_camerax);
      sKeys.put("layout/activity_camerax_img_0", R.layout.activity_camerax_img);
      sKeys.put("layout/wechat_camera_ui_container_0", R.layout.wechat_camera_ui_container);
    }
  }
}
