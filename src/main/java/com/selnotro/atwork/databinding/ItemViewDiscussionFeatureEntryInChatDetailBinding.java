/*
 * Binds the item_view_discussion_feature_entry_in_chat_detail layout, a LinearLayout root with
 * five required descendants. inflate builds the view tree unattached and passes its root to bind.
 * bind looks up each child by id and returns a binding only when all are present. rlRoot is not
 * looked up; it is the root itself, so rlRoot and getRoot refer to one view.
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

public final class ItemViewDiscussionFeatureEntryInChatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View doneDiver;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvAdditional;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ItemViewDiscussionFeatureEntryInChatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View doneDiver, @NonNull ImageView ivIcon, @NonNull LinearLayout rlRoot,
      @NonNull TextView tvAdditional, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.doneDiver = doneDiver;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
    this.tvAdditional = tvAdditional;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInChatDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the new view unattached so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_view_discussion_feature_entry_in_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInChatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order doneDiver, ivIcon, tvAdditional, tvInfo, tvName; the first null
    // stops the search, so later ids are never checked.
    missingId: {
      id = R.id.doneDiver;
      View doneDiver = ViewBindings.findChildViewById(rootView, id);
      if (doneDiver == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This step sits between lookups but uses no id, so id still holds R.id.ivIcon here; a wrong
      // root type gives a ClassCastException rather than the missing-view message.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tvAdditional;
      TextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditional == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemViewDiscussionFeatureEntryInChatDetailBinding((LinearLayout) rootView,
          doneDiver, ivIcon, rlRoot, tvAdditional, tvInfo, tvName);
    }
    // Reached with id naming the first absent child; for example, R.id.tvInfo if the lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
