/*
 * Wraps the business-card item layout in an object whose final fields hold its views, so callers
 * read views from fields instead of looking them up by id. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind checks each required child in a fixed order,
 * then either returns a new binding or throws naming the first child it could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundFrameLayout;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemMultipartMessageDetailBusinessCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; set once in the constructor and never reassigned.
   */
  @NonNull
  private final ForegroundFrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ForegroundFrameLayout chatLeftShareContentCard;

  @NonNull
  public final ImageView chatLeftShareCoverCard;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout llNameArea;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final MediumBoldTextView tvShareName;

  @NonNull
  public final TextView tvSignature;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemMultipartMessageDetailBusinessCardBinding(
      @NonNull ForegroundFrameLayout rootView,
      @NonNull ForegroundFrameLayout chatLeftShareContentCard,
      @NonNull ImageView chatLeftShareCoverCard,
      @NonNull RelativeLayout contentView,
      @NonNull ImageView ivGender,
      @NonNull LinearLayout llNameArea,
      @NonNull TextView tvJobTitle,
      @NonNull MediumBoldTextView tvShareName,
      @NonNull TextView tvSignature
  ) {
    this.rootView = rootView;
    this.chatLeftShareContentCard = chatLeftShareContentCard;
    this.chatLeftShareCoverCard = chatLeftShareCoverCard;
    this.contentView = contentView;
    this.ivGender = ivGender;
    this.llNameArea = llNameArea;
    this.tvJobTitle = tvJobTitle;
    this.tvShareName = tvShareName;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public ForegroundFrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly.
   */
  @NonNull
  public static ItemMultipartMessageDetailBusinessCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching, so the root is
    // the same whether or not the next line adds it.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailBusinessCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A labelled block: any break skips the return and falls through to the exception, with id
    // still set to the lookup that failed.
    missingId: {
      // The cast comes first and throws ClassCastException if the root is not a
      // ForegroundFrameLayout; no id is checked for it.
      ForegroundFrameLayout chatLeftShareContentCard = (ForegroundFrameLayout) rootView;

      id = R.id.chat_left_share_cover_card;
      ImageView chatLeftShareCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftShareCoverCard == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ll_name_area;
      LinearLayout llNameArea = ViewBindings.findChildViewById(rootView, id);
      if (llNameArea == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      MediumBoldTextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailBusinessCardBinding((ForegroundFrameLayout) rootView,
          chatLeftShareContentCard, chatLeftShareCoverCard, contentView, ivGender, llNameArea,
          tvJobTitle, tvShareName, tvSignature);
    }
    // Example: if the cover card is found but content_view is absent, id was last set to
    // R.id.content_view, so the message ends with that view's full resource name; the order of the
    // checks decides which id is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
