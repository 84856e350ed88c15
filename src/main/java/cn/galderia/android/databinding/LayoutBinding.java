/*
 * Base for bindings that hold only a root view: each binding hook is empty or answers false, so
 * nothing is ever pending, set or observed.
 */
package cn.galderia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding of a layout without variables or expressions: it only holds the root.
 */
public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable local fields, which fits onFieldChange never reacting.
    super(bindingComponent, root, 0);
    // Tags the root with this binding, so the data binding library can find the binding from the
    // view.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
