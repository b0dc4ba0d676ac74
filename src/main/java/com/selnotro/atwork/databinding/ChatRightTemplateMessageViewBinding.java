/*
 * Gives typed, direct access to each required child of the chat_right_template_message_view
 * layout. inflate creates the view tree and passes it to bind, and bind can also be called alone
 * on an existing root. bind looks up every child by id in a fixed order and fails with a
 * NullPointerException naming the first id it cannot find. On success, every public field is
 * non-null and final.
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
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;

/**
 * Holds one inflated template message row. Since the constructor is private, bind is the only path
 * to an instance, and it checks every view before creating one.
 */
public final class ChatRightTemplateMessageViewBinding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed through getRoot and also stored as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by a search of the descendants of the root, so it is a different RelativeLayout from the
   * root itself.
   */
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
  public final ChatSendStatusView chatRightImageStatus;

  @NonNull
  public final ImageView chatRightTextAvatar;

  @NonNull
  public final View colorView;

  @NonNull
  public final View diver;

  /**
   * A nested binding created from the item_time_info child, giving access to the views inside the
   * time info block.
   */
  @NonNull
  public final LayoutChatMessageItemTimeInfoBinding itemTimeInfo;

  @NonNull
  public final LinearLayout llSomeStatusInfoWrapperParentInTemplateView;

  @NonNull
  public final MessageSourceView messageSrouceFrom;

  @NonNull
  public final ImageView rightTextSelect;

  @NonNull
  public final LinearLayout rightTextSelectLine;

  /**
   * Filled with the root view, not looked up, so it is always the same object that getRoot
   * returns.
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

  @NonNull
  public final TextView tvSomeInfo;

  /**
   * Only copies references. Every null check has already happened in bind, which passes arguments
   * in field order.
   */
  private ChatRightTemplateMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RlContent, @NonNull LinearLayout actionButtonsLayout,
      @NonNull ImageView appAvatar, @NonNull LinearLayout appInfoView, @NonNull TextView appName,
      @NonNull ChatSendStatusView chatRightImageStatus, @NonNull ImageView chatRightTextAvatar,
      @NonNull View colorView, @NonNull View diver, @NonNull LayoutChatMessageItemTimeInfoBinding itemTimeInfo,
      @NonNull LinearLayout llSomeStatusInfoWrapperParentInTemplateView,
      @NonNull MessageSourceView messageSrouceFrom, @NonNull ImageView rightTextSelect,
      @NonNull LinearLayout rightTextSelectLine, @NonNull RelativeLayout rlRoot,
      @NonNull LinearLayout templateActionLayout, @NonNull LinearLayout templateContentLayout,
      @NonNull LinearLayout templateContentView, @NonNull TextView templateDate,
      @NonNull TextView templateTitle, @NonNull RelativeLayout templateTopLayout,
      @NonNull TextView tvSomeInfo) {
    this.rootView = rootView;
    this.RlContent = RlContent;
    this.actionButtonsLayout = actionButtonsLayout;
    this.appAvatar = appAvatar;
    this.appInfoView = appInfoView;
    this.appName = appName;
    this.chatRightImageStatus = chatRightImageStatus;
    this.chatRightTextAvatar = chatRightTextAvatar;
    this.colorView = colorView;
    this.diver = diver;
    this.itemTimeInfo = itemTimeInfo;
    this.llSomeStatusInfoWrapperParentInTemplateView = llSomeStatusInfoWrapperParentInTemplateView;
    this.messageSrouceFrom = messageSrouceFrom;
    this.rightTextSelect = rightTextSelect;
    this.rightTextSelectLine = rightTextSelectLine;
    this.rlRoot = rlRoot;
    this.templateActionLayout = templateActionLayout;
    this.templateContentLayout = templateContentLayout;
    this.templateContentView = templateContentView;
    this.templateDate = templateDate;
    this.templateTitle = templateTitle;
    this.templateTopLayout = templateTopLayout;
    this.tvSomeInfo = tvSomeInfo;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to RelativeLayout because bind casts the
   * root to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. The new root joins parent only when attachToParent is true.
   */
  @NonNull
  public static ChatRightTemplateMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply LayoutParams without attaching. Attaching with true would
    // make LayoutInflater return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.chat_right_template_message_view, parent, false);
    // When the flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks for each required child below rootView in declaration order, and requires rootView to
   * be a RelativeLayout for the casts below.
   */
  @NonNull
  public static ChatRightTemplateMessageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // id always holds the id currently being looked up. If template_date were missing, id would
      // equal R.id.template_date when control reaches the error below.
      id = R.id.RlContent;
      // findChildViewById returns null when no descendant has this id. A view of another class
      // under the id causes a ClassCastException at the assignment.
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

      id = R.id.chat_right_image_status;
      ChatSendStatusView chatRightImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatRightImageStatus == null) {
        break missingId;
      }

      id = R.id.chat_right_text_avatar;
      ImageView chatRightTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRightTextAvatar == null) {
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
      View itemTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInfo == null) {
        break missingId;
      }
      // The child is null-checked before this call because the nested bind needs a real view. The
      // nested binding, not the raw view, is what gets stored.
      LayoutChatMessageItemTimeInfoBinding binditemTimeInfo = LayoutChatMessageItemTimeInfoBinding.bind(itemTimeInfo);

      id = R.id.ll_some_status_info_wrapper_parent_in_template_view;
      LinearLayout llSomeStatusInfoWrapperParentInTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (llSomeStatusInfoWrapperParentInTemplateView == null) {
        break missingId;
      }

      id = R.id.message_srouce_from;
      MessageSourceView messageSrouceFrom = ViewBindings.findChildViewById(rootView, id);
      if (messageSrouceFrom == null) {
        break missingId;
      }

      id = R.id.right_text_select;
      ImageView rightTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (rightTextSelect == null) {
        break missingId;
      }

      id = R.id.right_text_select_line;
      LinearLayout rightTextSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (rightTextSelectLine == null) {
        break missingId;
      }

      // The root fills this slot directly, and the cast fails if rootView is not a RelativeLayout.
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

      id = R.id.tv_some_info;
      TextView tvSomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSomeInfo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null.
      return new ChatRightTemplateMessageViewBinding((RelativeLayout) rootView, RlContent,
          actionButtonsLayout, appAvatar, appInfoView, appName, chatRightImageStatus,
          chatRightTextAvatar, colorView, diver, binditemTimeInfo,
          llSomeStatusInfoWrapperParentInTemplateView, messageSrouceFrom, rightTextSelect,
          rightTextSelectLine, rlRoot, templateActionLayout, templateContentLayout,
          templateContentView, templateDate, templateTitle, templateTopLayout, tvSomeInfo);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, since the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
