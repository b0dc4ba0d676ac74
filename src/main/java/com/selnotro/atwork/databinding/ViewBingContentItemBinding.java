/*
 * Holds typed references to the views of the bing content item layout: an avatar, a selection
 * checkbox, title, status, source, date and counter texts, attachment and content containers,
 * separators and a nested voice item binding. inflate creates the tree from the layout resource
 * and passes its root to bind. bind looks up each child by id in field order and stops at the
 * first missing one with a NullPointerException naming it. Instances exist only once every lookup
 * succeeds, so all fields are non-null, and the root must be a RelativeLayout.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ViewBingContentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the argument, not by a lookup, so it has no id
   * check of its own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * Typed as a CheckBox despite its prefix, so selection state is read and set through CheckBox
   * methods rather than as an image.
   */
  @NonNull
  public final CheckBox ivBingSelectIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvBingSource;

  @NonNull
  public final TextView tvBingStatusTitle1;

  @NonNull
  public final TextView tvBingStatusTitle2;

  @NonNull
  public final TextView tvBingStatusTitle3;

  @NonNull
  public final EmojiconTextView tvBingTitle;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvNewReply;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout vAttachmentLayout;

  @NonNull
  public final ConstraintLayout vBingContentView;

  @NonNull
  public final RelativeLayout vBingStatusTitleLayout;

  /**
   * Holds a binding of an included layout rather than a view; bind builds it with
   * ViewBingVoiceItemBinding.bind on the view found under R.id.vBingVoice, so the included views
   * are reached through this object.
   */
  @NonNull
  public final ViewBingVoiceItemBinding vBingVoice;

  @NonNull
  public final RelativeLayout vContentLayout;

  /**
   * This field, vSplit and vUnreadDot are typed only as View, so anything beyond generic View
   * calls such as visibility changes needs a cast.
   */
  @NonNull
  public final View vDiver;

  @NonNull
  public final View vSplit;

  @NonNull
  public final View vUnreadDot;

  /**
   * Private, so only bind constructs instances, passing views it has already checked for null.
   */
  private ViewBingContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull CheckBox ivBingSelectIcon,
      @NonNull ImageView ivMore, @NonNull TextView tvBingSource,
      @NonNull TextView tvBingStatusTitle1, @NonNull TextView tvBingStatusTitle2,
      @NonNull TextView tvBingStatusTitle3, @NonNull EmojiconTextView tvBingTitle,
      @NonNull TextView tvCommentNum, @NonNull TextView tvDateTime, @NonNull TextView tvNewReply,
      @NonNull TextView tvUserName, @NonNull LinearLayout vAttachmentLayout,
      @NonNull ConstraintLayout vBingContentView,
      @NonNull RelativeLayout vBingStatusTitleLayout, @NonNull ViewBingVoiceItemBinding vBingVoice,
      @NonNull RelativeLayout vContentLayout, @NonNull View vDiver, @NonNull View vSplit,
      @NonNull View vUnreadDot) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBingSelectIcon = ivBingSelectIcon;
    this.ivMore = ivMore;
    this.tvBingSource = tvBingSource;
    this.tvBingStatusTitle1 = tvBingStatusTitle1;
    this.tvBingStatusTitle2 = tvBingStatusTitle2;
    this.tvBingStatusTitle3 = tvBingStatusTitle3;
    this.tvBingTitle = tvBingTitle;
    this.tvCommentNum = tvCommentNum;
    this.tvDateTime = tvDateTime;
    this.tvNewReply = tvNewReply;
    this.tvUserName = tvUserName;
    this.vAttachmentLayout = vAttachmentLayout;
    this.vBingContentView = vBingContentView;
    this.vBingStatusTitleLayout = vBingStatusTitleLayout;
    this.vBingVoice = vBingVoice;
    this.vContentLayout = vContentLayout;
    this.vDiver = vDiver;
    this.vSplit = vSplit;
    this.vUnreadDot = vUnreadDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still supplies layout params; the
    // manual addView runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bing_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, and a null result breaks out of this labeled block
    // to the throw below with id still naming that view.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBingSelectIcon;
      CheckBox ivBingSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBingSelectIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvBingSource;
      TextView tvBingSource = ViewBindings.findChildViewById(rootView, id);
      if (tvBingSource == null) {
        break missingId;
      }

      id = R.id.tvBingStatusTitle1;
      TextView tvBingStatusTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBingStatusTitle1 == null) {
        break missingId;
      }

      id = R.id.tvBingStatusTitle2;
      TextView tvBingStatusTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBingStatusTitle2 == null) {
        break missingId;
      }

      id = R.id.tvBingStatusTitle3;
      TextView tvBingStatusTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBingStatusTitle3 == null) {
        break missingId;
      }

      id = R.id.tvBingTitle;
      EmojiconTextView tvBingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBingTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvNewReply;
      TextView tvNewReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNewReply == null) {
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

      id = R.id.vBingContentView;
      ConstraintLayout vBingContentView = ViewBindings.findChildViewById(rootView, id);
      if (vBingContentView == null) {
        break missingId;
      }

      id = R.id.vBingStatusTitleLayout;
      RelativeLayout vBingStatusTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vBingStatusTitleLayout == null) {
        break missingId;
      }

      id = R.id.vBingVoice;
      // The include is first found as a plain View and null-checked like any other child before it
      // is wrapped.
      View vBingVoice = ViewBindings.findChildViewById(rootView, id);
      if (vBingVoice == null) {
        break missingId;
      }
      // Lookups inside the included layout run in ViewBingVoiceItemBinding.bind, which cannot
      // change this method's id, so any failure there is not described by the message below.
      ViewBingVoiceItemBinding binding_vBingVoice = ViewBingVoiceItemBinding.bind(vBingVoice);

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

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vUnreadDot;
      View vUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadDot == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ViewBingContentItemBinding((RelativeLayout) rootView, ivAvatar, ivBingSelectIcon,
          ivMore, tvBingSource, tvBingStatusTitle1, tvBingStatusTitle2, tvBingStatusTitle3,
          tvBingTitle, tvCommentNum, tvDateTime, tvNewReply, tvUserName, vAttachmentLayout,
          vBingContentView, vBingStatusTitleLayout, binding_vBingVoice, vContentLayout, vDiver,
          vSplit, vUnreadDot);
    }
    // Example: with ivAvatar present but ivBingSelectIcon absent, the break leaves id at
    // R.id.ivBingSelectIcon and ivMore and later views are never searched. getResourceName then
    // turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
