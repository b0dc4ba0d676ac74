/*
 * Wraps the share-link reference item layout in an object with typed references to its link body,
 * cover image, link title and summary, reply, title and divider views. Callers obtain one through
 * inflate, which builds and optionally attaches the view tree, or through bind on an existing
 * root. bind checks the required children in a fixed order and throws as soon as one is missing,
 * so a returned binding is always complete. The root must be a ForegroundLinearLayout and doubles
 * as llChatLeftContent.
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

public final class ItemMultipartMessageDetailReferenceShareLinkBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * Looked up under the id chat_left_share_body, not under a name matching this field.
   */
  @NonNull
  public final LinearLayout chatLeftShareBody;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as the root view; bind does not search for it by id.
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvLinkSummary;

  /**
   * The generic lookup returns whatever view has this id, and assigning it to a MediumBoldTextView
   * casts it, so a view of another type fails with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvLinkTitle;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemMultipartMessageDetailReferenceShareLinkBinding(
      @NonNull ForegroundLinearLayout rootView, @NonNull LinearLayout chatLeftShareBody,
      @NonNull ImageView ivCover, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvLinkSummary, @NonNull MediumBoldTextView tvLinkTitle,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chatLeftShareBody = chatLeftShareBody;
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
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceShareLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent; layout params are
    // still generated from the parent when it is non-null.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_share_link, parent, false);
    // addView runs on parent without a null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceShareLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookup order is chat_left_share_body, ivCover, tvLinkSummary, tvLinkTitle, tvReply, tvTitle,
    // vDivider. If only tvLinkSummary and tvReply are missing, the error names tvLinkSummary,
    // because it comes first.
    missingId: {
      id = R.id.chat_left_share_body;
      // Searches only below the root and yields null if no view has the id.
      LinearLayout chatLeftShareBody = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftShareBody == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root cast happens after chat_left_share_body and ivCover are found; a wrong root type
      // then raises ClassCastException instead of the missing-view exception.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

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

      // Every required lookup succeeded, so the constructor receives only non-null views and the
      // root twice.
      return new ItemMultipartMessageDetailReferenceShareLinkBinding((ForegroundLinearLayout) rootView,
          chatLeftShareBody, ivCover, llChatLeftContent, tvLinkSummary, tvLinkTitle, tvReply,
          tvTitle, vDivider);
    }
    // id still holds the value set just before the failed lookup, so this resolves the missing
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
