/*
 * Binds the child views of the record_layout_popup layout to typed final fields, so callers can
 * reach them without looking each one up again. inflate builds the view tree, optionally adds it
 * to a parent, and hands the root to bind. bind looks up ten views by id in a fixed order and
 * stops at the first one that is absent. If every view is found, it wraps them in a binding whose
 * getRoot returns that same root view.
 */
package me.valmetor.recorder.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import me.valmetor.recorder.ui.R;
import me.valmetor.recorder.ui.SpreadView;

public final class RecordLayoutPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecordState;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvReRecord;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvSaveRecord;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvTips;

  private RecordLayoutPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivRecordState, @NonNull LinearLayout llTime,
      @NonNull SpreadView spreadView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvReRecord, @NonNull TextView tvRecordDuration,
      @NonNull TextView tvRecordTime, @NonNull AppCompatTextView tvSaveRecord,
      @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivRecordState = ivRecordState;
    this.llTime = llTime;
    this.spreadView = spreadView;
    this.tvCancel = tvCancel;
    this.tvReRecord = tvReRecord;
    this.tvRecordDuration = tvRecordDuration;
    this.tvRecordTime = tvRecordTime;
    this.tvSaveRecord = tvSaveRecord;
    this.tvState = tvState;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from. The root's
    // layout attributes from XML are therefore not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordLayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching and adds the view itself below. Passing true would
    // make inflate return the parent rather than the layout root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.record_layout_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordLayoutPopupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_record_state;
      AppCompatImageView ivRecordState = rootView.findViewById(id);
      if (ivRecordState == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.spread_view;
      SpreadView spreadView = rootView.findViewById(id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reRecord;
      AppCompatTextView tvReRecord = rootView.findViewById(id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_duration;
      TextView tvRecordDuration = rootView.findViewById(id);
      if (tvRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_save_record;
      AppCompatTextView tvSaveRecord = rootView.findViewById(id);
      if (tvSaveRecord == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a FrameLayout. Any other root type
      // throws ClassCastException here, not the NullPointerException below.
      return new RecordLayoutPopupBinding((FrameLayout) rootView, ivRecordState, llTime,
          spreadView, tvCancel, tvReRecord, tvRecordDuration, tvRecordTime, tvSaveRecord, tvState,
          tvTips);
    }
    // The code only reaches this line through a break, so id still holds the id of the first view
    // that was not found. For example, if tv_cancel is absent, the three views before it were
    // found and the message names tv_cancel's resource. The lookups after it are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
