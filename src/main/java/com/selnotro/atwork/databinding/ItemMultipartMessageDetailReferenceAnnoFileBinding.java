/*
 * Binds a ForegroundLinearLayout root, also exposed as llChatLeftContent, to six children: an
 * image, four text views and a plain View. inflate builds the views from the layout resource and
 * hands the root to bind. bind looks up the children in a fixed order and returns a binding only
 * if all exist; otherwise it throws naming the first one it could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailReferenceAnnoFileBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with that id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private ItemMultipartMessageDetailReferenceAnnoFileBinding(
      @NonNull ForegroundLinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull TextView tvComment,
      @NonNull TextView tvName, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceAnnoFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation; parent, if given, supplies layout parameters, and attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_anno_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceAnnoFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any failed lookup breaks here with id holding that view's id; the sequence ivCover,
    // tvComment, tvName, tvReply, tvTitle, vDivider decides which is named when several are
    // missing.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root cast happens after ivCover is found, so a root of the wrong type with ivCover
      // missing reports the missing id rather than a ClassCastException.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiconTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailReferenceAnnoFileBinding((ForegroundLinearLayout) rootView,
          ivCover, llChatLeftContent, tvComment, tvName, tvReply, tvTitle, vDivider);
    }
    // Example: with ivCover through tvReply present and tvTitle absent, id is R.id.tvTitle and the
    // message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
