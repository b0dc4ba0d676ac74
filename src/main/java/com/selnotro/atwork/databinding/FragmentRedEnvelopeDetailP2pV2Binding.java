/*
 * Holds direct references to every view in the fragment_red_envelope_detail_p2p_v2 layout, so
 * callers can reach them without repeated lookups. A caller either inflates the layout through
 * inflate, which passes the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required id under that root in a fixed order. It stops at the first absent id
 * and throws a NullPointerException naming that resource; only when all are found does it call the
 * private constructor, which stores them in final fields. The binding keeps no other state, and
 * getRoot returns the RelativeLayout at the top of the tree.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.ViewCommonDividerInTitleBarBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.wallet_1.component.ArcImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * An instance exists only after bind has found every required view, so no public field is ever
 * null; with a private constructor, inflate and bind are the only ways to get one.
 */
public final class FragmentRedEnvelopeDetailP2pV2Binding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; it is typed as RelativeLayout
   * because bind casts the given root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and every following view field are assigned once in the constructor from the lookups in
   * bind, and keep pointing at the same widgets for the life of the binding.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCollapseLayout;

  @NonNull
  public final ConstraintLayout clGrabRedEnvelopeUser;

  @NonNull
  public final ConstraintLayout clHeadContent;

  @NonNull
  public final ConstraintLayout clRedEnvelopeAmount;

  @NonNull
  public final FrameLayout flLeftest;

  /**
   * A Guideline only positions its ConstraintLayout siblings and draws nothing, yet it is still a
   * required lookup, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivExpandAction;

  @NonNull
  public final ImageView ivRecordUserHead;

  @NonNull
  public final ArcImageView ivRedEnvelopeDetailHeader;

  @NonNull
  public final ImageView ivRedEnvelopePinIcon;

  @NonNull
  public final W6sIconicImageView ivRedEnvelopeSeeDetail;

  @NonNull
  public final ImageView ivRedEnvelopeUserHead;

  @NonNull
  public final W6sIconicImageView ivRedpacketRefundInquiry;

  @NonNull
  public final LinearLayout llCollectUserInfo;

  @NonNull
  public final LinearLayout llRecordCollectAmountInfo;

  @NonNull
  public final LinearLayout llRedEnvelopeSeeDetail;

  @NonNull
  public final LinearLayout llRedEnvelopeUserInfo;

  @NonNull
  public final RelativeLayout rlCollectInfo;

  @NonNull
  public final RelativeLayout rlTitleBarInner;

  @NonNull
  public final W6sIconicImageView titleBarCommonBack;

  @NonNull
  public final TextView titleBarCommonLeftTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCollectInfo;

  @NonNull
  public final MediumBoldTextView tvRecordUserAmount;

  @NonNull
  public final MediumBoldTextView tvRecordUserName;

  @NonNull
  public final TextView tvRecordUserTime;

  @NonNull
  public final TextView tvRedEnvelopeAmount;

  @NonNull
  public final TextView tvRedEnvelopeAmountUnit;

  @NonNull
  public final TextView tvRedEnvelopeBlessingWords;

  @NonNull
  public final TextView tvRedEnvelopeGetTip;

  @NonNull
  public final TextView tvRedEnvelopeSeeDetail;

  @NonNull
  public final MediumBoldTextView tvRedEnvelopeUserName;

  @NonNull
  public final TextView tvRollbackTip;

  @NonNull
  public final TextView tvUnbindAccountRefund;

  /**
   * Holds a nested binding for an included layout rather than a raw view, so the views inside that
   * include are reached through this object instead of through fields here.
   */
  @NonNull
  public final ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar;

  @NonNull
  public final View vRedEnvelopeDivider;

  private FragmentRedEnvelopeDetailP2pV2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clCollapseLayout,
      @NonNull ConstraintLayout clGrabRedEnvelopeUser, @NonNull ConstraintLayout clHeadContent,
      @NonNull ConstraintLayout clRedEnvelopeAmount, @NonNull FrameLayout flLeftest,
      @NonNull Guideline glCenter, @NonNull ImageView ivExpandAction,
      @NonNull ImageView ivRecordUserHead, @NonNull ArcImageView ivRedEnvelopeDetailHeader,
      @NonNull ImageView ivRedEnvelopePinIcon, @NonNull W6sIconicImageView ivRedEnvelopeSeeDetail,
      @NonNull ImageView ivRedEnvelopeUserHead,
      @NonNull W6sIconicImageView ivRedpacketRefundInquiry, @NonNull LinearLayout llCollectUserInfo,
      @NonNull LinearLayout llRecordCollectAmountInfo, @NonNull LinearLayout llRedEnvelopeSeeDetail,
      @NonNull LinearLayout llRedEnvelopeUserInfo, @NonNull RelativeLayout rlCollectInfo,
      @NonNull RelativeLayout rlTitleBarInner, @NonNull W6sIconicImageView titleBarCommonBack,
      @NonNull TextView titleBarCommonLeftTitle, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCollectInfo,
      @NonNull MediumBoldTextView tvRecordUserAmount,
      @NonNull MediumBoldTextView tvRecordUserName, @NonNull TextView tvRecordUserTime,
      @NonNull TextView tvRedEnvelopeAmount, @NonNull TextView tvRedEnvelopeAmountUnit,
      @NonNull TextView tvRedEnvelopeBlessingWords, @NonNull TextView tvRedEnvelopeGetTip,
      @NonNull TextView tvRedEnvelopeSeeDetail,
      @NonNull MediumBoldTextView tvRedEnvelopeUserName, @NonNull TextView tvRollbackTip,
      @NonNull TextView tvUnbindAccountRefund, @NonNull ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar,
      @NonNull View vRedEnvelopeDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCollapseLayout = clCollapseLayout;
    this.clGrabRedEnvelopeUser = clGrabRedEnvelopeUser;
    this.clHeadContent = clHeadContent;
    this.clRedEnvelopeAmount = clRedEnvelopeAmount;
    this.flLeftest = flLeftest;
    this.glCenter = glCenter;
    this.ivExpandAction = ivExpandAction;
    this.ivRecordUserHead = ivRecordUserHead;
    this.ivRedEnvelopeDetailHeader = ivRedEnvelopeDetailHeader;
    this.ivRedEnvelopePinIcon = ivRedEnvelopePinIcon;
    this.ivRedEnvelopeSeeDetail = ivRedEnvelopeSeeDetail;
    this.ivRedEnvelopeUserHead = ivRedEnvelopeUserHead;
    this.ivRedpacketRefundInquiry = ivRedpacketRefundInquiry;
    this.llCollectUserInfo = llCollectUserInfo;
    this.llRecordCollectAmountInfo = llRecordCollectAmountInfo;
    this.llRedEnvelopeSeeDetail = llRedEnvelopeSeeDetail;
    this.llRedEnvelopeUserInfo = llRedEnvelopeUserInfo;
    this.rlCollectInfo = rlCollectInfo;
    this.rlTitleBarInner = rlTitleBarInner;
    this.titleBarCommonBack = titleBarCommonBack;
    this.titleBarCommonLeftTitle = titleBarCommonLeftTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCollectInfo = tvCollectInfo;
    this.tvRecordUserAmount = tvRecordUserAmount;
    this.tvRecordUserName = tvRecordUserName;
    this.tvRecordUserTime = tvRecordUserTime;
    this.tvRedEnvelopeAmount = tvRedEnvelopeAmount;
    this.tvRedEnvelopeAmountUnit = tvRedEnvelopeAmountUnit;
    this.tvRedEnvelopeBlessingWords = tvRedEnvelopeBlessingWords;
    this.tvRedEnvelopeGetTip = tvRedEnvelopeGetTip;
    this.tvRedEnvelopeSeeDetail = tvRedEnvelopeSeeDetail;
    this.tvRedEnvelopeUserName = tvRedEnvelopeUserName;
    this.tvRollbackTip = tvRollbackTip;
    this.tvUnbindAccountRefund = tvUnbindAccountRefund;
    this.vCommonDividerInTitleBar = vCommonDividerInTitleBar;
    this.vRedEnvelopeDivider = vRedEnvelopeDivider;
  }

  /**
   * Returns the exact root that was passed to bind, already narrowed to RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; any missing view surfaces here as the same
   * NullPointerException that bind throws.
   */
  @NonNull
  public static FragmentRedEnvelopeDetailP2pV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout parameters from that
    // parent without being added to it yet.
    View root = inflater.inflate(R.layout.fragment_red_envelope_detail_p2p_v2, parent, false);
    // When attachToParent is true, the root is added by hand, so parent must be non-null in that
    // case even though it is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a lookup fails, the root stays attached to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. Every lookup is required: the labeled block is
   * left with break at the first null, and the method then throws, so reaching the return means
   * all views were found.
   */
  @NonNull
  public static FragmentRedEnvelopeDetailP2pV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break jumps past the block with id still holding the lookup that failed. For example, if
    // cl_head_content is absent, id is R.id.cl_head_content and the message names it. Because
    // lookups run in this order, only the first absent view in the sequence is reported when
    // several are missing.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view of the wrong class fails with
      // ClassCastException rather than returning null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_collapse_layout;
      ConstraintLayout clCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCollapseLayout == null) {
        break missingId;
      }

      id = R.id.cl_grab_red_envelope_user;
      ConstraintLayout clGrabRedEnvelopeUser = ViewBindings.findChildViewById(rootView, id);
      if (clGrabRedEnvelopeUser == null) {
        break missingId;
      }

      id = R.id.cl_head_content;
      ConstraintLayout clHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (clHeadContent == null) {
        break missingId;
      }

      id = R.id.cl_red_envelope_amount;
      ConstraintLayout clRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (clRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.fl_leftest;
      FrameLayout flLeftest = ViewBindings.findChildViewById(rootView, id);
      if (flLeftest == null) {
        break missingId;
      }

      id = R.id.gl_center;
      // The Guideline is found and held like any drawn view.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_expand_action;
      ImageView ivExpandAction = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandAction == null) {
        break missingId;
      }

      id = R.id.iv_record_user_head;
      ImageView ivRecordUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordUserHead == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_detail_header;
      ArcImageView ivRedEnvelopeDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeDetailHeader == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_pin_icon;
      ImageView ivRedEnvelopePinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopePinIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_see_detail;
      W6sIconicImageView ivRedEnvelopeSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeSeeDetail == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_user_head;
      ImageView ivRedEnvelopeUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeUserHead == null) {
        break missingId;
      }

      id = R.id.iv_redpacket_refund_inquiry;
      W6sIconicImageView ivRedpacketRefundInquiry = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpacketRefundInquiry == null) {
        break missingId;
      }

      id = R.id.ll_collect_user_info;
      LinearLayout llCollectUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCollectUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_record_collect_amount_info;
      LinearLayout llRecordCollectAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRecordCollectAmountInfo == null) {
        break missingId;
      }

      id = R.id.ll_red_envelope_see_detail;
      LinearLayout llRedEnvelopeSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRedEnvelopeSeeDetail == null) {
        break missingId;
      }

      id = R.id.ll_red_envelope_user_info;
      LinearLayout llRedEnvelopeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRedEnvelopeUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_collect_info;
      RelativeLayout rlCollectInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectInfo == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_inner;
      RelativeLayout rlTitleBarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarInner == null) {
        break missingId;
      }

      id = R.id.title_bar_common_back;
      W6sIconicImageView titleBarCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonBack == null) {
        break missingId;
      }

      id = R.id.title_bar_common_left_title;
      TextView titleBarCommonLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonLeftTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is camel case, unlike its neighbours, so a rename in the layout must keep
      // R.id.toolbarLayout or change this lookup.
      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect_info;
      TextView tvCollectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectInfo == null) {
        break missingId;
      }

      id = R.id.tv_record_user_amount;
      MediumBoldTextView tvRecordUserAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordUserAmount == null) {
        break missingId;
      }

      id = R.id.tv_record_user_name;
      MediumBoldTextView tvRecordUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordUserName == null) {
        break missingId;
      }

      id = R.id.tv_record_user_time;
      TextView tvRecordUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordUserTime == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_amount;
      TextView tvRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_amount_unit;
      TextView tvRedEnvelopeAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_blessing_words;
      TextView tvRedEnvelopeBlessingWords = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeBlessingWords == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_get_tip;
      TextView tvRedEnvelopeGetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeGetTip == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_see_detail;
      TextView tvRedEnvelopeSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_user_name;
      MediumBoldTextView tvRedEnvelopeUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeUserName == null) {
        break missingId;
      }

      id = R.id.tv_rollback_tip;
      TextView tvRollbackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackTip == null) {
        break missingId;
      }

      id = R.id.tv_unbind_account_refund;
      TextView tvUnbindAccountRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindAccountRefund == null) {
        break missingId;
      }

      id = R.id.v_common_divider_in_title_bar;
      // The included layout's root is first fetched as a plain View, and its null check comes
      // before any wrapping.
      View vCommonDividerInTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (vCommonDividerInTitleBarView == null) {
        break missingId;
      }
      // Any exception thrown by ViewCommonDividerInTitleBarBinding.bind is not caught here, so it
      // passes straight out of this method instead of going through the missing-id message below.
      ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar = ViewCommonDividerInTitleBarBinding.bind(vCommonDividerInTitleBarView);

      id = R.id.v_red_envelope_divider;
      // Held as a plain View, so a view of any class with this id satisfies the lookup.
      View vRedEnvelopeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRedEnvelopeDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new FragmentRedEnvelopeDetailP2pV2Binding((RelativeLayout) rootView, appbar,
          clCollapseLayout, clGrabRedEnvelopeUser, clHeadContent, clRedEnvelopeAmount, flLeftest,
          glCenter, ivExpandAction, ivRecordUserHead, ivRedEnvelopeDetailHeader, ivRedEnvelopePinIcon,
          ivRedEnvelopeSeeDetail, ivRedEnvelopeUserHead, ivRedpacketRefundInquiry, llCollectUserInfo,
          llRecordCollectAmountInfo, llRedEnvelopeSeeDetail, llRedEnvelopeUserInfo, rlCollectInfo,
          rlTitleBarInner, titleBarCommonBack, titleBarCommonLeftTitle, toolbar, toolbarLayout,
          tvCollectInfo, tvRecordUserAmount, tvRecordUserName, tvRecordUserTime,
          tvRedEnvelopeAmount, tvRedEnvelopeAmountUnit, tvRedEnvelopeBlessingWords,
          tvRedEnvelopeGetTip, tvRedEnvelopeSeeDetail, tvRedEnvelopeUserName, tvRollbackTip,
          tvUnbindAccountRefund, vCommonDividerInTitleBar, vRedEnvelopeDivider);
    }
    // Reached only through a break. getResourceName turns the saved integer id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
