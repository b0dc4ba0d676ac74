/*
 * Builds typed references to the views of the layout `chat_left_template_message_view` so callers
 * can reach its children without looking up IDs themselves. `inflate` creates the view tree,
 * optionally adds it to a parent, and then hands the root to `bind`. `bind` looks up each required
 * child by ID in a fixed order and wraps the time-info child in its own nested binding. It then
 * builds the instance through the private constructor, so every field comes from a successful
 * lookup. If a required view is absent, no binding is returned and a `NullPointerException` names
 * the first missing ID.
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

/**
 * Instances come only from `bind` (directly or through `inflate`), because the constructor is
 * private; the fields are final, so the references never change after binding.
 */
public final class ChatLeftTemplateMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RlContent;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final ImageView appAvatar;

  @NonNull
  public final LinearLayout appInfoView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView chatLeftImageName;

  @NonNull
  public final LinearLayout chatLeftImageNameLine;

  @NonNull
  public final TextView chatLeftImageSubTitle;

  @NonNull
  public final ImageView chatLeftTextAvatar;

  @NonNull
  public final View colorView;

  @NonNull
  public final View diver;

  /**
   * Holds a nested binding rather than a plain view, so the time-info child's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutChatMessageItemTimeInfoBinding itemTimeInfo;

  @NonNull
  public final ImageView leftTextSelect;

  @NonNull
  public final LinearLayout llSomeStatusInfoWrapperParentInTemplateView;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Not a child lookup: it is the root view itself, cast to `RelativeLayout` in `bind`.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout templateActionLayout;

  @NonNull
  public final LinearLayout templateContentLayout;

  @NonNull
  public final LinearLayout templateContentView;

  @NonNull
  public final TextView templateDate;

  @NonNull
  public final TextView templateTitle;

  @NonNull
  public final RelativeLayout templateTopLayout;

  private ChatLeftTemplateMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RlContent, @NonNull LinearLayout actionButtonsLayout,
      @NonNull ImageView appAvatar, @NonNull LinearLayout appInfoView, @NonNull TextView appName,
      @NonNull TextView chatLeftImageName, @NonNull LinearLayout chatLeftImageNameLine,
      @NonNull TextView chatLeftImageSubTitle, @NonNull ImageView chatLeftTextAvatar,
      @NonNull View colorView, @NonNull View diver,
      @NonNull LayoutChatMessageItemTimeInfoBinding itemTimeInfo, @NonNull ImageView leftTextSelect,
      @NonNull LinearLayout llSomeStatusInfoWrapperParentInTemplateView,
      @NonNull LinearLayout llTags, @NonNull RelativeLayout rlRoot,
      @NonNull LinearLayout templateActionLayout, @NonNull LinearLayout templateContentLayout,
      @NonNull LinearLayout templateContentView, @NonNull TextView templateDate,
      @NonNull TextView templateTitle, @NonNull RelativeLayout templateTopLayout) {
    this.rootView = rootView;
    this.RlContent = RlContent;
    this.actionButtonsLayout = actionButtonsLayout;
    this.appAvatar = appAvatar;
    this.appInfoView = appInfoView;
    this.appName = appName;
    this.chatLeftImageName = chatLeftImageName;
    this.chatLeftImageNameLine = chatLeftImageNameLine;
    this.chatLeftImageSubTitle = chatLeftImageSubTitle;
    this.chatLeftTextAvatar = chatLeftTextAvatar;
    this.colorView = colorView;
    this.diver = diver;
    this.itemTimeInfo = itemTimeInfo;
    this.leftTextSelect = leftTextSelect;
    this.llSomeStatusInfoWrapperParentInTemplateView = llSomeStatusInfoWrapperParentInTemplateView;
    this.llTags = llTags;
    this.rlRoot = rlRoot;
    this.templateActionLayout = templateActionLayout;
    this.templateContentLayout = templateContentLayout;
    this.templateContentView = templateContentView;
    this.templateDate = templateDate;
    this.templateTitle = templateTitle;
    this.templateTopLayout = templateTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftTemplateMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // the parent still supplies layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.chat_left_template_message_view, parent, false);
    if (attachToParent) {
      // `parent` is marked nullable, but when `attachToParent` is true a null parent makes this
      // call throw `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftTemplateMessageViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a `break`, it still holds the ID whose
    // lookup failed, for the error message.
    int id;
    // Every failed lookup breaks out of this block, skipping the return. Lookups run in field
    // order, so only the first missing ID is reported. For example, if `app_avatar` is absent,
    // `id` equals `R.id.app_avatar` when the `break` happens, and the views already found are
    // discarded.
    missingId: {
      id = R.id.RlContent;
      // The generic result is cast to the declared local type, so a view with this ID but of a
      // different class throws `ClassCastException` instead of returning null.
      RelativeLayout RlContent = ViewBindings.findChildViewById(rootView, id);
      if (RlContent == null) {
        break missingId;
      }

      id = R.id.action_buttons_layout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.app_avatar;
      ImageView appAvatar = ViewBindings.findChildViewById(rootView, id);
      if (appAvatar == null) {
        break missingId;
      }

      id = R.id.app_info_view;
      LinearLayout appInfoView = ViewBindings.findChildViewById(rootView, id);
      if (appInfoView == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.chat_left_image_name;
      TextView chatLeftImageName = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftImageName == null) {
        break missingId;
      }

      id = R.id.chat_left_image_name_line;
      LinearLayout chatLeftImageNameLine = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftImageNameLine == null) {
        break missingId;
      }

      id = R.id.chat_left_image_sub_title;
      TextView chatLeftImageSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftImageSubTitle == null) {
        break missingId;
      }

      id = R.id.chat_left_text_avatar;
      ImageView chatLeftTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftTextAvatar == null) {
        break missingId;
      }

      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.item_time_info;
      // Found as a plain `View` because it is the root of an included layout, which its own
      // binding class wraps.
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // The nested `bind` runs its own required-ID checks and throws on its own missing views;
      // those failures are not caught here.
      LayoutChatMessageItemTimeInfoBinding binding_itemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      id = R.id.left_text_select;
      ImageView leftTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (leftTextSelect == null) {
        break missingId;
      }

      id = R.id.ll_some_status_info_wrapper_parent_in_template_view;
      LinearLayout llSomeStatusInfoWrapperParentInTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (llSomeStatusInfoWrapperParentInTemplateView == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // Unlike the other fields, this needs no lookup and cannot be null. It is `rootView` cast
      // directly, so a non-`RelativeLayout` root fails here once the earlier lookups have
      // succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.template_action_layout;
      LinearLayout templateActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateActionLayout == null) {
        break missingId;
      }

      id = R.id.template_content_layout;
      LinearLayout templateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateContentLayout == null) {
        break missingId;
      }

      id = R.id.template_content_view;
      LinearLayout templateContentView = ViewBindings.findChildViewById(rootView, id);
      if (templateContentView == null) {
        break missingId;
      }

      id = R.id.template_date;
      TextView templateDate = ViewBindings.findChildViewById(rootView, id);
      if (templateDate == null) {
        break missingId;
      }

      id = R.id.template_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.template_top_layout;
      RelativeLayout templateTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateTopLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice, as `rootView` and as
      // `rlRoot`.
      return new ChatLeftTemplateMessageViewBinding((RelativeLayout) rootView, RlContent,
          actionButtonsLayout, appAvatar, appInfoView, appName, chatLeftImageName,
          chatLeftImageNameLine, chatLeftImageSubTitle, chatLeftTextAvatar, colorView, diver,
          binding_itemTimeInfo, leftTextSelect, llSomeStatusInfoWrapperParentInTemplateView, llTags,
          rlRoot, templateActionLayout, templateContentLayout, templateContentView, templateDate,
          templateTitle, templateTopLayout);
    }
    // Converts the numeric ID of the failed lookup into its full resource name, package, type and
    // entry, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as `NullPointerException`, matching the null lookup that caused it; callers that bind
    // layouts lacking this view must avoid this class or handle the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
