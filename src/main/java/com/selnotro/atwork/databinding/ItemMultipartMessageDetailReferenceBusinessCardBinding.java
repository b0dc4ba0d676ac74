/*
 * Binds the views of the item_multipart_message_detail_reference_business_card layout to typed
 * fields. inflate builds the tree and optionally attaches it to the parent. bind looks up ten
 * child views by id in a fixed order and passes them, together with the root, to the private
 * constructor. The root must be a ForegroundLinearLayout and serves as both rootView and
 * llChatLeftContent. If any required child is absent, bind throws a NullPointerException naming
 * the first missing id instead of returning a partly filled binding.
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

public final class ItemMultipartMessageDetailReferenceBusinessCardBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final LinearLayout chatLeftShareContentCard;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final LinearLayout llNameArea;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so only bind creates instances, and only after all eleven views are non-null.
   */
  private ItemMultipartMessageDetailReferenceBusinessCardBinding(
      @NonNull ForegroundLinearLayout rootView,
      @NonNull LinearLayout chatLeftShareContentCard, @NonNull ImageView ivCover,
      @NonNull ImageView ivGender, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull LinearLayout llNameArea, @NonNull TextView tvJobTitle,
      @NonNull MediumBoldTextView tvName, @NonNull EmojiconTextView tvReply,
      @NonNull TextView tvSignature, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chatLeftShareContentCard = chatLeftShareContentCard;
    this.ivCover = ivCover;
    this.ivGender = ivGender;
    this.llChatLeftContent = llChatLeftContent;
    this.llNameArea = llNameArea;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvSignature = tvSignature;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceBusinessCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; adding the view is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_business_card, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceBusinessCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that failed. If both
      // ivGender and tvName are missing, the message names ivGender, because ivGender is checked
      // earlier.
      id = R.id.chatLeftShareContentCard;
      LinearLayout chatLeftShareContentCard = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftShareContentCard == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      // The root is not searched for. It is cast directly, which throws a ClassCastException if
      // the layout root is not a ForegroundLinearLayout. This can only happen after the first
      // three lookups have succeeded.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.llNameArea;
      LinearLayout llNameArea = ViewBindings.findChildViewById(rootView, id);
      if (llNameArea == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiconTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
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

      // Reached only when every lookup succeeded; the same root object is passed as both rootView
      // and llChatLeftContent.
      return new ItemMultipartMessageDetailReferenceBusinessCardBinding((ForegroundLinearLayout) rootView,
          chatLeftShareContentCard, ivCover, ivGender, llChatLeftContent, llNameArea, tvJobTitle,
          tvName, tvReply, tvSignature, tvTitle, vDivider);
    }
    // Runs only after a break; getResourceName turns the failing id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
