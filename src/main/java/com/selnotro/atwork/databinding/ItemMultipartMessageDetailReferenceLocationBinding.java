/*
 * Binds the views of the item_multipart_message_detail_reference_location layout to typed fields.
 * inflate creates the tree, optionally adds it to the parent, and passes it to bind. bind resolves
 * ivCover, tvDesc, tvReply, tvTitle and vDivider by id, and uses the root, cast to
 * ForegroundLinearLayout, for both rootView and llChatLeftContent. If a child is absent, bind
 * throws a NullPointerException naming the first missing id, so no binding with a null field is
 * returned.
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

public final class ItemMultipartMessageDetailReferenceLocationBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, once all six views are resolved.
   */
  private ItemMultipartMessageDetailReferenceLocationBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvDesc, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvDesc = tvDesc;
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
  public static ItemMultipartMessageDetailReferenceLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply without adding the
    // view; attaching is handled below.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_location, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true; otherwise it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss, so with tvDesc and tvTitle both
      // absent, the message names tvDesc.
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is cast instead of being looked up, so a root of another type throws a
      // ClassCastException here, after ivCover has been found.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      return new ItemMultipartMessageDetailReferenceLocationBinding((ForegroundLinearLayout) rootView,
          ivCover, llChatLeftContent, tvDesc, tvReply, tvTitle, vDivider);
    }
    // id still holds the failed lookup's value; getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
