/*
 * Gives typed access to the views of the chat_left_template_meeting layout, including two custom
 * view classes and a nested LayoutChatMessageItemTimeInfoBinding. inflate builds the layout
 * detached, optionally adds it to the parent, and then delegates to bind, which is also the entry
 * point for a root that is already inflated. bind resolves every required ID beneath the root in
 * the order of the field names, wraps the item_time_info child in its own binding, and calls the
 * private constructor only after all lookups succeed. A missing ID stops the process with a
 * NullPointerException carrying that ID's resource name, so no partly filled binding is returned.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;

public final class ChatLeftTemplateMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutChatMessageItemTimeInfoBinding itemTimeInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llActionMeeting;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLeftUserInfoLine;

  @NonNull
  public final LinearLayout llMeetingInfo;

  @NonNull
  public final LinearLayout llMeetingNo;

  @NonNull
  public final LinearLayout llMeetingStatus;

  @NonNull
  public final LinearLayout llNameInfo;

  @NonNull
  public final LinearLayout llSomeStatusInfoWrapperParentInTemplateView;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llTemplateContentView;

  @NonNull
  public final ProgressBar pbLoadingMeeting;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCheckMeeting;

  @NonNull
  public final TextView tvEnterMeeting;

  @NonNull
  public final TextView tvLeftUserInfo;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vActionDivider;

  @NonNull
  public final MessageSourceView vMessageSourceView;

  @NonNull
  public final PinChatView vPin;

  /**
   * Private so instances come only from bind, after every argument has been found; the fields are
   * final, so the references stay fixed for the life of the binding.
   */
  private ChatLeftTemplateMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutChatMessageItemTimeInfoBinding itemTimeInfo, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivEmblem, @NonNull ImageView ivPortrait, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llActionMeeting, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLeftUserInfoLine, @NonNull LinearLayout llMeetingInfo,
      @NonNull LinearLayout llMeetingNo, @NonNull LinearLayout llMeetingStatus,
      @NonNull LinearLayout llNameInfo,
      @NonNull LinearLayout llSomeStatusInfoWrapperParentInTemplateView,
      @NonNull LinearLayout llTags, @NonNull LinearLayout llTemplateContentView,
      @NonNull ProgressBar pbLoadingMeeting, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvCheckMeeting, @NonNull TextView tvEnterMeeting,
      @NonNull TextView tvLeftUserInfo, @NonNull TextView tvMeetingInfo,
      @NonNull TextView tvMeetingInfoValue, @NonNull TextView tvMeetingNo,
      @NonNull TextView tvMeetingNoValue, @NonNull TextView tvMeetingStatus,
      @NonNull TextView tvMeetingStatusValue, @NonNull TextView tvName,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vActionDivider,
      @NonNull MessageSourceView vMessageSourceView, @NonNull PinChatView vPin) {
    this.rootView = rootView;
    this.itemTimeInfo = itemTimeInfo;
    this.ivAvatar = ivAvatar;
    this.ivEmblem = ivEmblem;
    this.ivPortrait = ivPortrait;
    this.ivSelect = ivSelect;
    this.llActionMeeting = llActionMeeting;
    this.llContent = llContent;
    this.llLeftUserInfoLine = llLeftUserInfoLine;
    this.llMeetingInfo = llMeetingInfo;
    this.llMeetingNo = llMeetingNo;
    this.llMeetingStatus = llMeetingStatus;
    this.llNameInfo = llNameInfo;
    this.llSomeStatusInfoWrapperParentInTemplateView = llSomeStatusInfoWrapperParentInTemplateView;
    this.llTags = llTags;
    this.llTemplateContentView = llTemplateContentView;
    this.pbLoadingMeeting = pbLoadingMeeting;
    this.rlRoot = rlRoot;
    this.tvCheckMeeting = tvCheckMeeting;
    this.tvEnterMeeting = tvEnterMeeting;
    this.tvLeftUserInfo = tvLeftUserInfo;
    this.tvMeetingInfo = tvMeetingInfo;
    this.tvMeetingInfoValue = tvMeetingInfoValue;
    this.tvMeetingNo = tvMeetingNo;
    this.tvMeetingNoValue = tvMeetingNoValue;
    this.tvMeetingStatus = tvMeetingStatus;
    this.tvMeetingStatusValue = tvMeetingStatusValue;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vActionDivider = vActionDivider;
    this.vMessageSourceView = vMessageSourceView;
    this.vPin = vPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftTemplateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for the root's
    // layout params while still returning the layout root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.chat_left_template_meeting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding whether or not the root was attached; the caller keeps it to reach the
    // views.
    return bind(root);
  }

  @NonNull
  public static ChatLeftTemplateMeetingBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a check breaks out, this holds the ID of the view
    // that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error path below and skips the return, so
    // the constructor never receives null.
    missingId: {
      id = R.id.item_time_info;
      // Looked up as a plain View, because the nested binding, not this class, resolves the views
      // inside it.
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // Bound right away, so if the nested bind throws, it does so before ivAvatar is looked up.
      LayoutChatMessageItemTimeInfoBinding binding_itemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      // IDs here mix camelCase (ivAvatar) with snake_case (iv_emblem, iv_portrait); each must
      // match the layout's ID exactly, or the lookup returns null and bind throws.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_emblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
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

      id = R.id.llLeftUserInfoLine;
      LinearLayout llLeftUserInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (llLeftUserInfoLine == null) {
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

      id = R.id.llNameInfo;
      LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.ll_some_status_info_wrapper_parent_in_template_view;
      LinearLayout llSomeStatusInfoWrapperParentInTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (llSomeStatusInfoWrapperParentInTemplateView == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.llTemplateContentView;
      LinearLayout llTemplateContentView = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateContentView == null) {
        break missingId;
      }

      id = R.id.pbLoadingMeeting;
      // The generic result of findChildViewById is cast at each assignment, so a view under this
      // ID of another class, such as a TextView, throws ClassCastException rather than taking the
      // missing-ID path.
      ProgressBar pbLoadingMeeting = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMeeting == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after the earlier lookups have already passed.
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

      id = R.id.tvLeftUserInfo;
      TextView tvLeftUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserInfo == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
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

      id = R.id.vMessageSourceView;
      MessageSourceView vMessageSourceView = ViewBindings.findChildViewById(rootView, id);
      if (vMessageSourceView == null) {
        break missingId;
      }

      id = R.id.vPin;
      // Last lookup: once it passes, every field is non-null and the binding is constructed.
      PinChatView vPin = ViewBindings.findChildViewById(rootView, id);
      if (vPin == null) {
        break missingId;
      }

      return new ChatLeftTemplateMeetingBinding((RelativeLayout) rootView, binding_itemTimeInfo,
          ivAvatar, ivEmblem, ivPortrait, ivSelect, llActionMeeting, llContent, llLeftUserInfoLine,
          llMeetingInfo, llMeetingNo, llMeetingStatus, llNameInfo,
          llSomeStatusInfoWrapperParentInTemplateView, llTags, llTemplateContentView,
          pbLoadingMeeting, rlRoot, tvCheckMeeting, tvEnterMeeting, tvLeftUserInfo, tvMeetingInfo,
          tvMeetingInfoValue, tvMeetingNo, tvMeetingNoValue, tvMeetingStatus, tvMeetingStatusValue,
          tvName, tvSubTitle, tvTitle, vActionDivider, vMessageSourceView, vPin);
    }
    // Reached only by a break. Lookups run in field-name order, so if both ivAvatar and tvTitle
    // are absent, the message names ivAvatar, as in "Missing required view with ID:
    // <package>:id/ivAvatar", with getResourceName supplying the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
