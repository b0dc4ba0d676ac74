/*
 * Binds a favorites row rooted in a RelativeLayout with eight parts: the nested selector binding,
 * two ForegroundLinearLayouts, a RecyclerView, the TextViews tvComment and tvTitle, the
 * EmojiconTextView tvReply and the View vDivider. No inflate exists here, so a caller inflates the
 * row and passes its root to bind. bind checks each part in declaration order and throws a
 * NullPointerException naming the first absent id. Otherwise it returns a holder whose final
 * fields keep those views.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemFavoriteReferenceAnnoImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  /**
   * llAnnoFileRoot and llChatLeftContent share a type but come from different ids, so each must be
   * present on its own.
   */
  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  /**
   * The RecyclerView for the image content; this holder only supplies the reference, so adapter
   * and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView rvImageContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemFavoriteReferenceAnnoImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle,
      @NonNull ForegroundLinearLayout llAnnoFileRoot,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull RecyclerView rvImageContent,
      @NonNull TextView tvComment, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.llChatLeftContent = llChatLeftContent;
    this.rvImageContent = rvImageContent;
    this.tvComment = tvComment;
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
  public static ItemFavoriteReferenceAnnoImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break reports the failing view. With
    // llChatLeftContent absent, id is R.id.llChatLeftContent and the five later lookups are
    // skipped.
    missingId: {
      id = R.id.favorite_select_toggle;
      // The selector child is wrapped by ViewFavoriteSelectorBinding.bind as soon as it is found,
      // so that nested binding is built even when a later lookup here fails.
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
      ViewFavoriteSelectorBinding binding_favoriteSelectToggle = ViewFavoriteSelectorBinding.bind(favoriteSelectToggle);

      id = R.id.llAnnoFileRoot;
      ForegroundLinearLayout llAnnoFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAnnoFileRoot == null) {
        break missingId;
      }

      id = R.id.llChatLeftContent;
      ForegroundLinearLayout llChatLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeftContent == null) {
        break missingId;
      }

      id = R.id.rvImageContent;
      RecyclerView rvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvImageContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      return new ItemFavoriteReferenceAnnoImageBinding((RelativeLayout) rootView,
          binding_favoriteSelectToggle, llAnnoFileRoot, llChatLeftContent, rvImageContent,
          tvComment, tvReply, tvTitle, vDivider);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
