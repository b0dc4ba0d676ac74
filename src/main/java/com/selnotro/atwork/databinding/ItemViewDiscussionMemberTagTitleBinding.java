/*
 * Binds the tag-title layout, exposing its ConstraintLayout root twice (privately and as clRoot)
 * along with edit and remove images and two labels. inflate creates the hierarchy, adds it to
 * parent only on request, and passes the new root to bind. bind checks the four children one by
 * one and stops at the first missing one. It then throws, naming that child's id.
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

public final class ItemViewDiscussionMemberTagTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the very instance stored in rootView, so changing clRoot changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRemoveTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSum;

  private ItemViewDiscussionMemberTagTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivEdit, @NonNull ImageView ivRemoveTag,
      @NonNull TextView tvName, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivEdit = ivEdit;
    this.ivRemoveTag = ivRemoveTag;
    this.tvName = tvName;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionMemberTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // With attachToRoot false, inflate returns the inflated item itself, which is what bind must
    // receive; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_view_discussion_member_tag_title, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionMemberTagTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The cast comes first, so the wrong root type is reported as a ClassCastException before
      // any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivRemoveTag;
      ImageView ivRemoveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSum;
      // This is the last check; getting past it means all four lookups succeeded and the binding
      // can be built.
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      return new ItemViewDiscussionMemberTagTitleBinding((ConstraintLayout) rootView, clRoot, ivEdit,
          ivRemoveTag, tvName, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial object keeps every public field non-null, as the
    // annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
