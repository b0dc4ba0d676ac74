/*
 * Holds typed references to the views of a discussion-creation layout whose root is a
 * ConstraintLayout. A caller passes an already-inflated root to bind. bind finds each required
 * descendant by resource id in a fixed order, wraps the two included sub-layouts in their own
 * binding objects, and hands everything to the private constructor. If any lookup returns null,
 * bind stops at once and throws with the resource name of the first missing id, so a built
 * instance never has a null field. The private root and clRoot are the same object.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.modules.discussion.component.DiscussionTemplateItemView;

/**
 * Every field is final and set once by bind, so a layout change that drops or renames an id shows
 * up as an exception at bind time rather than as a null field later.
 */
public final class FragmentDiscussionCreateWithTemplateV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberListArea;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final InputInfoEditText etDiscussionName;

  /**
   * A ConstraintLayout Group, which applies visibility to all the views it references at once, so
   * changing this one view shows or hides the whole set.
   */
  @NonNull
  public final Group groupMappingOrganization;

  @NonNull
  public final Group groupMemberMore;

  @NonNull
  public final ImageView ivArrowMappingOrganization;

  @NonNull
  public final ImageView ivMemberMoreArrow;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvCreateDiscussion;

  @NonNull
  public final MediumBoldTextView tvDiscussionMemberCount;

  @NonNull
  public final MediumBoldTextView tvDiscussionMemberLabel;

  @NonNull
  public final MediumBoldTextView tvDiscussionNameLabel;

  @NonNull
  public final MediumBoldTextView tvMappingOrganizationLabel;

  @NonNull
  public final MediumBoldTextView tvMappingOrganizationLabelRedNotice;

  @NonNull
  public final TextView tvMappingOrganizationTip;

  @NonNull
  public final TextView tvMemberMore;

  @NonNull
  public final DiscussionTemplateItemView vDiscussionTemplate;

  /**
   * A nested binding for an included layout rather than a plain View; the include's inner views
   * are reached through this object.
   */
  @NonNull
  public final ViewCommonDividerBinding vDividerMemberMore;

  @NonNull
  public final View vLineDiscussionInfoArea;

  @NonNull
  public final View vMappingOrganizationAreaLine;

  /**
   * Also a nested binding, here for an included title bar layout.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that none of
   * these arguments is null.
   */
  private FragmentDiscussionCreateWithTemplateV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberListArea, @NonNull ConstraintLayout clRoot,
      @NonNull InputInfoEditText etDiscussionName, @NonNull Group groupMappingOrganization,
      @NonNull Group groupMemberMore, @NonNull ImageView ivArrowMappingOrganization,
      @NonNull ImageView ivMemberMoreArrow, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvCreateDiscussion, @NonNull MediumBoldTextView tvDiscussionMemberCount,
      @NonNull MediumBoldTextView tvDiscussionMemberLabel,
      @NonNull MediumBoldTextView tvDiscussionNameLabel,
      @NonNull MediumBoldTextView tvMappingOrganizationLabel,
      @NonNull MediumBoldTextView tvMappingOrganizationLabelRedNotice,
      @NonNull TextView tvMappingOrganizationTip, @NonNull TextView tvMemberMore,
      @NonNull DiscussionTemplateItemView vDiscussionTemplate,
      @NonNull ViewCommonDividerBinding vDividerMemberMore,
      @NonNull View vLineDiscussionInfoArea, @NonNull View vMappingOrganizationAreaLine,
      @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.clMemberListArea = clMemberListArea;
    this.clRoot = clRoot;
    this.etDiscussionName = etDiscussionName;
    this.groupMappingOrganization = groupMappingOrganization;
    this.groupMemberMore = groupMemberMore;
    this.ivArrowMappingOrganization = ivArrowMappingOrganization;
    this.ivMemberMoreArrow = ivMemberMoreArrow;
    this.rvMemberList = rvMemberList;
    this.tvCreateDiscussion = tvCreateDiscussion;
    this.tvDiscussionMemberCount = tvDiscussionMemberCount;
    this.tvDiscussionMemberLabel = tvDiscussionMemberLabel;
    this.tvDiscussionNameLabel = tvDiscussionNameLabel;
    this.tvMappingOrganizationLabel = tvMappingOrganizationLabel;
    this.tvMappingOrganizationLabelRedNotice = tvMappingOrganizationLabelRedNotice;
    this.tvMappingOrganizationTip = tvMappingOrganizationTip;
    this.tvMemberMore = tvMemberMore;
    this.vDiscussionTemplate = vDiscussionTemplate;
    this.vDividerMemberMore = vDividerMemberMore;
    this.vLineDiscussionInfoArea = vLineDiscussionInfoArea;
    this.vMappingOrganizationAreaLine = vMappingOrganizationAreaLine;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an inflated layout for this screen. A root of any other view class fails
   * with ClassCastException at the clRoot cast, but only after the clMemberListArea lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentDiscussionCreateWithTemplateV2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with id naming that view.
    int id;
    // Each break jumps past the return straight to the throw, and id still holds the id that
    // failed. Lookups run in the order written, so if both etDiscussionName and tvMemberMore are
    // absent, the message names etDiscussionName and the later id is never checked.
    missingId: {
      id = R.id.clMemberListArea;
      // findChildViewById returns null when no descendant has the id, and that is the only failure
      // checked here. A match of an unexpected class would instead fail at the implicit cast of
      // the assignment.
      ConstraintLayout clMemberListArea = ViewBindings.findChildViewById(rootView, id);
      if (clMemberListArea == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than searched for; no null check is
      // needed because rootView is annotated non-null.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etDiscussionName;
      InputInfoEditText etDiscussionName = ViewBindings.findChildViewById(rootView, id);
      if (etDiscussionName == null) {
        break missingId;
      }

      id = R.id.groupMappingOrganization;
      Group groupMappingOrganization = ViewBindings.findChildViewById(rootView, id);
      if (groupMappingOrganization == null) {
        break missingId;
      }

      id = R.id.groupMemberMore;
      Group groupMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberMore == null) {
        break missingId;
      }

      id = R.id.ivArrowMappingOrganization;
      ImageView ivArrowMappingOrganization = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMappingOrganization == null) {
        break missingId;
      }

      id = R.id.ivMemberMoreArrow;
      ImageView ivMemberMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberMoreArrow == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tvCreateDiscussion;
      TextView tvCreateDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDiscussion == null) {
        break missingId;
      }

      id = R.id.tvDiscussionMemberCount;
      MediumBoldTextView tvDiscussionMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionMemberCount == null) {
        break missingId;
      }

      id = R.id.tvDiscussionMemberLabel;
      MediumBoldTextView tvDiscussionMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionMemberLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscussionNameLabel;
      MediumBoldTextView tvDiscussionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionNameLabel == null) {
        break missingId;
      }

      id = R.id.tvMappingOrganizationLabel;
      MediumBoldTextView tvMappingOrganizationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingOrganizationLabel == null) {
        break missingId;
      }

      id = R.id.tvMappingOrganizationLabelRedNotice;
      MediumBoldTextView tvMappingOrganizationLabelRedNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingOrganizationLabelRedNotice == null) {
        break missingId;
      }

      id = R.id.tvMappingOrganizationTip;
      TextView tvMappingOrganizationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingOrganizationTip == null) {
        break missingId;
      }

      id = R.id.tvMemberMore;
      TextView tvMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMore == null) {
        break missingId;
      }

      id = R.id.vDiscussionTemplate;
      DiscussionTemplateItemView vDiscussionTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vDiscussionTemplate == null) {
        break missingId;
      }

      id = R.id.vDividerMemberMore;
      View vDividerMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (vDividerMemberMore == null) {
        break missingId;
      }
      // The nested binding is built only after its view is confirmed present; if this call throws,
      // no later ids are checked.
      ViewCommonDividerBinding binding_vDividerMemberMore = ViewCommonDividerBinding.bind(vDividerMemberMore);

      id = R.id.vLineDiscussionInfoArea;
      View vLineDiscussionInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (vLineDiscussionInfoArea == null) {
        break missingId;
      }

      id = R.id.vMappingOrganizationAreaLine;
      View vMappingOrganizationAreaLine = ViewBindings.findChildViewById(rootView, id);
      if (vMappingOrganizationAreaLine == null) {
        break missingId;
      }

      id = R.id.vTitleBarCommon;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // This is the last required lookup, so reaching the return below means every id resolved.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The root is cast a second time for the private field; the same object was already cast to
      // clRoot above.
      return new FragmentDiscussionCreateWithTemplateV2Binding((ConstraintLayout) rootView,
          clMemberListArea, clRoot, etDiscussionName, groupMappingOrganization, groupMemberMore,
          ivArrowMappingOrganization, ivMemberMoreArrow, rvMemberList, tvCreateDiscussion,
          tvDiscussionMemberCount, tvDiscussionMemberLabel, tvDiscussionNameLabel,
          tvMappingOrganizationLabel, tvMappingOrganizationLabelRedNotice, tvMappingOrganizationTip,
          tvMemberMore, vDiscussionTemplate, binding_vDividerMemberMore, vLineDiscussionInfoArea,
          vMappingOrganizationAreaLine, binding_vTitleBarCommon);
    }
    // getResourceName gives the full "package:type/entry" form of the id, so the message names the
    // exact view. An id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
