/*
 * Wraps the contact-item layout, whose root is a ConstraintLayout, and exposes its avatar, name
 * and remove views as typed fields. inflate creates the layout without attaching it, optionally
 * adds it to parent, then hands the root to bind, which looks up each child by ID and builds the
 * binding only when all three are present.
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
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ComponentCheckSelectContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivContactAvatar;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvRemove;

  private ComponentCheckSelectContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivContactAvatar, @NonNull TextView tvContactName,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCheckSelectContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout parameters while
    // returning the new root instead of the parent.
    View root = inflater.inflate(R.layout.component_check_select_contact_item, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCheckSelectContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing ID is ever
    // reported.
    missingId: {
      id = R.id.ivContactAvatar;
      RoundImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ComponentCheckSelectContactItemBinding((ConstraintLayout) rootView, ivContactAvatar,
          tvContactName, tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
