/*
 * Exposes the views of the activity_camerax layout as final fields and gives static factories that
 * inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one. Those overloads hand
 * the fixed layout id R.layout.activity_camerax to ViewDataBinding. ActivityCameraxBindingImpl
 * passes the located views into the protected constructor. No bindable variable is declared here.
 */
package com.leo.cameraxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.leo.cameraxlib.R;
import com.leo.cameraxlib.ui.view.CameraControllerLayout;

public abstract class ActivityCameraxBinding extends ViewDataBinding {
  @NonNull
  public final CameraControllerLayout cameraController;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final ImageView videoTypeImg;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Each view field is set once here and never reassigned. _localFieldCount goes to the superclass
   * unchanged.
   */
  protected ActivityCameraxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraControllerLayout cameraController, ConstraintLayout constraintLayout,
      ImageView resultImg, ImageView videoTypeImg, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraController = cameraController;
    this.constraintLayout = constraintLayout;
    this.resultImg = resultImg;
    this.videoTypeImg = videoTypeImg;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so callers choose only the parent, the attach flag and the
    // component.
    return ViewDataBinding.<ActivityCameraxBinding>inflateInternal(inflater, R.layout.activity_camerax, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view comes back with no
    // parent.
    return ViewDataBinding.<ActivityCameraxBinding>inflateInternal(inflater, R.layout.activity_camerax, null, false, component);
  }

  @NonNull
  public static ActivityCameraxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ActivityCameraxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl builds ActivityCameraxBindingImpl for this
    // layout id. It throws if the root tag does not match.
    return (ActivityCameraxBinding)bind(component, view, R.layout.activity_camerax);
  }
}
