/*
 * Binds a favorites row rooted in a RelativeLayout with seven parts: the nested selector binding,
 * a cover ImageView, a ForegroundLinearLayout, the TextViews tvName and tvTitle, the
 * EmojiconTextView tvReply and the View vDivider. Unlike the other reference rows, it has no
 * tvComment. The caller must inflate the row, since only bind is offered. bind resolves the parts
 * in order and throws on the first missing one.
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

public final class ItemFavoriteReferenceFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding; the selector's own children are reached through it rather than through
   * fields of this class.
   */
  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemFavoriteReferenceFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle, @NonNull ImageView ivCover,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull TextView tvName,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvName = tvName;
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
  public static ItemFavoriteReferenceFileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the absent view. With vDivider
    // missing, all six earlier parts were found and the message names the vDivider entry.
    missingId: {
      id = R.id.favorite_select_toggle;
      // Found as a plain View and passed to ViewFavoriteSelectorBinding.bind before the other six
      // parts are searched.
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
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

      // The root must be a RelativeLayout, or the cast throws ClassCastException after every
      // lookup has succeeded.
      return new ItemFavoriteReferenceFileBinding((RelativeLayout) rootView,
          binding_favoriteSelectToggle, ivCover, llChatLeftContent, tvName, tvReply, tvTitle,
          vDivider);
    }
    // The fixed prefix is joined with the package:type/entry name of whichever id was being
    // searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
