/*
 * Holds typed references to the child views of one layout whose root is a LinearLayout, so callers
 * reach each child through a field instead of searching by id. The static bind method is the only
 * way to get an instance: it looks up each required child under the given root in a fixed order,
 * wraps the included title bar in its own binding, and then hands everything to the private
 * constructor. If any child is absent it stops at the first one and throws, so a returned binding
 * never has a null field. getRoot gives back the same root view that was passed to bind.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentDiscussionManagerV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the LinearLayout type that
   * bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitGroup;

  @NonNull
  public final ImageView ivChatManagerArrow;

  @NonNull
  public final ImageView ivSetChatBanArrow;

  @NonNull
  public final ImageView ivTransferGroupOwnerArrow;

  @NonNull
  public final LinearLayout llDiscussionApp;

  @NonNull
  public final LinearLayout llDiscussionMemberTag;

  @NonNull
  public final LinearLayout llSetChatPrivatelyBan;

  @NonNull
  public final RelativeLayout rlChatManager;

  @NonNull
  public final RelativeLayout rlDiscussionApp;

  @NonNull
  public final RelativeLayout rlDiscussionMemberTag;

  @NonNull
  public final RelativeLayout rlOwnerOnlyAdd;

  @NonNull
  public final RelativeLayout rlSetChatBan;

  @NonNull
  public final RelativeLayout rlSetChatPrivatelyBan;

  @NonNull
  public final RelativeLayout rlTransferOwner;

  /**
   * Typed as WorkplusSwitchCompat, so the layout element with id sb_can_member_handle must be that
   * class or a subclass; findChildViewById returns a generic type, so a different class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final WorkplusSwitchCompat sbCanMemberHandle;

  @NonNull
  public final ScrollView slContentRoot;

  @NonNull
  public final WorkplusSwitchCompat swSetChatPrivatelyBan;

  @NonNull
  public final TextView transferGroupOwner;

  @NonNull
  public final TextView tvSetChatPrivatelyBan;

  /**
   * Holds the nested binding built from the included title bar, not the View found under the
   * vTitleBarCommon id.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentDiscussionManagerV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView exitGroup, @NonNull ImageView ivChatManagerArrow,
      @NonNull ImageView ivSetChatBanArrow, @NonNull ImageView ivTransferGroupOwnerArrow,
      @NonNull LinearLayout llDiscussionApp, @NonNull LinearLayout llDiscussionMemberTag,
      @NonNull LinearLayout llSetChatPrivatelyBan, @NonNull RelativeLayout rlChatManager,
      @NonNull RelativeLayout rlDiscussionApp, @NonNull RelativeLayout rlDiscussionMemberTag,
      @NonNull RelativeLayout rlOwnerOnlyAdd, @NonNull RelativeLayout rlSetChatBan,
      @NonNull RelativeLayout rlSetChatPrivatelyBan, @NonNull RelativeLayout rlTransferOwner,
      @NonNull WorkplusSwitchCompat sbCanMemberHandle, @NonNull ScrollView slContentRoot,
      @NonNull WorkplusSwitchCompat swSetChatPrivatelyBan, @NonNull TextView transferGroupOwner,
      @NonNull TextView tvSetChatPrivatelyBan, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.exitGroup = exitGroup;
    this.ivChatManagerArrow = ivChatManagerArrow;
    this.ivSetChatBanArrow = ivSetChatBanArrow;
    this.ivTransferGroupOwnerArrow = ivTransferGroupOwnerArrow;
    this.llDiscussionApp = llDiscussionApp;
    this.llDiscussionMemberTag = llDiscussionMemberTag;
    this.llSetChatPrivatelyBan = llSetChatPrivatelyBan;
    this.rlChatManager = rlChatManager;
    this.rlDiscussionApp = rlDiscussionApp;
    this.rlDiscussionMemberTag = rlDiscussionMemberTag;
    this.rlOwnerOnlyAdd = rlOwnerOnlyAdd;
    this.rlSetChatBan = rlSetChatBan;
    this.rlSetChatPrivatelyBan = rlSetChatPrivatelyBan;
    this.rlTransferOwner = rlTransferOwner;
    this.sbCanMemberHandle = sbCanMemberHandle;
    this.slContentRoot = slContentRoot;
    this.swSetChatPrivatelyBan = swSetChatPrivatelyBan;
    this.transferGroupOwner = transferGroupOwner;
    this.tvSetChatPrivatelyBan = tvSetChatPrivatelyBan;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on an already built view tree and only reads it; it neither inflates nor attaches views.
   */
  @NonNull
  public static FragmentDiscussionManagerV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is then reported.
    int id;
    // Lookups run in field order, so when several views are absent only the first in this order is
    // reported; for example, with both rl_chat_manager and rl_transfer_owner absent, the message
    // names rl_chat_manager.
    missingId: {
      id = R.id.exit_group;
      TextView exitGroup = ViewBindings.findChildViewById(rootView, id);
      if (exitGroup == null) {
        break missingId;
      }

      id = R.id.iv_chat_manager_arrow;
      ImageView ivChatManagerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChatManagerArrow == null) {
        break missingId;
      }

      id = R.id.iv_set_chat_ban_arrow;
      ImageView ivSetChatBanArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSetChatBanArrow == null) {
        break missingId;
      }

      id = R.id.iv_transfer_group_owner_arrow;
      ImageView ivTransferGroupOwnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferGroupOwnerArrow == null) {
        break missingId;
      }

      id = R.id.ll_discussion_app;
      LinearLayout llDiscussionApp = ViewBindings.findChildViewById(rootView, id);
      if (llDiscussionApp == null) {
        break missingId;
      }

      id = R.id.ll_discussion_member_tag;
      LinearLayout llDiscussionMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (llDiscussionMemberTag == null) {
        break missingId;
      }

      id = R.id.ll_set_chat_privately_ban;
      LinearLayout llSetChatPrivatelyBan = ViewBindings.findChildViewById(rootView, id);
      if (llSetChatPrivatelyBan == null) {
        break missingId;
      }

      id = R.id.rl_chat_manager;
      RelativeLayout rlChatManager = ViewBindings.findChildViewById(rootView, id);
      if (rlChatManager == null) {
        break missingId;
      }

      id = R.id.rl_discussion_app;
      RelativeLayout rlDiscussionApp = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscussionApp == null) {
        break missingId;
      }

      id = R.id.rl_discussion_member_tag;
      RelativeLayout rlDiscussionMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscussionMemberTag == null) {
        break missingId;
      }

      id = R.id.rl_owner_only_add;
      RelativeLayout rlOwnerOnlyAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlOwnerOnlyAdd == null) {
        break missingId;
      }

      id = R.id.rl_set_chat_ban;
      RelativeLayout rlSetChatBan = ViewBindings.findChildViewById(rootView, id);
      if (rlSetChatBan == null) {
        break missingId;
      }

      id = R.id.rl_set_chat_privately_ban;
      RelativeLayout rlSetChatPrivatelyBan = ViewBindings.findChildViewById(rootView, id);
      if (rlSetChatPrivatelyBan == null) {
        break missingId;
      }

      id = R.id.rl_transfer_owner;
      RelativeLayout rlTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (rlTransferOwner == null) {
        break missingId;
      }

      id = R.id.sb_can_member_handle;
      WorkplusSwitchCompat sbCanMemberHandle = ViewBindings.findChildViewById(rootView, id);
      if (sbCanMemberHandle == null) {
        break missingId;
      }

      id = R.id.sl_content_root;
      ScrollView slContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (slContentRoot == null) {
        break missingId;
      }

      id = R.id.sw_set_chat_privately_ban;
      WorkplusSwitchCompat swSetChatPrivatelyBan = ViewBindings.findChildViewById(rootView, id);
      if (swSetChatPrivatelyBan == null) {
        break missingId;
      }

      id = R.id.transfer_group_owner;
      TextView transferGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (transferGroupOwner == null) {
        break missingId;
      }

      id = R.id.tv_set_chat_privately_ban;
      TextView tvSetChatPrivatelyBan = ViewBindings.findChildViewById(rootView, id);
      if (tvSetChatPrivatelyBan == null) {
        break missingId;
      }

      // Looked up as a plain View because the field stores the binding of this included subtree
      // rather than the view itself.
      id = R.id.vTitleBarCommon;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // The last step in the block, so it runs only when all the lookups above have succeeded.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The cast comes after all lookups, so a root of the wrong type surfaces as a
      // ClassCastException only when every child was found; a missing child is always reported
      // first.
      return new FragmentDiscussionManagerV2Binding((LinearLayout) rootView, exitGroup,
          ivChatManagerArrow, ivSetChatBanArrow, ivTransferGroupOwnerArrow, llDiscussionApp,
          llDiscussionMemberTag, llSetChatPrivatelyBan, rlChatManager, rlDiscussionApp,
          rlDiscussionMemberTag, rlOwnerOnlyAdd, rlSetChatBan, rlSetChatPrivatelyBan,
          rlTransferOwner, sbCanMemberHandle, slContentRoot, swSetChatPrivatelyBan,
          transferGroupOwner, tvSetChatPrivatelyBan, binding_vTitleBarCommon);
    }
    // Reached only through a break, because the block otherwise ends in a return; getResourceName
    // turns the numeric id into its full name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers can treat every field of a returned binding as
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
