/*
 * Binds the emblem-gain dialog layout, whose root is a ConstraintLayout, and exposes final
 * references to its close icon, emblem image and container, three text views, name row and root.
 * inflate creates the view tree, optionally attaches it, and then calls bind. bind resolves seven
 * ids in order, stops at the first missing one, and reuses the root as vRootView.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentDialogEmblemGainBinding implements ViewBinding {
  /**
   * Same object as vRootView; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final TextView tvEmblemDetail;

  @NonNull
  public final TextView tvEmblemGainTip;

  @NonNull
  public final TextView tvEmblemName;

  @NonNull
  public final RelativeLayout vEmblem;

  @NonNull
  public final LinearLayout vEmblemNameLayout;

  @NonNull
  public final ConstraintLayout vRootView;

  /**
   * Argument order must match the fields: two ImageViews and three TextViews in a row would
   * compile even if swapped.
   */
  private FragmentDialogEmblemGainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmblem, @NonNull TextView tvEmblemDetail,
      @NonNull TextView tvEmblemGainTip, @NonNull TextView tvEmblemName,
      @NonNull RelativeLayout vEmblem, @NonNull LinearLayout vEmblemNameLayout,
      @NonNull ConstraintLayout vRootView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmblem = ivEmblem;
    this.tvEmblemDetail = tvEmblemDetail;
    this.tvEmblemGainTip = tvEmblemGainTip;
    this.tvEmblemName = tvEmblemName;
    this.vEmblem = vEmblem;
    this.vEmblemNameLayout = vEmblemNameLayout;
    this.vRootView = vRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmblemGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root, which bind expects;
    // parent is still passed so that layout params can be generated from it.
    View root = inflater.inflate(R.layout.fragment_dialog_emblem_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmblemGainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEmblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.tvEmblemDetail;
      TextView tvEmblemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemDetail == null) {
        break missingId;
      }

      id = R.id.tvEmblemGainTip;
      TextView tvEmblemGainTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemGainTip == null) {
        break missingId;
      }

      id = R.id.tvEmblemName;
      TextView tvEmblemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemName == null) {
        break missingId;
      }

      id = R.id.vEmblem;
      RelativeLayout vEmblem = ViewBindings.findChildViewById(rootView, id);
      if (vEmblem == null) {
        break missingId;
      }

      id = R.id.vEmblemNameLayout;
      LinearLayout vEmblemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEmblemNameLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout vRootView = (ConstraintLayout) rootView;

      return new FragmentDialogEmblemGainBinding((ConstraintLayout) rootView, ivClose, ivEmblem,
          tvEmblemDetail, tvEmblemGainTip, tvEmblemName, vEmblem, vEmblemNameLayout, vRootView);
    }
    // The message carries the package-qualified resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
