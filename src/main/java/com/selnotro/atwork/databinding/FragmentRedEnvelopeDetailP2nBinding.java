/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child
 * without repeated lookups. `inflate` inflates the layout without attaching it, optionally adds it
 * to the parent, and hands the root to `bind`. `bind` looks up every required child id in a fixed
 * order, wraps one child in its own nested binding, and then builds the instance. If any id is
 * absent, `bind` throws a `NullPointerException` naming the first missing id instead. An instance
 * holds nothing but view references, all fixed at construction, so it carries no mutable state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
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
 * Instances exist only through `bind`, directly or via `inflate`, because the constructor is
 * private. Every public field is therefore non-null for the lifetime of the object.
 */
public final class FragmentRedEnvelopeDetailP2nBinding implements ViewBinding {
  /**
   * Holds the view passed to `bind`, cast to `RelativeLayout`. A layout whose root is another view
   * type makes `bind` fail with a `ClassCastException` rather than the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCollapseLayout;

  @NonNull
  public final ConstraintLayout clRedEnvelopeAmount;

  @NonNull
  public final FrameLayout flLeftest;

  /**
   * A ConstraintLayout `Group` is a helper rather than a drawn view. Setting its visibility
   * applies to the views it references, so changing those views one by one may be overridden by
   * the group.
   */
  @NonNull
  public final Group gpRedEnvelopeReceiver;

  @NonNull
  public final ImageView ivExpandAction;

  @NonNull
  public final ArcImageView ivRedEnvelopeDetailHeader;

  @NonNull
  public final ImageView ivRedEnvelopePinIcon;

  @NonNull
  public final W6sIconicImageView ivRedEnvelopeSeeDetail;

  @NonNull
  public final ImageView ivRedEnvelopeUserHead;

  @NonNull
  public final LinearLayout llRedEnvelopeSeeDetail;

  @NonNull
  public final LinearLayout llRedEnvelopeUserInfo;

  @NonNull
  public final RelativeLayout rlTitleBarInner;

  /**
   * Only the `RecyclerView` is located here. No adapter or layout manager is attached by this
   * class, so the caller must supply both before records appear.
   */
  @NonNull
  public final RecyclerView rvGrabRedEnvelopeRecords;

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
  public final TextView tvRedEnvelopeAmount;

  @NonNull
  public final TextView tvRedEnvelopeAmountUnit;

  @NonNull
  public final TextView tvRedEnvelopeBlessingWords;

  @NonNull
  public final TextView tvRedEnvelopeSeeDetail;

  @NonNull
  public final MediumBoldTextView tvRedEnvelopeUserName;

  @NonNull
  public final TextView tvRollbackTip;

  /**
   * Unlike the other fields this is a nested binding, not a `View`. Call its `getRoot()` to reach
   * the divider view itself.
   */
  @NonNull
  public final ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar;

  @NonNull
  public final View viewHeadHolder;

  private FragmentRedEnvelopeDetailP2nBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clCollapseLayout,
      @NonNull ConstraintLayout clRedEnvelopeAmount, @NonNull FrameLayout flLeftest,
      @NonNull Group gpRedEnvelopeReceiver, @NonNull ImageView ivExpandAction,
      @NonNull ArcImageView ivRedEnvelopeDetailHeader, @NonNull ImageView ivRedEnvelopePinIcon,
      @NonNull W6sIconicImageView ivRedEnvelopeSeeDetail, @NonNull ImageView ivRedEnvelopeUserHead,
      @NonNull LinearLayout llRedEnvelopeSeeDetail, @NonNull LinearLayout llRedEnvelopeUserInfo,
      @NonNull RelativeLayout rlTitleBarInner, @NonNull RecyclerView rvGrabRedEnvelopeRecords,
      @NonNull W6sIconicImageView titleBarCommonBack, @NonNull TextView titleBarCommonLeftTitle,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvCollectInfo, @NonNull TextView tvRedEnvelopeAmount,
      @NonNull TextView tvRedEnvelopeAmountUnit, @NonNull TextView tvRedEnvelopeBlessingWords,
      @NonNull TextView tvRedEnvelopeSeeDetail, @NonNull MediumBoldTextView tvRedEnvelopeUserName,
      @NonNull TextView tvRollbackTip,
      @NonNull ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar,
      @NonNull View viewHeadHolder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCollapseLayout = clCollapseLayout;
    this.clRedEnvelopeAmount = clRedEnvelopeAmount;
    this.flLeftest = flLeftest;
    this.gpRedEnvelopeReceiver = gpRedEnvelopeReceiver;
    this.ivExpandAction = ivExpandAction;
    this.ivRedEnvelopeDetailHeader = ivRedEnvelopeDetailHeader;
    this.ivRedEnvelopePinIcon = ivRedEnvelopePinIcon;
    this.ivRedEnvelopeSeeDetail = ivRedEnvelopeSeeDetail;
    this.ivRedEnvelopeUserHead = ivRedEnvelopeUserHead;
    this.llRedEnvelopeSeeDetail = llRedEnvelopeSeeDetail;
    this.llRedEnvelopeUserInfo = llRedEnvelopeUserInfo;
    this.rlTitleBarInner = rlTitleBarInner;
    this.rvGrabRedEnvelopeRecords = rvGrabRedEnvelopeRecords;
    this.titleBarCommonBack = titleBarCommonBack;
    this.titleBarCommonLeftTitle = titleBarCommonLeftTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCollectInfo = tvCollectInfo;
    this.tvRedEnvelopeAmount = tvRedEnvelopeAmount;
    this.tvRedEnvelopeAmountUnit = tvRedEnvelopeAmountUnit;
    this.tvRedEnvelopeBlessingWords = tvRedEnvelopeBlessingWords;
    this.tvRedEnvelopeSeeDetail = tvRedEnvelopeSeeDetail;
    this.tvRedEnvelopeUserName = tvRedEnvelopeUserName;
    this.tvRollbackTip = tvRollbackTip;
    this.vCommonDividerInTitleBar = vCommonDividerInTitleBar;
    this.viewHeadHolder = viewHeadHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout root given to `bind`, never the parent it may have been added to.
    return rootView;
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because it is dereferenced to add
   * the root. With false, `parent` may be null and the caller attaches the returned root itself.
   */
  @NonNull
  public static FragmentRedEnvelopeDetailP2nBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `false` lets the inflater build layout params for the root from the
    // parent's type while deferring the attach. The explicit `addView` then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_red_envelope_detail_p2n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after the optional attach. If a required view is missing, the root has
    // already been added to `parent` when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the listed ids, for example a root inflated
   * elsewhere. `ViewBindings.findChildViewById` searches below `rootView` rather than matching
   * `rootView` itself.
   */
  @NonNull
  public static FragmentRedEnvelopeDetailP2nBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup writes its id into `id` before searching, so after a `break` the variable still
    // holds the id that failed. The order of the checks decides which id is reported: if both
    // `appbar` and `toolbar` are absent, the error names `appbar`.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_collapse_layout;
      ConstraintLayout clCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCollapseLayout == null) {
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

      id = R.id.gp_red_envelope_receiver;
      // A `Group` is found by id like any other view, so a layout that drops the group fails here
      // even though the group draws nothing.
      Group gpRedEnvelopeReceiver = ViewBindings.findChildViewById(rootView, id);
      if (gpRedEnvelopeReceiver == null) {
        break missingId;
      }

      id = R.id.iv_expand_action;
      ImageView ivExpandAction = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandAction == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_detail_header;
      // The generic lookup is cast to the declared type. A view with this id but of another class
      // causes a `ClassCastException` rather than the missing-id path.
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

      id = R.id.rl_title_bar_inner;
      RelativeLayout rlTitleBarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarInner == null) {
        break missingId;
      }

      id = R.id.rv_grab_red_envelope_records;
      RecyclerView rvGrabRedEnvelopeRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvGrabRedEnvelopeRecords == null) {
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

      id = R.id.v_common_divider_in_title_bar;
      // Looked up as a plain `View`, because the nested binding is built from the view's root, not
      // from a typed widget.
      View vCommonDividerInTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vCommonDividerInTitleBar == null) {
        break missingId;
      }
      // The nested binding is created immediately so the constructor receives it in place of the
      // raw view. Its own `bind` runs before the final lookup below.
      ViewCommonDividerInTitleBarBinding binding_vCommonDividerInTitleBar = ViewCommonDividerInTitleBarBinding.bind(vCommonDividerInTitleBar);

      id = R.id.view_head_holder;
      View viewHeadHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadHolder == null) {
        break missingId;
      }

      // This point is reached only when no check broke out of the block. The root is cast here, so
      // every field passed in is a live, non-null reference.
      return new FragmentRedEnvelopeDetailP2nBinding((RelativeLayout) rootView, appbar,
          clCollapseLayout, clRedEnvelopeAmount, flLeftest, gpRedEnvelopeReceiver, ivExpandAction,
          ivRedEnvelopeDetailHeader, ivRedEnvelopePinIcon, ivRedEnvelopeSeeDetail,
          ivRedEnvelopeUserHead, llRedEnvelopeSeeDetail, llRedEnvelopeUserInfo, rlTitleBarInner,
          rvGrabRedEnvelopeRecords, titleBarCommonBack, titleBarCommonLeftTitle, toolbar,
          toolbarLayout, tvCollectInfo, tvRedEnvelopeAmount, tvRedEnvelopeAmountUnit,
          tvRedEnvelopeBlessingWords, tvRedEnvelopeSeeDetail, tvRedEnvelopeUserName, tvRollbackTip,
          binding_vCommonDividerInTitleBar, viewHeadHolder);
    }
    // Reached only after a `break`. `getResourceName` turns the integer id into its readable
    // `package:type/entry` name, so the message identifies the layout entry instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A `NullPointerException` is thrown, not a checked exception, so callers of `inflate` or
    // `bind` see the failure at runtime with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
