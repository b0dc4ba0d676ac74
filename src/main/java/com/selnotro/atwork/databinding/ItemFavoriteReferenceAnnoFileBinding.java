/*
 * Binds a favorites row rooted in a RelativeLayout with eight named parts: the nested selector
 * binding, a cover ImageView, a ForegroundLinearLayout, the TextViews tvComment, tvName and
 * tvTitle, the EmojiconTextView tvReply and the plain View vDivider. Callers inflate the row and
 * give its root to bind. bind resolves each part in declaration order and builds the holder only
 * when all of them are present.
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

public final class ItemFavoriteReferenceAnnoFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  /**
   * An EmojiconTextView from the emojicon library, unlike tvComment, tvName and tvTitle, which are
   * plain TextViews.
   */
  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View vDivider;

  private ItemFavoriteReferenceAnnoFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle, @NonNull ImageView ivCover,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull TextView tvComment,
      @NonNull TextView tvName, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteReferenceAnnoFileBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor, and id still holds that lookup's
    // resource id. For example, with tvReply absent, id is R.id.tvReply, and tvTitle and vDivider
    // are never searched.
    missingId: {
      id = R.id.favorite_select_toggle;
      // Found as a plain View and then wrapped by ViewFavoriteSelectorBinding.bind before any
      // other part is searched.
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

      // All eight parts are non-null at this point; the root cast still requires a RelativeLayout.
      return new ItemFavoriteReferenceAnnoFileBinding((RelativeLayout) rootView,
          binding_favoriteSelectToggle, ivCover, llChatLeftContent, tvComment, tvName, tvReply,
          tvTitle, vDivider);
    }
    // The thrown message is the fixed prefix joined with the name from getResourceName, which for
    // the example above ends in id/tvReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
