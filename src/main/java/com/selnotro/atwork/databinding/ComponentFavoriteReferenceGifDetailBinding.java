/*
 * Binds the GIF-detail layout of a reference item: two image views, reply and title text, a
 * divider, and the ForegroundLinearLayout root, which is also stored as llChatLeftContent. inflate
 * builds the root without attaching it, adds it to parent when requested, and passes it on to
 * bind. bind resolves five children by ID in order and throws on the first one it cannot find.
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

public final class ComponentFavoriteReferenceGifDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass carrying this ID is accepted.
   */
  @NonNull
  public final ImageView givContent;

  @NonNull
  public final ImageView ivTagGif;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Stores the views found by bind; since the constructor is private, every instance comes from
   * bind.
   */
  private ComponentFavoriteReferenceGifDetailBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView givContent, @NonNull ImageView ivTagGif,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull EmojiconTextView tvReply,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.givContent = givContent;
    this.ivTagGif = ivTagGif;
    this.llChatLeftContent = llChatLeftContent;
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
  public static ComponentFavoriteReferenceGifDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so that the returned view is the new layout
    // root, not parent.
    View root = inflater.inflate(R.layout.component_favorite_reference_gif_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceGifDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; its value at the break identifies the missing view.
    missingId: {
      id = R.id.givContent;
      ImageView givContent = ViewBindings.findChildViewById(rootView, id);
      if (givContent == null) {
        break missingId;
      }

      id = R.id.ivTagGif;
      ImageView ivTagGif = ViewBindings.findChildViewById(rootView, id);
      if (ivTagGif == null) {
        break missingId;
      }

      // The root, reached by cast after both image views are found; a root of another type throws
      // ClassCastException here.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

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

      return new ComponentFavoriteReferenceGifDetailBinding((ForegroundLinearLayout) rootView,
          givContent, ivTagGif, llChatLeftContent, tvReply, tvTitle, vDivider);
    }
    // For example, if givContent and ivTagGif are found but tvReply is not, id is R.id.tvReply and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
