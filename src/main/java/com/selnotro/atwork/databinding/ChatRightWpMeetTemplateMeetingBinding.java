/*
 * Holds direct references to the views of the chat_right_wp_meet_template_meeting layout, so
 * callers reach them without repeated lookups. An instance comes only from bind, either on an
 * already inflated tree or through inflate, which inflates the layout and then delegates to bind.
 * bind looks up each required child by id in a fixed order, wraps the included time-info block in
 * its own nested binding, and passes everything to the private constructor, which only stores the
 * references. If any lookup fails, no instance is made and an exception naming the missing id is
 * thrown instead.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;

public final class ChatRightWpMeetTemplateMeetingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as rlRoot, because bind
   * casts the passed root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flChatSendStatus;

  /**
   * A nested binding for the included time-info block rather than a plain view; its own fields
   * give access to the views inside that block.
   */
  @NonNull
  public final LayoutChatMessageItemTimeInfoBinding itemTimeInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llActionMeeting;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMeetingInfo;

  @NonNull
  public final LinearLayout llMeetingNo;

  @NonNull
  public final LinearLayout llMeetingStatus;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSomeStatusInfoWrapperParentInTemplateView;

  @NonNull
  public final LinearLayout llTemplateContentView;

  @NonNull
  public final ProgressBar pbLoadingMeeting;

  /**
   * Points to the root view itself, not a child; bind obtains it by a cast instead of a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCheckMeeting;

  @NonNull
  public final TextView tvEnterMeeting;

  @NonNull
  public final TextView tvMeetingInfo;

  @NonNull
  public final TextView tvMeetingInfoValue;

  @NonNull
  public final TextView tvMeetingNo;

  @NonNull
  public final TextView tvMeetingNoValue;

  @NonNull
  public final TextView tvMeetingStatus;

  @NonNull
  public final TextView tvMeetingStatusValue;

  @NonNull
  public final TextView tvSomeInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vActionDivider;

  /**
   * Typed as the custom status view, so the view under this id in the layout must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ChatSendStatusView vChatSendStatus;

  @NonNull
  public final MessageSourceView vMessageSourceView;

  @NonNull
  public final PinChatView vPin;

  /**
   * Private, so instances exist only through bind; it just stores each argument, and bind reaches
   * it only after every lookup has returned non-null.
   */
  private ChatRightWpMeetTemplateMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flChatSendStatus,
      @NonNull LayoutChatMessageItemTimeInfoBinding itemTimeInfo, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llActionMeeting, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMeetingInfo, @NonNull LinearLayout llMeetingNo,
      @NonNull LinearLayout llMeetingStatus, @NonNull LinearLayout llSelect,
      @NonNull LinearLayout llSomeStatusInfoWrapperParentInTemplateView,
      @NonNull LinearLayout llTemplateContentView, @NonNull ProgressBar pbLoadingMeeting,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCheckMeeting,
      @NonNull TextView tvEnterMeeting, @NonNull TextView tvMeetingInfo,
      @NonNull TextView tvMeetingInfoValue, @NonNull TextView tvMeetingNo,
      @NonNull TextView tvMeetingNoValue, @NonNull TextView tvMeetingStatus,
      @NonNull TextView tvMeetingStatusValue, @NonNull TextView tvSomeInfo,
      @NonNull TextView tvTitle, @NonNull View vActionDivider,
      @NonNull ChatSendStatusView vChatSendStatus, @NonNull MessageSourceView vMessageSourceView,
      @NonNull PinChatView vPin) {
    this.rootView = rootView;
    this.flChatSendStatus = flChatSendStatus;
    this.itemTimeInfo = itemTimeInfo;
    this.ivAvatar = ivAvatar;
    this.ivPortrait = ivPortrait;
    this.ivSelect = ivSelect;
    this.llActionMeeting = llActionMeeting;
    this.llContent = llContent;
    this.llMeetingInfo = llMeetingInfo;
    this.llMeetingNo = llMeetingNo;
    this.llMeetingStatus = llMeetingStatus;
    this.llSelect = llSelect;
    this.llSomeStatusInfoWrapperParentInTemplateView = llSomeStatusInfoWrapperParentInTemplateView;
    this.llTemplateContentView = llTemplateContentView;
    this.pbLoadingMeeting = pbLoadingMeeting;
    this.rlRoot = rlRoot;
    this.tvCheckMeeting = tvCheckMeeting;
    this.tvEnterMeeting = tvEnterMeeting;
    this.tvMeetingInfo = tvMeetingInfo;
    this.tvMeetingInfoValue = tvMeetingInfoValue;
    this.tvMeetingNo = tvMeetingNo;
    this.tvMeetingNoValue = tvMeetingNoValue;
    this.tvMeetingStatus = tvMeetingStatus;
    this.tvMeetingStatusValue = tvMeetingStatusValue;
    this.tvSomeInfo = tvSomeInfo;
    this.tvTitle = tvTitle;
    this.vActionDivider = vActionDivider;
    this.vChatSendStatus = vChatSendStatus;
    this.vMessageSourceView = vMessageSourceView;
    this.vPin = vPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRightWpMeetTemplateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent for the root, while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.chat_right_wp_meet_template_meeting, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout's own root; inflating with
      // attachToRoot true would return the parent instead, and bind needs the layout root. parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // All checks happen in bind, so an inflated layout lacking a required view fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ChatRightWpMeetTemplateMeetingBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of the block, it still holds the id of
    // the view that could not be found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below it, and only a complete
    // set of views reaches the return at its end.
    missingId: {
      id = R.id.flChatSendStatus;
      // findChildViewById searches the children of rootView; its generic result is cast to the
      // declared type at assignment, so a view with this id but another type raises
      // ClassCastException rather than yielding null.
      FrameLayout flChatSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (flChatSendStatus == null) {
        break missingId;
      }

      id = R.id.item_time_info;
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped in its own binding, which is what
      // the itemTimeInfo field stores.
      LayoutChatMessageItemTimeInfoBinding binditemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Resource ids here mix styles, such as iv_portrait and ivAvatar; each lookup must use the
      // id exactly as the layout spells it, while the field uses a camel-cased form.
      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llActionMeeting;
      LinearLayout llActionMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llActionMeeting == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMeetingInfo;
      LinearLayout llMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingInfo == null) {
        break missingId;
      }

      id = R.id.llMeetingNo;
      LinearLayout llMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingNo == null) {
        break missingId;
      }

      id = R.id.llMeetingStatus;
      LinearLayout llMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingStatus == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_some_status_info_wrapper_parent_in_template_view;
      LinearLayout llSomeStatusInfoWrapperParentInTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (llSomeStatusInfoWrapperParentInTemplateView == null) {
        break missingId;
      }

      id = R.id.llTemplateContentView;
      LinearLayout llTemplateContentView = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateContentView == null) {
        break missingId;
      }

      id = R.id.pbLoadingMeeting;
      ProgressBar pbLoadingMeeting = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMeeting == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById only searches below
      // rootView and would not match the root itself; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCheckMeeting;
      TextView tvCheckMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMeeting == null) {
        break missingId;
      }

      id = R.id.tvEnterMeeting;
      TextView tvEnterMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMeeting == null) {
        break missingId;
      }

      id = R.id.tvMeetingInfo;
      TextView tvMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfo == null) {
        break missingId;
      }

      id = R.id.tvMeetingInfoValue;
      TextView tvMeetingInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfoValue == null) {
        break missingId;
      }

      id = R.id.tvMeetingNo;
      TextView tvMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNo == null) {
        break missingId;
      }

      id = R.id.tvMeetingNoValue;
      TextView tvMeetingNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNoValue == null) {
        break missingId;
      }

      id = R.id.tvMeetingStatus;
      TextView tvMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStatus == null) {
        break missingId;
      }

      id = R.id.tvMeetingStatusValue;
      TextView tvMeetingStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_some_info;
      TextView tvSomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSomeInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vActionDivider;
      View vActionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vActionDivider == null) {
        break missingId;
      }

      id = R.id.vChatSendStatus;
      ChatSendStatusView vChatSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (vChatSendStatus == null) {
        break missingId;
      }

      id = R.id.vMessageSourceView;
      MessageSourceView vMessageSourceView = ViewBindings.findChildViewById(rootView, id);
      if (vMessageSourceView == null) {
        break missingId;
      }

      id = R.id.vPin;
      PinChatView vPin = ViewBindings.findChildViewById(rootView, id);
      if (vPin == null) {
        break missingId;
      }

      // rootView and rlRoot go in as the same instance. Arguments must follow the constructor's
      // parameter order exactly: many neighbours share a type, such as the TextViews, so a swap
      // would still compile but wire fields to the wrong views.
      return new ChatRightWpMeetTemplateMeetingBinding((RelativeLayout) rootView, flChatSendStatus,
          binditemTimeInfo, ivAvatar, ivPortrait, ivSelect, llActionMeeting, llContent,
          llMeetingInfo, llMeetingNo, llMeetingStatus, llSelect,
          llSomeStatusInfoWrapperParentInTemplateView, llTemplateContentView, pbLoadingMeeting,
          rlRoot, tvCheckMeeting, tvEnterMeeting, tvMeetingInfo, tvMeetingInfoValue, tvMeetingNo,
          tvMeetingNoValue, tvMeetingStatus, tvMeetingStatusValue, tvSomeInfo, tvTitle,
          vActionDivider, vChatSendStatus, vMessageSourceView, vPin);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, of the form package:id/tvTitle, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups stop at the first null; with both
    // ivAvatar and tvTitle absent, id holds R.id.ivAvatar and the message names ivAvatar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
