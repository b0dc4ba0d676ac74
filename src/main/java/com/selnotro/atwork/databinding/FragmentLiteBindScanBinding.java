/*
 * Holds typed references to a ConstraintLayout root, one image view and three text views. bind
 * finds each child by id in the order ivCover, tvBindNotifyContent, tvCancel, tvOK and throws on
 * the first absent one. Otherwise it builds an instance whose final fields callers read directly.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentLiteBindScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBindNotifyContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  /**
   * Private; bind reaches it only after all four lookups return non-null.
   */
  private FragmentLiteBindScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBindNotifyContent, @NonNull TextView tvCancel,
      @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBindNotifyContent = tvBindNotifyContent;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteBindScanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvBindNotifyContent;
      TextView tvBindNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNotifyContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // With the first three views found and tvOK absent, id stays R.id.tvOK and the message names
      // that id.
      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // The cast needs the root passed in to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new FragmentLiteBindScanBinding((ConstraintLayout) rootView, ivCover,
          tvBindNotifyContent, tvCancel, tvOK);
    }
    // Converts the remaining id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
