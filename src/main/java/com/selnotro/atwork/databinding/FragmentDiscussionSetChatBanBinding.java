/*
 * Binds the views of a ConstraintLayout-rooted layout to typed final fields, so callers reach them
 * without repeated lookups. The static bind method finds each required child by resource id in a
 * fixed order and wraps the included title bar in its own TitleBarCommonBinding. It then passes
 * everything to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so it does not return a partly filled binding.
 * getRoot hands back the same view that was passed to bind.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

/**
 * Holds only the references captured in bind and reassigns none of them, so one instance stays
 * tied to the view tree it was bound from.
 */
public final class FragmentDiscussionSetChatBanBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Layer layerAllMembersChatBan;

  @NonNull
  public final Layer layerDiscussionMembers;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final WorkplusSwitchCompat swAllMembersChatBan;

  @NonNull
  public final TextView tvAllMembersChatBan;

  @NonNull
  public final TextView tvDiscussionBanAllMembersChatTip;

  @NonNull
  public final TextView tvDiscussionMembersBannedLabel;

  /**
   * A nested binding rather than a View; the views inside the included title bar are reached
   * through its own fields.
   */
  @NonNull
  public final TitleBarCommonBinding vTitlebarCommon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private FragmentDiscussionSetChatBanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Layer layerAllMembersChatBan, @NonNull Layer layerDiscussionMembers,
      @NonNull RecyclerView rvMemberList, @NonNull WorkplusSwitchCompat swAllMembersChatBan,
      @NonNull TextView tvAllMembersChatBan, @NonNull TextView tvDiscussionBanAllMembersChatTip,
      @NonNull TextView tvDiscussionMembersBannedLabel,
      @NonNull TitleBarCommonBinding vTitlebarCommon) {
    this.rootView = rootView;
    this.layerAllMembersChatBan = layerAllMembersChatBan;
    this.layerDiscussionMembers = layerDiscussionMembers;
    this.rvMemberList = rvMemberList;
    this.swAllMembersChatBan = swAllMembersChatBan;
    this.tvAllMembersChatBan = tvAllMembersChatBan;
    this.tvDiscussionBanAllMembersChatTip = tvDiscussionBanAllMembersChatTip;
    this.tvDiscussionMembersBannedLabel = tvDiscussionMembersBannedLabel;
    this.vTitlebarCommon = vTitlebarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search below rootView, and the final cast throws ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static FragmentDiscussionSetChatBanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it; only the
    // path where all lookups succeed returns from inside.
    missingId: {
      id = R.id.layer_all_members_chat_ban;
      Layer layerAllMembersChatBan = ViewBindings.findChildViewById(rootView, id);
      if (layerAllMembersChatBan == null) {
        break missingId;
      }

      id = R.id.layer_discussion_members;
      Layer layerDiscussionMembers = ViewBindings.findChildViewById(rootView, id);
      if (layerDiscussionMembers == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.sw_all_members_chat_ban;
      WorkplusSwitchCompat swAllMembersChatBan = ViewBindings.findChildViewById(rootView, id);
      if (swAllMembersChatBan == null) {
        break missingId;
      }

      id = R.id.tv_all_members_chat_ban;
      TextView tvAllMembersChatBan = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMembersChatBan == null) {
        break missingId;
      }

      id = R.id.tv_discussion_ban_all_members_chat_tip;
      TextView tvDiscussionBanAllMembersChatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionBanAllMembersChatTip == null) {
        break missingId;
      }

      id = R.id.tv_discussion_members_banned_label;
      TextView tvDiscussionMembersBannedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionMembersBannedLabel == null) {
        break missingId;
      }

      // The title bar is found as a plain View and bound separately, so its inner views depend on
      // TitleBarCommonBinding.bind accepting this subtree.
      id = R.id.v_titlebar_common;
      View vTitlebarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitlebarCommon == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitlebarCommon = TitleBarCommonBinding.bind(vTitlebarCommon);

      // Arguments must follow the constructor's parameter order, because several neighbours share
      // a type and a swap would still compile.
      return new FragmentDiscussionSetChatBanBinding((ConstraintLayout) rootView,
          layerAllMembersChatBan, layerDiscussionMembers, rvMemberList, swAllMembersChatBan,
          tvAllMembersChatBan, tvDiscussionBanAllMembersChatTip, tvDiscussionMembersBannedLabel,
          binding_vTitlebarCommon);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. For example, if
    // rv_member_list is absent, the first two lookups succeed, the third breaks, and the message
    // carries rv_member_list's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
