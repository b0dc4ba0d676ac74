/*
 * Binds a layout that combines a camera preview with a circular progress record button, back and
 * switch-camera images, and a plain status bar view. Only bind is offered, so the root must be
 * inflated by the caller. bind resolves the five children in order, stops at the first missing one
 * and reports its resource name; otherwise it returns an object with all fields set.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.CircleProgressButtonView;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentVideoRecordOrTakePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Custom progress button from the app's own component package, reached under the camelCase field
   * name.
   */
  @NonNull
  public final CircleProgressButtonView btnRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final CameraView vCameraViewKit;

  @NonNull
  public final View vFakeStatusbar;

  private FragmentVideoRecordOrTakePictureBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressButtonView btnRecord, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwitchCamera, @NonNull CameraView vCameraViewKit,
      @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.ivBack = ivBack;
    this.ivSwitchCamera = ivSwitchCamera;
    this.vCameraViewKit = vCameraViewKit;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordOrTakePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids here are snake_case (btn_record, iv_back, iv_switch_camera) while the
      // fields are camelCase. Searching the layout XML therefore needs the id form, not the field
      // name.
      id = R.id.btn_record;
      CircleProgressButtonView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      // The preview and status bar ids match those in the video record layout. Code that works
      // with either layout can use the same field names for them.
      id = R.id.vCameraViewKit;
      CameraView vCameraViewKit = ViewBindings.findChildViewById(rootView, id);
      if (vCameraViewKit == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, the type getRoot returns.
      return new FragmentVideoRecordOrTakePictureBinding((FrameLayout) rootView, btnRecord, ivBack,
          ivSwitchCamera, vCameraViewKit, vFakeStatusbar);
    }
    // getResourceName gives the package:type/entry form of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
