/*
 * Concrete binding for activity_camerax that finds its five views and keeps a dirty-flag word, but
 * binds no variables. The public constructor collects views through mapBindings into a five-slot
 * array. Slot 0 is the root ConstraintLayout, and slots 1 to 4 come from sViewsWithIds. The
 * private constructor casts each slot into the superclass fields, and executeBindings only clears
 * the flags.
 */
package com.leo.cameraxlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.R;

public class ActivityCameraxBindingImpl extends ActivityCameraxBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to a slot in the bindings array; for example, R.id.resultImg goes to slot
    // 2, which becomes resultImg.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_finder, 1);
    sViewsWithIds.put(R.id.resultImg, 2);
    sViewsWithIds.put(R.id.videoTypeImg, 3);
    sViewsWithIds.put(R.id.cameraController, 4);
  }

  public ActivityCameraxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCameraxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.leo.cameraxlib.ui.view.CameraControllerLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.camera.view.PreviewView) bindings[1]
        );
    // Clears the layout tag on the root. setRootTag(root) then marks the root with this binding.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting this one bit leaves hasPendingBindings true until executeBindings resets the
        // flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so a binding is pending even before invalidateAll narrows it to
   * 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
