/*
 * Binds a view tree whose root is a FrameLayout into typed references to a CameraView, an
 * OcrViewfinderView, two ImageViews, a TextView, a RelativeLayout and a plain View. The root
 * itself fills two fields, rootView and flRoot, so only seven children are looked up by ID. bind
 * checks them in a fixed order and throws, naming the first one it cannot find.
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
import com.selnotro.atwork.modules.ocr.component.OcrViewfinderView;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentCameraOcrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RelativeLayout rlBioCameraTitlebar;

  @NonNull
  public final TextView scan;

  @NonNull
  public final CameraView vCameraKit;

  /**
   * Typed as a plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View vFakeStatusbar;

  @NonNull
  public final OcrViewfinderView vViewfinder;

  private FragmentCameraOcrBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivBack, @NonNull ImageView ivTakePhoto,
      @NonNull RelativeLayout rlBioCameraTitlebar, @NonNull TextView scan,
      @NonNull CameraView vCameraKit, @NonNull View vFakeStatusbar,
      @NonNull OcrViewfinderView vViewfinder) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.ivTakePhoto = ivTakePhoto;
    this.rlBioCameraTitlebar = rlBioCameraTitlebar;
    this.scan = scan;
    this.vCameraKit = vCameraKit;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vViewfinder = vViewfinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraOcrBinding bind(@NonNull View rootView) {
    // The root view doubles as flRoot.
    FrameLayout rootView_ = (FrameLayout) rootView;
    // The root was cast before this point, so a root that is not a FrameLayout throws
    // ClassCastException before any child is checked, even when all children exist.
    int id;
    // A failed lookup breaks to the throw below with id naming the view just tried. For example, a
    // missing vCameraKit is reported even if vViewfinder is also missing, since vViewfinder is
    // then never searched.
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

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.vCameraKit;
      // bind only locates the CameraView. Nothing here starts or stops it, so that is left to
      // whoever uses this binding.
      CameraView vCameraKit = ViewBindings.findChildViewById(rootView, id);
      if (vCameraKit == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = R.id.vViewfinder;
      OcrViewfinderView vViewfinder = ViewBindings.findChildViewById(rootView, id);
      if (vViewfinder == null) {
        break missingId;
      }

      return new FragmentCameraOcrBinding(rootView_, rootView_, ivBack, ivTakePhoto,
          rlBioCameraTitlebar, scan, vCameraKit, vFakeStatusbar, vViewfinder);
    }
    // Converts the numeric ID into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
