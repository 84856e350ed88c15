/*
 * Holds the nine views of activity_camerax_img and one bindable variable, a
 * CameraXImgActivity.EventListener. The static inflate and bind overloads fill in the default
 * component and the fixed layout id R.layout.activity_camerax_img before they reach
 * ViewDataBinding. The listener setter is abstract. ActivityCameraxImgBindingImpl stores the
 * listener in mMEventListener and wires it to the clickable views. getMEventListener reads that
 * stored field back.
 */
package com.leo.cameraxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.R;
import com.leo.cameraxlib.ui.activity.CameraXImgActivity;

public abstract class ActivityCameraxImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraBack;

  @NonNull
  public final ImageButton cameraBackButton;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final TextView overturn;

  @NonNull
  public final ImageButton shapeTextView5;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Written only by the subclass setter. It stays null until a listener is set, and the setter
   * accepts null to clear it.
   */
  @Bindable
  protected CameraXImgActivity.EventListener mMEventListener;

  /**
   * Each view field is assigned once, in the order the subclass passes them.
   */
  protected ActivityCameraxImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraBack, ImageButton cameraBackButton, ImageButton cameraCaptureButton,
      ConstraintLayout cameraContainer, ImageButton cameraSwitchButton, TextView overturn,
      ImageButton shapeTextView5, TextView textView44, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraBack = cameraBack;
    this.cameraBackButton = cameraBackButton;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraContainer = cameraContainer;
    this.cameraSwitchButton = cameraSwitchButton;
    this.overturn = overturn;
    this.shapeTextView5 = shapeTextView5;
    this.textView44 = textView44;
    this.viewFinder = viewFinder;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind, so the views change
   * on the next binding pass and not at once.
   */
  public abstract void setMEventListener(@Nullable CameraXImgActivity.EventListener mEventListener);

  @Nullable
  public CameraXImgActivity.EventListener getMEventListener() {
    return mMEventListener;
  }

  @NonNull
  public static ActivityCameraxImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument version, with the layout id fixed.
    return ViewDataBinding.<ActivityCameraxImgBinding>inflateInternal(inflater, R.layout.activity_camerax_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraxImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view with no parent.
    return ViewDataBinding.<ActivityCameraxImgBinding>inflateInternal(inflater, R.layout.activity_camerax_img, null, false, component);
  }

  @NonNull
  public static ActivityCameraxImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on DataBinderMapperImpl creating ActivityCameraxImgBindingImpl for this
    // layout. A wrong root tag throws there.
    return (ActivityCameraxImgBinding)bind(component, view, R.layout.activity_camerax_img);
  }
}
