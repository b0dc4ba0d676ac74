/*
 * Binds a layout with three labels under a ConstraintLayout root: an info text, a name in a
 * medium-bold text view, and a label. inflate creates the hierarchy and calls bind. bind checks
 * each child in a fixed order, returns a full binding, or throws naming the first missing id.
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
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemViewFederationSwitchBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFederationInfo;

  @NonNull
  public final MediumBoldTextView tvFederationName;

  @NonNull
  public final TextView tvLabel;

  private ItemViewFederationSwitchBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFederationInfo, @NonNull MediumBoldTextView tvFederationName,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvFederationInfo = tvFederationInfo;
    this.tvFederationName = tvFederationName;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFederationSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating without attaching means the returned view is the item root rather than parent,
    // which keeps bind's input consistent.
    View root = inflater.inflate(R.layout.item_view_federation_switch_bottom, parent, false);
    if (attachToRoot) {
      // parent cannot be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFederationSwitchBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The layout ids are snake_case while the fields are camelCase. The error message uses the
      // resource name, so it ends in id/tv_federation_info, not the field name.
      id = R.id.tv_federation_info;
      TextView tvFederationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFederationInfo == null) {
        break missingId;
      }

      id = R.id.tv_federation_name;
      MediumBoldTextView tvFederationName = ViewBindings.findChildViewById(rootView, id);
      if (tvFederationName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three children are found.
      return new ItemViewFederationSwitchBottomBinding((ConstraintLayout) rootView,
          tvFederationInfo, tvFederationName, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved name instead of returning null, so callers
    // never see a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
