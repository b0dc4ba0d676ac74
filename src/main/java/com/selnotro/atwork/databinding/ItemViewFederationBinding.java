/*
 * Binds a two-child layout: an unread-aware icon and a name label under a ConstraintLayout root.
 * inflate creates the views and passes the new root to bind. bind finds both children or throws,
 * naming the first one missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.UnreadImageView;

public final class ItemViewFederationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnreadImageView ivFederationIcon;

  @NonNull
  public final TextView tvFederationName;

  private ItemViewFederationBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnreadImageView ivFederationIcon, @NonNull TextView tvFederationName) {
    this.rootView = rootView;
    this.ivFederationIcon = ivFederationIcon;
    this.tvFederationName = tvFederationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFederationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent supplies layout parameters only; the view is added to it below, and only when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.item_view_federation, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFederationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.ivFederationIcon;
      // The search covers the root's descendants, and the found view is cast to UnreadImageView; a
      // different view class here throws a ClassCastException.
      UnreadImageView ivFederationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFederationIcon == null) {
        break missingId;
      }

      id = R.id.tvFederationName;
      TextView tvFederationName = ViewBindings.findChildViewById(rootView, id);
      if (tvFederationName == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the root is cast to ConstraintLayout only
      // now.
      return new ItemViewFederationBinding((ConstraintLayout) rootView, ivFederationIcon,
          tvFederationName);
    }
    // If the icon is missing, the label is never looked up, so the message always names the first
    // gap in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
