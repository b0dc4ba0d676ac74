/*
 * Gives typed access to the views of one layout through final, non-null fields. inflate creates
 * the layout detached from parent, attaches it when asked, and passes the root to bind. bind
 * resolves eight children by id, two of them LinearLayout containers, and takes the root itself as
 * llChatLeftContent. It returns a holder only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing id.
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
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ComponentFavoriteReferenceShareLinkDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final LinearLayout chatLeftShareBody;

  @NonNull
  public final ImageView ivCover;

  /**
   * Assigned from the root cast in bind, so it refers to the same view as rootView.
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final LinearLayout llLinkContentRoot;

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

  private ComponentFavoriteReferenceShareLinkDetailBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull LinearLayout chatLeftShareBody, @NonNull ImageView ivCover,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull LinearLayout llLinkContentRoot,
      @NonNull TextView tvLinkSummary, @NonNull MediumBoldTextView tvLinkTitle,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chatLeftShareBody = chatLeftShareBody;
    this.ivCover = ivCover;
    this.llChatLeftContent = llChatLeftContent;
    this.llLinkContentRoot = llLinkContentRoot;
    this.tvLinkSummary = tvLinkSummary;
    this.tvLinkTitle = tvLinkTitle;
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
  public static ComponentFavoriteReferenceShareLinkDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root for bind. With attachToParent
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.component_favorite_reference_share_link_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceShareLinkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before testing for null, so after a break id identifies the failing
    // view. If tvLinkSummary and tvReply are both missing, the message names tvLinkSummary, which
    // is checked first.
    missingId: {
      // The id resource is chat_left_share_body while the field is chatLeftShareBody, so an error
      // message for this view shows the underscored name.
      id = R.id.chat_left_share_body;
      LinearLayout chatLeftShareBody = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftShareBody == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast follows the first two lookups, so a missing chat_left_share_body or ivCover is
      // reported before a wrongly typed root would throw ClassCastException.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.llLinkContentRoot;
      LinearLayout llLinkContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLinkContentRoot == null) {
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

      // The root appears twice in the arguments, as rootView and through llChatLeftContent.
      return new ComponentFavoriteReferenceShareLinkDetailBinding((ForegroundLinearLayout) rootView,
          chatLeftShareBody, ivCover, llChatLeftContent, llLinkContentRoot, tvLinkSummary,
          tvLinkTitle, tvReply, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
