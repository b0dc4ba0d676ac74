/*
 * Wraps one inflated layout and holds direct references to its root and its four named child
 * views, so callers read fields instead of searching the view tree. inflate builds the views and
 * hands the new root to bind; bind can also be called alone on a view that already exists. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find.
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

public final class ItemViewDiscussionFeatureEntryInSelectAppBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because bind passes the one root for both; callers reach it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final W6sIconicImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  private ItemViewDiscussionFeatureEntryInSelectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon,
      @NonNull W6sIconicImageView ivSelect, @NonNull TextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInSelectAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters, and makes
    // inflate return the new root instead of the parent, so bind always gets the item's own view.
    View root = inflater.inflate(R.layout.item_view_discussion_feature_entry_in_select_app, parent, false);
    if (attachToRoot) {
      // When attachToRoot is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInSelectAppBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The root doubles as clRoot, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException, before any child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      // Suppose ivIcon is found but ivSelect is not: id still holds R.id.ivSelect at the break, so
      // the error names ivSelect.
      W6sIconicImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemViewDiscussionFeatureEntryInSelectAppBinding((ConstraintLayout) rootView,
          clRoot, ivIcon, ivSelect, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
