/*
 * Binds the item_view_discussion_feature_entry_in_manager layout, a ConstraintLayout root with an
 * icon, three action images, a name label and a line view. inflate builds the tree unattached and
 * hands the root to bind. bind casts the root first and then checks six children in order,
 * constructing the binding only when every lookup succeeds. clRoot and getRoot both return the
 * root.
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
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ItemViewDiscussionFeatureEntryInManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Stored as the project's iconic image view type, so the layout element must be that class or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final W6sIconicImageView ivModify;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  private ItemViewDiscussionFeatureEntryInManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon,
      @NonNull W6sIconicImageView ivModify, @NonNull ImageView ivRemove, @NonNull ImageView ivSort,
      @NonNull TextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivModify = ivModify;
    this.ivRemove = ivRemove;
    this.ivSort = ivSort;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root instead of the parent, so bind receives the item
    // itself.
    View root = inflater.inflate(R.layout.item_view_discussion_feature_entry_in_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The cast comes before any break, so id is assigned on every path to the throw below; Java's
    // definite-assignment rule requires this, and a break placed above the first id assignment
    // would not compile.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivModify;
      W6sIconicImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vLine is the last of the six lookups, so reaching the return below means every child was
      // found.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemViewDiscussionFeatureEntryInManagerBinding((ConstraintLayout) rootView, clRoot,
          ivIcon, ivModify, ivRemove, ivSort, tvName, vLine);
    }
    // Reached with id naming the first absent child; for example, R.id.ivRemove if ivIcon and
    // ivModify were found but ivRemove was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
