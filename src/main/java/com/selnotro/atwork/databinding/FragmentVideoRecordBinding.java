/*
 * Binds a video recording layout rooted in a FrameLayout: back and capture image views, a title
 * bar container, a tip text, a camera preview and a plain status bar view. The class offers only
 * bind, not inflate, so the caller must inflate the layout itself and pass in its root. bind
 * checks the six children in field order and builds the object only when all of them exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentVideoRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RelativeLayout rlBioCameraTitlebar;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final CameraView vCameraViewKit;

  /**
   * Typed as plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View vFakeStatusbar;

  private FragmentVideoRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTakePhoto, @NonNull RelativeLayout rlBioCameraTitlebar,
      @NonNull TextView tvRecordTip, @NonNull CameraView vCameraViewKit,
      @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTakePhoto = ivTakePhoto;
    this.rlBioCameraTitlebar = rlBioCameraTitlebar;
    this.tvRecordTip = tvRecordTip;
    this.vCameraViewKit = vCameraViewKit;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated, because this class has no inflate method; the caller
   * also decides whether and where that root is attached.
   */
  @NonNull
  public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.rlBioCameraTitlebar;
      RelativeLayout rlBioCameraTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rlBioCameraTitlebar == null) {
        break missingId;
      }

      id = R.id.tvRecordTip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.vCameraViewKit;
      // findChildViewById is generic, so the result takes the declared CameraView type here. A
      // view with this id but a different class would fail the assignment at run time, not at the
      // null check.
      CameraView vCameraViewKit = ViewBindings.findChildViewById(rootView, id);
      if (vCameraViewKit == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the type getRoot declares; a root of another
      // type throws ClassCastException here.
      return new FragmentVideoRecordBinding((FrameLayout) rootView, ivBack, ivTakePhoto,
          rlBioCameraTitlebar, tvRecordTip, vCameraViewKit, vFakeStatusbar);
    }
    // Reached only through a break, so id holds the lookup that failed and never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
