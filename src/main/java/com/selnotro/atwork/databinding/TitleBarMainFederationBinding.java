/*
 * Gives typed access to the children of a title bar whose root is a RelativeLayout, so callers
 * reach each child through a field instead of looking it up by id. The static bind method is the
 * only place that calls the private constructor. It looks up eleven children of an already
 * inflated root in a fixed order. It then either passes all of them to the constructor or throws
 * on the first one it cannot find. getRoot returns the same root that bind received, cast to
 * RelativeLayout.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class TitleBarMainFederationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the object that was passed to bind, so it
   * is non-null whenever an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so after bind returns, a binding
   * never points at a different view.
   */
  @NonNull
  public final Barrier barrierTitleLeft;

  @NonNull
  public final Barrier barrierTitleRight;

  @NonNull
  public final Group groupRightArea;

  @NonNull
  public final W6sIconicImageView ivSwitchFederation;

  @NonNull
  public final ConstraintLayout layoutMainFederation;

  @NonNull
  public final TextView titleBarCommonLeftTitle;

  @NonNull
  public final MediumBoldTextView titleBarCommonTitle;

  @NonNull
  public final TextView titleBarSecondTitle;

  @NonNull
  public final View vFakeStatusbar;

  @NonNull
  public final W6sIconicImageView vItem0LayoutFlowInTitleBarFederation;

  @NonNull
  public final W6sIconicImageView vItemLastLayoutFlowInTitleBarPopupMoreFederation;

  /**
   * Only stores its arguments and does no lookups or checks of its own, so its caller must already
   * have proven every view non-null, as bind does.
   */
  private TitleBarMainFederationBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrierTitleLeft, @NonNull Barrier barrierTitleRight,
      @NonNull Group groupRightArea, @NonNull W6sIconicImageView ivSwitchFederation,
      @NonNull ConstraintLayout layoutMainFederation, @NonNull TextView titleBarCommonLeftTitle,
      @NonNull MediumBoldTextView titleBarCommonTitle, @NonNull TextView titleBarSecondTitle,
      @NonNull View vFakeStatusbar, @NonNull W6sIconicImageView vItem0LayoutFlowInTitleBarFederation,
      @NonNull W6sIconicImageView vItemLastLayoutFlowInTitleBarPopupMoreFederation) {
    this.rootView = rootView;
    this.barrierTitleLeft = barrierTitleLeft;
    this.barrierTitleRight = barrierTitleRight;
    this.groupRightArea = groupRightArea;
    this.ivSwitchFederation = ivSwitchFederation;
    this.layoutMainFederation = layoutMainFederation;
    this.titleBarCommonLeftTitle = titleBarCommonLeftTitle;
    this.titleBarCommonTitle = titleBarCommonTitle;
    this.titleBarSecondTitle = titleBarSecondTitle;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vItem0LayoutFlowInTitleBarFederation = vItem0LayoutFlowInTitleBarFederation;
    this.vItemLastLayoutFlowInTitleBarPopupMoreFederation = vItemLastLayoutFlowInTitleBarPopupMoreFederation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarMainFederationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id gets reported. For example, if barrier_title_left is
      // present and barrier_title_right is absent, the break leaves id at R.id.barrier_title_right
      // and nothing after it is looked up.
      id = R.id.barrier_title_left;
      Barrier barrierTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleLeft == null) {
        break missingId;
      }

      id = R.id.barrier_title_right;
      Barrier barrierTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleRight == null) {
        break missingId;
      }

      id = R.id.group_right_area;
      Group groupRightArea = ViewBindings.findChildViewById(rootView, id);
      if (groupRightArea == null) {
        break missingId;
      }

      id = R.id.iv_switch_federation;
      W6sIconicImageView ivSwitchFederation = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFederation == null) {
        break missingId;
      }

      id = R.id.layout_main_federation;
      ConstraintLayout layoutMainFederation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainFederation == null) {
        break missingId;
      }

      id = R.id.title_bar_common_left_title;
      TextView titleBarCommonLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonLeftTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_common_title;
      MediumBoldTextView titleBarCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_second_title;
      TextView titleBarSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSecondTitle == null) {
        break missingId;
      }

      id = R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = R.id.v_item_0_layout_flow_in_title_bar_federation;
      W6sIconicImageView vItem0LayoutFlowInTitleBarFederation = ViewBindings.findChildViewById(rootView, id);
      if (vItem0LayoutFlowInTitleBarFederation == null) {
        break missingId;
      }

      id = R.id.v_item_last_layout_flow_in_title_bar_popup_more_federation;
      W6sIconicImageView vItemLastLayoutFlowInTitleBarPopupMoreFederation = ViewBindings.findChildViewById(rootView, id);
      if (vItemLastLayoutFlowInTitleBarPopupMoreFederation == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. The cast requires rootView to be a
      // RelativeLayout; any other root type throws ClassCastException here, even though every
      // child was found.
      return new TitleBarMainFederationBinding((RelativeLayout) rootView, barrierTitleLeft,
          barrierTitleRight, groupRightArea, ivSwitchFederation, layoutMainFederation,
          titleBarCommonLeftTitle, titleBarCommonTitle, titleBarSecondTitle, vFakeStatusbar,
          vItem0LayoutFlowInTitleBarFederation, vItemLastLayoutFlowInTitleBarPopupMoreFederation);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
