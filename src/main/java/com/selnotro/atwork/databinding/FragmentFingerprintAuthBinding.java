/*
 * Binds a layout whose root is a LinearLayout holding an image view, two text views and a divider
 * View. bind looks up the image view, takes the root itself as llRoot, and then finds tvCancel,
 * tvCancelDivider and tvFingerPrintGuide. If any lookup returns null, it throws a
 * NullPointerException naming that view. The caller supplies an inflated root, since no inflate
 * method is offered.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentFingerprintAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFingerprint;

  /**
   * Refers to the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View tvCancelDivider;

  @NonNull
  public final TextView tvFingerPrintGuide;

  private FragmentFingerprintAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFingerprint, @NonNull LinearLayout llRoot, @NonNull TextView tvCancel,
      @NonNull View tvCancelDivider, @NonNull TextView tvFingerPrintGuide) {
    this.rootView = rootView;
    this.ivFingerprint = ivFingerprint;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvCancelDivider = tvCancelDivider;
    this.tvFingerPrintGuide = tvFingerPrintGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerprintAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never matches the root itself, so the
      // root is taken by cast instead of a lookup. This cast runs before the remaining lookups, so
      // a root that is not a LinearLayout throws ClassCastException even when later views are
      // missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelDivider;
      View tvCancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDivider == null) {
        break missingId;
      }

      id = R.id.tvFingerPrintGuide;
      TextView tvFingerPrintGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrintGuide == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same object, so getRoot() and llRoot return one
      // view.
      return new FragmentFingerprintAuthBinding((LinearLayout) rootView, ivFingerprint, llRoot,
          tvCancel, tvCancelDivider, tvFingerPrintGuide);
    }
    // Resource name of the failed id, used so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
