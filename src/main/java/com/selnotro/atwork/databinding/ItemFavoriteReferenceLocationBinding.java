/*
 * Connects an inflated item layout whose root is a RelativeLayout to typed fields for its seven
 * required children, including the ImageView ivCover and the TextView tvDesc. bind resolves each
 * id once, in a fixed order, and wraps the selector child in a ViewFavoriteSelectorBinding;
 * callers then read the public fields and getRoot without further lookups. Any child that is not
 * found ends binding with a NullPointerException naming it.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * Immutable after construction; the constructor is private, so instances come only from bind.
 */
public final class ItemFavoriteReferenceLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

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

  private ItemFavoriteReferenceLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle, @NonNull ImageView ivCover,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull TextView tvDesc,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvDesc = tvDesc;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteReferenceLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.favorite_select_toggle;
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding exists before ivCover
      // is searched.
      ViewFavoriteSelectorBinding binding_favoriteSelectToggle = ViewFavoriteSelectorBinding.bind(favoriteSelectToggle);

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llChatLeftContent;
      ForegroundLinearLayout llChatLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeftContent == null) {
        break missingId;
      }

      // tvDesc is checked between llChatLeftContent and tvReply; if both tvDesc and tvTitle are
      // missing, the error names tvDesc.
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

      // tvDesc and tvTitle share the TextView type, so swapping them here would still compile but
      // wire the wrong views; keep the order matched to the constructor.
      return new ItemFavoriteReferenceLocationBinding((RelativeLayout) rootView,
          binding_favoriteSelectToggle, ivCover, llChatLeftContent, tvDesc, tvReply, tvTitle,
          vDivider);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
