/*
 * Exposes nine required children of an inflated item view rooted in a RelativeLayout as typed
 * public fields, including the LinearLayout chatLeftShareBody, the CustomCircleImageView ivCover
 * and the MediumBoldTextView tvLinkTitle. bind finds each child once by id in a fixed order, wraps
 * the selector child in a ViewFavoriteSelectorBinding, and passes all of them to the private
 * constructor. The first id that cannot be found stops the process with a NullPointerException
 * carrying its resource name, so no partial binding is returned.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.CustomCircleImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds only final references set at construction; the constructor is private and called only from
 * bind.
 */
public final class ItemFavoriteReferenceShareLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatLeftShareBody;

  /**
   * The nested binding for the favorite_select_toggle child, not a View.
   */
  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  @NonNull
  public final CustomCircleImageView ivCover;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvLinkSummary;

  @NonNull
  public final MediumBoldTextView tvLinkTitle;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemFavoriteReferenceShareLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatLeftShareBody,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle,
      @NonNull CustomCircleImageView ivCover, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvLinkSummary, @NonNull MediumBoldTextView tvLinkTitle,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chatLeftShareBody = chatLeftShareBody;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvLinkSummary = tvLinkSummary;
    this.tvLinkTitle = tvLinkTitle;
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
  public static ItemFavoriteReferenceShareLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Here chat_left_share_body is checked first, ahead of the selector, so when it is missing the
    // selector is never looked up or bound, and the error names chat_left_share_body.
    missingId: {
      id = R.id.chat_left_share_body;
      LinearLayout chatLeftShareBody = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftShareBody == null) {
        break missingId;
      }

      id = R.id.favorite_select_toggle;
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
      // Bound before ivCover is searched, so this nested bind runs only once chatLeftShareBody and
      // the selector have both been found.
      ViewFavoriteSelectorBinding binding_favoriteSelectToggle = ViewFavoriteSelectorBinding.bind(favoriteSelectToggle);

      id = R.id.ivCover;
      CustomCircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llChatLeftContent;
      ForegroundLinearLayout llChatLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeftContent == null) {
        break missingId;
      }

      id = R.id.tvLinkSummary;
      TextView tvLinkSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSummary == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      MediumBoldTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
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

      // The root is cast to RelativeLayout only after all nine lookups pass; tvLinkSummary and
      // tvTitle share the TextView type, so keep the argument order matched to the constructor.
      return new ItemFavoriteReferenceShareLinkBinding((RelativeLayout) rootView, chatLeftShareBody,
          binding_favoriteSelectToggle, ivCover, llChatLeftContent, tvLinkSummary, tvLinkTitle,
          tvReply, tvTitle, vDivider);
    }
    // The id here is the one from the step that broke out, turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
