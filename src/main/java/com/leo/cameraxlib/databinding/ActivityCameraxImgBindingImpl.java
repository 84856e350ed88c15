/*
 * Concrete binding for activity_camerax_img that wires one event listener to five clickable views.
 * Bit 0x1 of mDirtyFlags marks a listener change and bit 0x2 marks invalidateAll. executeBindings
 * copies and clears the flags under a lock. If either bit was set, it wraps the listener in a
 * cached OnClickListenerImpl and sets it on cameraBackButton, cameraCaptureButton,
 * cameraSwitchButton, overturn and shapeTextView5.
 */
package com.leo.cameraxlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.BR;
import com.leo.cameraxlib.R;
import com.leo.cameraxlib.ui.activity.CameraXImgActivity;

public class ActivityCameraxImgBindingImpl extends ActivityCameraxImgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only slots 6 to 8 are found by id. Slots 0 to 5 are the root and tagged views, which the
    // private constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_finder, 6);
    sViewsWithIds.put(R.id.camera_back, 7);
    sViewsWithIds.put(R.id.textView44, 8);
  }

  @Nullable
  private OnClickListenerImpl mMEventListenerOnClickAndroidViewViewOnClickListener;

  public ActivityCameraxImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover the root, five tagged views and three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCameraxImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (androidx.camera.view.PreviewView) bindings[6]
        );
    // Clears the tags that mapBindings used to place these views, in slots 3, 1, 0, 2, 5 and 4.
    this.cameraBackButton.setTag(null);
    this.cameraCaptureButton.setTag(null);
    this.cameraContainer.setTag(null);
    this.cameraSwitchButton.setTag(null);
    this.overturn.setTag(null);
    this.shapeTextView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2 so the 0x3 mask in executeBindings still rebinds after a full invalidate.
        mDirtyFlags = 0x2L;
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
    // Only BR.mEventListener, id 2, is accepted. Any other id leaves variableSet false, so the
    // caller learns the variable was not applied.
    if (BR.mEventListener == variableId) {
      setMEventListener((com.leo.cameraxlib.ui.activity.CameraXImgActivity.EventListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMEventListener(@Nullable CameraXImgActivity.EventListener mEventListener) {
    this.mMEventListener = mEventListener;
    synchronized(this) {
      // ORs in bit 0x1 so any bits already pending survive.
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change first, and then the rebind is scheduled.
    notifyPropertyChanged(BR.mEventListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during binding sets its bit
      // again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    android.view.View.OnClickListener mMEventListenerOnClickAndroidViewViewOnClickListener = null;
    com.leo.cameraxlib.ui.activity.CameraXImgActivity.EventListener mMEventListener = this.mMEventListener;

    // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so this block
    // runs.
    if ((dirtyFlags & 0x3L) != 0) {
          if (mMEventListener != null) {
            // reuse the cached click listener, creating it on first use
            mMEventListenerOnClickAndroidViewViewOnClickListener = (((this.mMEventListenerOnClickAndroidViewViewOnClickListener == null) ? (this.mMEventListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mMEventListenerOnClickAndroidViewViewOnClickListener).setValue(mMEventListener));
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null listener the local stays null, so each of the five views gets its click
      // listener cleared.
      this.cameraBackButton.setOnClickListener(mMEventListenerOnClickAndroidViewViewOnClickListener);
      this.cameraCaptureButton.setOnClickListener(mMEventListenerOnClickAndroidViewViewOnClickListener);
      this.cameraSwitchButton.setOnClickListener(mMEventListenerOnClickAndroidViewViewOnClickListener);
      this.overturn.setOnClickListener(mMEventListenerOnClickAndroidViewViewOnClickListener);
      this.shapeTextView5.setOnClickListener(mMEventListenerOnClickAndroidViewViewOnClickListener);
    }
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private CameraXImgActivity.EventListener value;
    /**
     * Returns this so the caller can create, fill and assign in one expression. A null value
     * returns null instead.
     */
    public OnClickListenerImpl setValue(CameraXImgActivity.EventListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the wrapped EventListener's onClick.
      this.value.onClick(arg0); 
    }
  }

  /**
   * Starts with every bit set, so a binding is pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
