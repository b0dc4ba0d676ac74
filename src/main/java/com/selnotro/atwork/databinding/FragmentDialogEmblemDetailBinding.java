/*
 * Binds the emblem-detail dialog layout, whose root is a ConstraintLayout, and keeps final
 * references to an image, four text views and the root. inflate builds the view tree and then
 * delegates to bind. bind looks up five ids in order and reuses the root as vRootView.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentDialogEmblemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to vRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final TextView tvEmblemDetail;

  @NonNull
  public final TextView tvEmblemName;

  @NonNull
  public final TextView tvEmblemStatement;

  @NonNull
  public final TextView tvEmblemTime;

  /**
   * Not an id lookup; it is the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vRootView;

  private FragmentDialogEmblemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmblem, @NonNull TextView tvEmblemDetail, @NonNull TextView tvEmblemName,
      @NonNull TextView tvEmblemStatement, @NonNull TextView tvEmblemTime,
      @NonNull ConstraintLayout vRootView) {
    this.rootView = rootView;
    this.ivEmblem = ivEmblem;
    this.tvEmblemDetail = tvEmblemDetail;
    this.tvEmblemName = tvEmblemName;
    this.tvEmblemStatement = tvEmblemStatement;
    this.tvEmblemTime = tvEmblemTime;
    this.vRootView = vRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. false keeps the returned
    // view as the layout root, because inflating with attach set to true would return parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_dialog_emblem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmblemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.tvEmblemName;
      TextView tvEmblemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemName == null) {
        break missingId;
      }

      id = R.id.tvEmblemStatement;
      TextView tvEmblemStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemStatement == null) {
        break missingId;
      }

      id = R.id.tvEmblemTime;
      TextView tvEmblemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemTime == null) {
        break missingId;
      }

      // Cast after every lookup has passed, so a wrong root type fails only here.
      ConstraintLayout vRootView = (ConstraintLayout) rootView;

      return new FragmentDialogEmblemDetailBinding((ConstraintLayout) rootView, ivEmblem,
          tvEmblemDetail, tvEmblemName, tvEmblemStatement, tvEmblemTime, vRootView);
    }
    // id still holds the first id that failed, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
