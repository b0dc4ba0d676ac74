/*
 * Binds a screen made of a title bar, a label, a member list and a constraint Layer, giving
 * callers typed, non-null references to each. The static bind method looks up the four children of
 * an inflated root by resource ID and, only if all are present, builds the binding through the
 * private constructor. The included title bar is wrapped in its own TitleBarCommonBinding. A
 * missing child stops bind with an exception that names the absent ID.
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
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

/**
 * Unlike the form binding, the root is kept only in the private field and is never exposed as a
 * separate public field.
 */
public final class FragmentDiscussionAdminManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Layer layerDiscussionMembers;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvDiscussionMembersBannedLabel;

  /**
   * Holds the nested binding for the included title bar, not the included View itself.
   */
  @NonNull
  public final TitleBarCommonBinding vTitlebarCommon;

  private FragmentDiscussionAdminManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Layer layerDiscussionMembers, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvDiscussionMembersBannedLabel,
      @NonNull TitleBarCommonBinding vTitlebarCommon) {
    this.rootView = rootView;
    this.layerDiscussionMembers = layerDiscussionMembers;
    this.rvMemberList = rvMemberList;
    this.tvDiscussionMembersBannedLabel = tvDiscussionMembersBannedLabel;
    this.vTitlebarCommon = vTitlebarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same lookup order and error path as the other binding: each null result breaks out early, so
   * at most one missing ID is reported. If layer_discussion_members and rv_member_list are both
   * absent, only layer_discussion_members is named.
   */
  @NonNull
  public static FragmentDiscussionAdminManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_discussion_members_banned_label;
      TextView tvDiscussionMembersBannedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionMembersBannedLabel == null) {
        break missingId;
      }

      id = R.id.v_titlebar_common;
      View vTitlebarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitlebarCommon == null) {
        break missingId;
      }
      // Nested bind runs only after the null check above.
      TitleBarCommonBinding binding_vTitlebarCommon = TitleBarCommonBinding.bind(vTitlebarCommon);

      // The cast to ConstraintLayout happens only here, so a root of another type passes every
      // lookup and then fails with a ClassCastException.
      return new FragmentDiscussionAdminManagerBinding((ConstraintLayout) rootView,
          layerDiscussionMembers, rvMemberList, tvDiscussionMembersBannedLabel,
          binding_vTitlebarCommon);
    }
    // id still holds the ID whose lookup returned null, because every break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
