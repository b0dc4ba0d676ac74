/*
 * Binds a ConstraintLayout-rooted layout holding a CheckBox and three TextViews. inflate creates
 * the tree from the layout resource and passes it to bind. bind finds the four children by id and
 * returns a binding only when all are present, otherwise throwing a NullPointerException carrying
 * the first missing id's resource name.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemOrganizationNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so the view with id ivSelect must be a CheckBox or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvOrgNodeCount;

  @NonNull
  public final TextView tvOrgNodeName;

  private ItemOrganizationNodeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ivSelect,
      @NonNull TextView tvExpand, @NonNull TextView tvOrgNodeCount,
      @NonNull TextView tvOrgNodeName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvExpand = tvExpand;
    this.tvOrgNodeCount = tvOrgNodeCount;
    this.tvOrgNodeName = tvOrgNodeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation. Attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_organization_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationNodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here to the error path with id still holding the id that failed,
    // while a full set of four returns from inside the block.
    missingId: {
      id = R.id.ivSelect;
      CheckBox ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvOrgNodeCount;
      TextView tvOrgNodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgNodeCount == null) {
        break missingId;
      }

      id = R.id.tvOrgNodeName;
      TextView tvOrgNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgNodeName == null) {
        break missingId;
      }

      return new ItemOrganizationNodeBinding((ConstraintLayout) rootView, ivSelect, tvExpand,
          tvOrgNodeCount, tvOrgNodeName);
    }
    // Lookups run from ivSelect to tvOrgNodeName, so with tvExpand and tvOrgNodeCount both absent
    // the message names tvExpand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
