/*
 * Gives typed access to the cover image, link title, link description and title views of the
 * component_message_referencing_share_link layout, whose root is a LinearLayout. inflate builds
 * the layout from resources and delegates to bind, which looks the four children up in a fixed
 * order and only then constructs the binding. The fields are final, so the views a binding holds
 * never change after bind returns.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ComponentMessageReferencingShareLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final MediumBoldTextView tvLinkTitle;

  @NonNull
  public final TextView tvTitle;

  private ComponentMessageReferencingShareLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvLinkDesc,
      @NonNull MediumBoldTextView tvLinkTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvLinkDesc = tvLinkDesc;
    this.tvLinkTitle = tvLinkTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMessageReferencingShareLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot stays false, so bind always receives
    // the new layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.component_message_referencing_share_link, parent, false);
    if (attachToParent) {
      // Attaching here requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMessageReferencingShareLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookups run in the order ivCover, tvLinkDesc, tvLinkTitle, tvTitle. When several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvLinkDesc;
      TextView tvLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDesc == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      MediumBoldTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ComponentMessageReferencingShareLinkBinding((LinearLayout) rootView, ivCover,
          tvLinkDesc, tvLinkTitle, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name before the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
