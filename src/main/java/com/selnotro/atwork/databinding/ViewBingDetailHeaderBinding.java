/*
 * Wraps an already built bing detail header view tree in typed fields: an avatar, title, date,
 * source, receiver, unread and additional texts, attachment and content containers, dividers and a
 * nested voice item binding. No inflate is offered, so callers create the tree themselves and pass
 * its root to bind. bind resolves each child by id in field order, throws a NullPointerException
 * that names the first missing id, and constructs the instance only when all are found. The root
 * must be a ConstraintLayout, which also fills vBingHeader.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ViewBingDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; vBingHeader is filled from the same cast root, so the two fields refer to
   * one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvAdditional;

  @NonNull
  public final TextView tvBingDate;

  @NonNull
  public final TextView tvBingDetailSource;

  @NonNull
  public final EmojiconTextView tvBingTitle;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout vAttachmentLayout;

  /**
   * A binding of the included voice item layout, not a view; bind builds it from the view found
   * under R.id.vBingDetailVoice.
   */
  @NonNull
  public final ViewBingVoiceItemBinding vBingDetailVoice;

  @NonNull
  public final ConstraintLayout vBingHeader;

  @NonNull
  public final RelativeLayout vContentLayout;

  /**
   * This field and vDiver1 are plain Views, so only generic View operations apply without a cast.
   */
  @NonNull
  public final View vDiver;

  @NonNull
  public final View vDiver1;

  /**
   * Private, so instances exist only once bind has found every child.
   */
  private ViewBingDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull TextView tvAdditional,
      @NonNull TextView tvBingDate, @NonNull TextView tvBingDetailSource,
      @NonNull EmojiconTextView tvBingTitle, @NonNull TextView tvReceiver,
      @NonNull TextView tvUnread, @NonNull TextView tvUserName,
      @NonNull LinearLayout vAttachmentLayout,
      @NonNull ViewBingVoiceItemBinding vBingDetailVoice,
      @NonNull ConstraintLayout vBingHeader, @NonNull RelativeLayout vContentLayout,
      @NonNull View vDiver, @NonNull View vDiver1) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAdditional = tvAdditional;
    this.tvBingDate = tvBingDate;
    this.tvBingDetailSource = tvBingDetailSource;
    this.tvBingTitle = tvBingTitle;
    this.tvReceiver = tvReceiver;
    this.tvUnread = tvUnread;
    this.tvUserName = tvUserName;
    this.vAttachmentLayout = vAttachmentLayout;
    this.vBingDetailVoice = vBingDetailVoice;
    this.vBingHeader = vBingHeader;
    this.vContentLayout = vContentLayout;
    this.vDiver = vDiver;
    this.vDiver1 = vDiver1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this labeled block leaves id naming the
    // missing view for the throw below.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAdditional;
      TextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditional == null) {
        break missingId;
      }

      id = R.id.tvBingDate;
      TextView tvBingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBingDate == null) {
        break missingId;
      }

      id = R.id.tvBingDetailSource;
      TextView tvBingDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (tvBingDetailSource == null) {
        break missingId;
      }

      id = R.id.tvBingTitle;
      EmojiconTextView tvBingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBingTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vAttachmentLayout;
      LinearLayout vAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.vBingDetailVoice;
      View vBingDetailVoice = ViewBindings.findChildViewById(rootView, id);
      if (vBingDetailVoice == null) {
        break missingId;
      }
      // Built only after the include's root passed the null check; lookups inside that binder do
      // not touch this method's id.
      ViewBingVoiceItemBinding binding_vBingDetailVoice = ViewBingVoiceItemBinding.bind(vBingDetailVoice);

      // Taken by cast, not lookup, so id is unchanged; a root that is not a ConstraintLayout
      // throws ClassCastException here, before vContentLayout, vDiver and vDiver1 are searched.
      ConstraintLayout vBingHeader = (ConstraintLayout) rootView;

      id = R.id.vContentLayout;
      RelativeLayout vContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vContentLayout == null) {
        break missingId;
      }

      id = R.id.vDiver;
      View vDiver = ViewBindings.findChildViewById(rootView, id);
      if (vDiver == null) {
        break missingId;
      }

      id = R.id.vDiver1;
      View vDiver1 = ViewBindings.findChildViewById(rootView, id);
      if (vDiver1 == null) {
        break missingId;
      }

      return new ViewBingDetailHeaderBinding((ConstraintLayout) rootView, ivAvatar, tvAdditional,
          tvBingDate, tvBingDetailSource, tvBingTitle, tvReceiver, tvUnread, tvUserName,
          vAttachmentLayout, binding_vBingDetailVoice, vBingHeader, vContentLayout, vDiver,
          vDiver1);
    }
    // Example: if only vDiver1 is absent, every earlier lookup, the voice binding and the root
    // cast have already run, and id is R.id.vDiver1 when its resource name is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
