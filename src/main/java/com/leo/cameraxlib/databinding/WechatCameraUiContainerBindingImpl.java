/*
 * Binding for the camera control panel layout. It finds the root plus seven views with ids, keeps
 * one variable (an EventListener), and on execution makes that listener the click handler of five
 * buttons. Dirty flag 0x1 means the listener changed and 0x2 means everything must rebind.
 * executeBindings takes and clears the flags under the object lock.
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
import com.leo.cameraxlib.ui.view.CameraControllerLayout;

public class WechatCameraUiContainerBindingImpl extends WechatCameraUiContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.camera_switch_button, 1);
    sViewsWithIds.put(R.id.contrainer_ll, 2);
    sViewsWithIds.put(R.id.mBack, 3);
    sViewsWithIds.put(R.id.mBtnCancel, 4);
    sViewsWithIds.put(R.id.mBtnOK, 5);
    sViewsWithIds.put(R.id.mBtnRecord, 6);
    sViewsWithIds.put(R.id.mTvRecordTip, 7);
  }

  public WechatCameraUiContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private WechatCameraUiContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.leo.cameraxlib.ui.view.CircleProgressButton) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.wechatCameraUiContainer.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass sets click handlers even when no listener has been
    // given yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only the mEventListener variable is accepted. Any other id returns false, telling the caller
    // nothing was set.
    if (BR.mEventListener == variableId) {
      setMEventListener((CameraControllerLayout.EventListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setMEventListener(@Nullable CameraControllerLayout.EventListener mEventListener) {
    this.mMEventListener = mEventListener;
    synchronized(this) {
        // Marks bit 0x1 and schedules a rebind. The buttons get the listener only when
        // executeBindings runs.
        mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      // Flags are copied and reset under the lock, so a change made during this pass marks new
      // flags for another pass.
      mDirtyFlags = 0;
    }
    final CameraControllerLayout.EventListener mMEventListener = this.mMEventListener;
    // 0x3 covers both the listener bit and the full-rebind bit. Example: after setMEventListener
    // the flags are 0x1, so this block runs.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null listener removes the handlers. Otherwise all five buttons forward to one onClick,
      // which has to tell them apart by view. The container and the record tip get no handler.
      View.OnClickListener listener = mMEventListener == null ? null : mMEventListener::onClick;
      this.cameraSwitchButton.setOnClickListener(listener);
      this.mBack.setOnClickListener(listener);
      this.mBtnCancel.setOnClickListener(listener);
      this.mBtnOK.setOnClickListener(listener);
      this.mBtnRecord.setOnClickListener(listener);
    }
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
