/*
 * Binds the item_view_discussion_feature_entry_in_entry_list layout, whose root is a
 * ConstraintLayout holding a Barrier, an icon, three text views and a line view. inflate creates
 * the view tree unattached and passes its root to bind. bind locates each required child by id and
 * builds a binding that does not change once all six are found. clRoot is the root itself, so it
 * is the same view getRoot returns.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemViewDiscussionFeatureEntryInEntryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that lines up other views rather than drawing content;
   * it is still a required child, so bind throws if it is absent.
   */
  @NonNull
  public final Barrier barrierLine;

  /**
   * Filled by casting the root in bind, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final View vLine;

  private ItemViewDiscussionFeatureEntryInEntryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLine, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvRoute,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.barrierLine = barrierLine;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRoute = tvRoute;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInEntryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_discussion_feature_entry_in_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInEntryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Six lookups run in the order barrierLine, ivIcon, tvDesc, tvName, tvRoute, vLine. If only
    // tvRoute is absent, the first four succeed, id becomes R.id.tvRoute, and vLine is never
    // checked.
    missingId: {
      id = R.id.barrierLine;
      Barrier barrierLine = ViewBindings.findChildViewById(rootView, id);
      if (barrierLine == null) {
        break missingId;
      }

      // id stays at R.id.barrierLine here; if the root is not a ConstraintLayout the cast throws
      // ClassCastException, not the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemViewDiscussionFeatureEntryInEntryListBinding((ConstraintLayout) rootView,
          barrierLine, clRoot, ivIcon, tvDesc, tvName, tvRoute, vLine);
    }
    // Converts the id of the first absent child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
