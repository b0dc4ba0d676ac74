/*
 * Binds the views of the chat_left_wp_meet_template_meeting layout to typed fields, so callers can
 * reach each child without searching. inflate builds the layout from its resource, optionally adds
 * it to a parent, and hands the new root to bind. bind looks up every required child by id in a
 * fixed order and calls the private constructor only if all of them are found. Because bind is the
 * only path to the constructor, every public field of a returned instance refers to a view or
 * nested binding that existed under the root at bind time. A missing child stops binding with a
 * NullPointerException that names the resource.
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

public final class ChatLeftWpMeetTemplateMeetingBinding implements ViewBinding {
  /**
   * The root of the bound layout as a RelativeLayout; getRoot returns it, and rlRoot refers to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding for the included time-info layout, not a view; that layout's children
   * are reached through its own fields.
   */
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

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object as
   * rootView and getRoot().
   */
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

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View vActionDivider;

  /**
   * Both this field and vPin are typed as custom chat views, so bind needs their ids to resolve to
   * views of exactly these classes.
   */
  @NonNull
  public final MessageSourceView vMessageSourceView;

  @NonNull
  public final PinChatView vPin;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * succeeded; each argument is stored unchanged in the matching field.
   */
  private ChatLeftWpMeetTemplateMeetingBinding(@NonNull RelativeLayout rootView,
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
    // Returns the RelativeLayout passed to the constructor, which is the view inflate created or
    // the view given to bind.
    return rootView;
  }

  /**
   * Returns a binding over a fresh copy of the layout. If bind throws after attachToParent was
   * true, the new root stays added to parent.
   */
  @NonNull
  public static ChatLeftWpMeetTemplateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params for the root. The root is then added by hand, so bind always receives this layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.chat_left_wp_meet_template_meeting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing root, such as one inflated elsewhere; it neither inflates nor attaches
   * anything itself.
   */
  @NonNull
  public static ChatLeftWpMeetTemplateMeetingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Each break leaves this block with id still holding the identifier that failed, and control
    // falls to the throw after the block. Reaching the return inside the block means every lookup
    // passed.
    missingId: {
      id = R.id.item_time_info;
      // findChildViewById searches the views below the root for the id. The result is cast to the
      // declared type on assignment, so a view with the right id but another class causes a
      // ClassCastException rather than the missing-view error.
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding, so the included layout's children are
      // resolved through that class instead of here.
      LayoutChatMessageItemTimeInfoBinding binding_itemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      // Lookups run top to bottom and stop at the first absent view. For example, if
      // item_time_info and ivAvatar are found but iv_emblem is not, id is R.id.iv_emblem when the
      // block exits, and the exception names that resource.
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
      ProgressBar pbLoadingMeeting = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMeeting == null) {
        break missingId;
      }

      // The root itself is reused here instead of being looked up, because the lookup helper
      // searches the root's children, not the root. The cast comes after sixteen lookups, so a
      // root that is not a RelativeLayout throws ClassCastException only when all sixteen views
      // were found; any earlier absence still ends in the missing-view exception.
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

      // This is the last lookup; once vPin resolves, every constructor argument below has a value.
      id = R.id.vPin;
      PinChatView vPin = ViewBindings.findChildViewById(rootView, id);
      if (vPin == null) {
        break missingId;
      }

      // The root argument and rlRoot are the same view. This cast repeats the earlier one and
      // cannot fail here.
      return new ChatLeftWpMeetTemplateMeetingBinding((RelativeLayout) rootView, binding_itemTimeInfo,
          ivAvatar, ivEmblem, ivPortrait, ivSelect, llActionMeeting, llContent, llLeftUserInfoLine,
          llMeetingInfo, llMeetingNo, llMeetingStatus, llNameInfo,
          llSomeStatusInfoWrapperParentInTemplateView, llTags, llTemplateContentView,
          pbLoadingMeeting, rlRoot, tvCheckMeeting, tvEnterMeeting, tvLeftUserInfo, tvMeetingInfo,
          tvMeetingInfoValue, tvMeetingNo, tvMeetingNoValue, tvMeetingStatus, tvMeetingStatusValue,
          tvName, tvSubTitle, tvTitle, vActionDivider, vMessageSourceView, vPin);
    }
    // getResourceName turns the saved integer id into its full package:type/name form, so the
    // message identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, including the one for item_time_info, so a partly filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
