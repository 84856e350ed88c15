/*
 * Binding for the fragment_main layout, created by the app's binder mapper. It adds nothing of its
 * own and passes the component and root view straight to LayoutBinding.
 */
package cn.galderia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMainBinding extends LayoutBinding {

  public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
