/*
 * Gives typed, direct access to every required child of the chat_right_template_meeting layout so
 * callers need no id lookups of their own. A caller gets an instance in one of two ways: inflate
 * builds the view tree and passes it to bind, or bind is called directly on a root that is already
 * inflated. bind resolves each child by id in a fixed order. It either returns a fully filled
 * instance or throws at the first view it cannot find. Once built, every field holds a non-null
 * reference that cannot be reassigned.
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

/**
 * Holds one inflated meeting template row. The constructor is private, so instances come only from
 * bind, which has already found every view.
 */
public final class ChatRightTemplateMeetingBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind stores this same object again in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flChatSendStatus;

  /**
   * Not a plain view but the nested binding built from the item_time_info child, so the children
   * of the time info block are reached through it.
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
   * Never looked up by id. bind fills it with the root view itself, so rlRoot and getRoot() always
   * refer to the same RelativeLayout.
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

  @NonNull
  public final ChatSendStatusView vChatSendStatus;

  @NonNull
  public final MessageSourceView vMessageSourceView;

  @NonNull
  public final PinChatView vPin;

  /**
   * Only stores references, because every check has already happened in bind. bind passes its
   * arguments in the same order as the fields are declared.
   */
  private ChatRightTemplateMeetingBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Implements ViewBinding so that generic code can reach the top-level view. It is typed as
   * RelativeLayout because bind requires the root to be one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. The new root is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ChatRightTemplateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so parent only supplies LayoutParams. LayoutInflater returns the
    // parent rather than the layout root when it attaches, so attaching by hand below keeps bind
    // working on the layout's own root.
    View root = inflater.inflate(R.layout.chat_right_template_meeting, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView in order and builds the binding. rootView must be a
   * RelativeLayout, since it is cast to one twice below.
   */
  @NonNull
  public static ChatRightTemplateMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so when a check fails it still holds that view's id. For
      // example, a missing tvTitle leaves id equal to R.id.tvTitle, and the error message names
      // that resource.
      id = R.id.flChatSendStatus;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view has the id. A view with the right id but a different class fails with a
      // ClassCastException at this assignment instead.
      FrameLayout flChatSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (flChatSendStatus == null) {
        break missingId;
      }

      id = R.id.item_time_info;
      // Found as a plain View first, because a null must be caught here before it can be handed to
      // the nested bind.
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // The binding keeps this nested binding rather than the raw view, so the block's inner
      // children are resolved once, here.
      LayoutChatMessageItemTimeInfoBinding binditemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      // rlRoot needs no lookup because the root fills this slot. The cast throws a
      // ClassCastException if rootView is some other kind of view.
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

      // Reached only when every lookup above found its view, so no argument here is null.
      return new ChatRightTemplateMeetingBinding((RelativeLayout) rootView, flChatSendStatus,
          binditemTimeInfo, ivAvatar, ivPortrait, ivSelect, llActionMeeting, llContent, llMeetingInfo,
          llMeetingNo, llMeetingStatus, llSelect, llSomeStatusInfoWrapperParentInTemplateView,
          llTemplateContentView, pbLoadingMeeting, rlRoot, tvCheckMeeting, tvEnterMeeting,
          tvMeetingInfo, tvMeetingInfoValue, tvMeetingNo, tvMeetingNoValue, tvMeetingStatus,
          tvMeetingStatusValue, tvSomeInfo, tvTitle, vActionDivider, vChatSendStatus,
          vMessageSourceView, vPin);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block stops at the first null and the
    // views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
