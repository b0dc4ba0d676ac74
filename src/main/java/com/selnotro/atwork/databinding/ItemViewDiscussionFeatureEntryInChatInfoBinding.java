/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the binding's
 * root is that parent rather than a new view. inflate requires a non-null parent, adds the
 * layout's contents to it and calls bind on the parent. bind finds four required children by id.
 * getRoot therefore returns the parent that was passed in, typed only as View.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemViewDiscussionFeatureEntryInChatInfoBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed to inflate or bind;
   * no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDiscussionInfoAvatarArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vAvatarCommonDivider;

  private ItemViewDiscussionFeatureEntryInChatInfoBinding(@NonNull View rootView,
      @NonNull ImageView ivDiscussionInfoAvatarArrow, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull View vAvatarCommonDivider) {
    this.rootView = rootView;
    this.ivDiscussionInfoAvatarArrow = ivDiscussionInfoAvatarArrow;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.vAvatarCommonDivider = vAvatarCommonDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInChatInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // There is no attach flag: the two-argument LayoutInflater.inflate attaches the new views to a
    // non-null parent, so the parent is required.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_view_discussion_feature_entry_in_chat_info, parent);
    // Binds the parent, not the value inflate returns, so the lookups cover all of the parent's
    // children, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ItemViewDiscussionFeatureEntryInChatInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Underscore ids fill camel-case fields; for example, R.id.iv_discussion_info_avatar_arrow
    // fills ivDiscussionInfoAvatarArrow. The first of the four ids that is absent is the one
    // reported.
    missingId: {
      id = R.id.iv_discussion_info_avatar_arrow;
      ImageView ivDiscussionInfoAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscussionInfoAvatarArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_avatar_common_divider;
      View vAvatarCommonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarCommonDivider == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as root as long as the four
      // children are found under it.
      return new ItemViewDiscussionFeatureEntryInChatInfoBinding(rootView,
          ivDiscussionInfoAvatarArrow, ivIcon, tvName, vAvatarCommonDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
