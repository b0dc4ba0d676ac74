/*
 * Binds the member-entry layout by finding an avatar image, a remove image, a spacer and a name
 * label under its ConstraintLayout root. It keeps them in final fields that are set once. inflate
 * creates the view hierarchy and defers to bind. bind either returns a complete binding or throws,
 * so no field is ever left null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemViewDiscussionMemberBinding implements ViewBinding {
  /**
   * The root has no public field here, unlike the children; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRemoveMember;

  @NonNull
  public final Space spaceRedRemove;

  @NonNull
  public final TextView tvName;

  private ItemViewDiscussionMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRemoveMember,
      @NonNull Space spaceRedRemove, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRemoveMember = ivRemoveMember;
    this.spaceRedRemove = spaceRedRemove;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only for layout parameters at this point; attaching happens separately,
    // and only when attachToRoot asks for it.
    View root = inflater.inflate(R.layout.item_view_discussion_member, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionMemberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The lookup order (ivAvatar, ivRemoveMember, spaceRedRemove, tvName) decides which id is
      // reported when several are absent. If both the avatar and the name are missing, the error
      // names ivAvatar.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRemoveMember;
      ImageView ivRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveMember == null) {
        break missingId;
      }

      id = R.id.spaceRedRemove;
      Space spaceRedRemove = ViewBindings.findChildViewById(rootView, id);
      if (spaceRedRemove == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found. A root of another
      // type therefore fails here with a ClassCastException, not with the missing-view error.
      return new ItemViewDiscussionMemberBinding((ConstraintLayout) rootView, ivAvatar,
          ivRemoveMember, spaceRedRemove, tvName);
    }
    // getResourceName turns the stored int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
