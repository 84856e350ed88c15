/*
 * Maps a layout resource id to the binding class made for it, so data binding can build the right
 * binding object for an inflated root view. getDataBinder checks the id against four known layouts
 * in turn and returns a new binding, or null when none match. collectDependencies adds two library
 * mappers, which cover those libraries' own layouts.
 */
package cn.galderia.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.galderia.android.databinding.ActivityLoginBinding;
import cn.galderia.android.databinding.ActivityMainBinding;
import cn.galderia.android.databinding.FragmentHomeBinding;
import cn.galderia.android.databinding.FragmentMainBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main) {
      return new ActivityMainBinding(component, view);
    }
    if (layoutId == R.layout.activity_login) {
      return new ActivityLoginBinding(component, view);
    }
    if (layoutId == R.layout.fragment_main) {
      return new FragmentMainBinding(component, view);
    }
    if (layoutId == R.layout.fragment_home) {
      return new FragmentHomeBinding(component, view);
    }
    // An id matching none of the four layouts above gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name, "_all". Any other id maps to null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.leo.cameraxlib.DataBinderMapperImpl());
    return result;
  }
}
