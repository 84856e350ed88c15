/*
 * Holds the eight views of the camera UI container layout, among them a CircleProgressButton and a
 * root ConstraintLayout. It also holds one bindable CameraControllerLayout.EventListener. The
 * static inflate and bind overloads supply the default component and the fixed layout id
 * R.layout.wechat_camera_ui_container before they delegate to ViewDataBinding. The listener setter
 * is abstract, and DataBinderMapperImpl creates WechatCameraUiContainerBindingImpl when it binds
 * this layout.
 */
package com.leo.cameraxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.R;
import com.leo.cameraxlib.ui.view.CameraControllerLayout;
import com.leo.cameraxlib.ui.view.CircleProgressButton;

public abstract class WechatCameraUiContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraSwitchButton;

  @NonNull
  public final LinearLayout contrainerLl;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final ImageView mBtnCancel;

  @NonNull
  public final ImageView mBtnOK;

  @NonNull
  public final CircleProgressButton mBtnRecord;

  @NonNull
  public final TextView mTvRecordTip;

  @NonNull
  public final ConstraintLayout wechatCameraUiContainer;

  /**
   * Holds the value from the concrete setter. It stays null until a listener is set.
   */
  @Bindable
  protected CameraControllerLayout.EventListener mMEventListener;

  /**
   * Each view is stored once in a final field. _localFieldCount passes through to ViewDataBinding.
   */
  protected WechatCameraUiContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraSwitchButton, LinearLayout contrainerLl,
      ImageView mBack, ImageView mBtnCancel, ImageView mBtnOK, CircleProgressButton mBtnRecord,
      TextView mTvRecordTip, ConstraintLayout wechatCameraUiContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSwitchButton = cameraSwitchButton;
    this.contrainerLl = contrainerLl;
    this.mBack = mBack;
    this.mBtnCancel = mBtnCancel;
    this.mBtnOK = mBtnOK;
    this.mBtnRecord = mBtnRecord;
    this.mTvRecordTip = mTvRecordTip;
    this.wechatCameraUiContainer = wechatCameraUiContainer;
  }

  /**
   * Implementations are expected to store the listener in mMEventListener, which getMEventListener
   * then returns.
   */
  public abstract void setMEventListener(@Nullable CameraControllerLayout.EventListener mEventListener);

  @Nullable
  public CameraControllerLayout.EventListener getMEventListener() {
    return mMEventListener;
  }

  @NonNull
  public static WechatCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static WechatCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only the parent, the attach flag and the component vary between
    // calls.
    return ViewDataBinding.<WechatCameraUiContainerBinding>inflateInternal(inflater, R.layout.wechat_camera_ui_container, root, attachToRoot, component);
  }

  @NonNull
  public static WechatCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static WechatCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to add the view to a
    // hierarchy.
    return ViewDataBinding.<WechatCameraUiContainerBinding>inflateInternal(inflater, R.layout.wechat_camera_ui_container, null, false, component);
  }

  @NonNull
  public static WechatCameraUiContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static WechatCameraUiContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if DataBinderMapperImpl finds the root tag
    // "layout/wechat_camera_ui_container_0". Any other tag throws IllegalArgumentException, and no
    // tag throws RuntimeException.
    return (WechatCameraUiContainerBinding)bind(component, view, R.layout.wechat_camera_ui_container);
  }
}
