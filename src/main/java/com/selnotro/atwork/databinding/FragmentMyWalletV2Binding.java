/*
 * Binds the wallet screen layout, whose root is a RelativeLayout, to typed references for 26 child
 * views: frame layouts, two ConstraintLayout groups, image views, linear and constraint
 * containers, a title bar with back, more and title views, and several text views. Callers either
 * inflate the layout through inflate or pass an existing tree to bind. Both routes end in bind,
 * which resolves every id in a fixed order and constructs the binding only when all of them are
 * found. All fields are final and set once in the private constructor, so the references never
 * change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentMyWalletV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeftest;

  @NonNull
  public final FrameLayout flRighttest;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group gpHasBindLayout;

  /**
   * Both Groups are required. bind fails if either id is absent, whatever the current visibility
   * of the views they reference.
   */
  @NonNull
  public final Group gpUnbindLayout;

  @NonNull
  public final ImageView ivAlipayUserIcon;

  @NonNull
  public final ImageView ivAmountEye;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivWalletRedEnvelopeReceive;

  @NonNull
  public final ImageView ivWalletRedEnvelopeSend;

  @NonNull
  public final LinearLayout llAlipayAccountNumber;

  @NonNull
  public final LinearLayout llBindAlipayLayout;

  @NonNull
  public final LinearLayout llTitleAndEyeLayout;

  /**
   * The view with this id must be a ConstraintLayout. findChildViewById is generic, so the cast to
   * the declared type happens at the assignment in bind and fails with ClassCastException
   * otherwise.
   */
  @NonNull
  public final ConstraintLayout rlRedEnvelopeReceive;

  @NonNull
  public final ConstraintLayout rlRedEnvelopeSend;

  @NonNull
  public final RelativeLayout rlTitleBarInner;

  /**
   * The back and more icons share the W6sIconicImageView type. bind requires both ids to resolve
   * to views of that type.
   */
  @NonNull
  public final W6sIconicImageView titleBarCommonBack;

  @NonNull
  public final W6sIconicImageView titleBarCommonMore;

  @NonNull
  public final MediumBoldTextView titleBarCommonTitle;

  @NonNull
  public final TextView tvAlipayUserName;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvBindAlipay;

  @NonNull
  public final TextView tvBindAlipayAccount;

  @NonNull
  public final TextView tvMyAmountNumber;

  @NonNull
  public final TextView tvMyWalletBindTip;

  @NonNull
  public final TextView tvWalletRedEnvelopeReceive;

  @NonNull
  public final TextView tvWalletRedEnvelopeSend;

  /**
   * Private. Parameters arrive in the same order that bind looks them up, and each is stored
   * unchanged in the matching field.
   */
  private FragmentMyWalletV2Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLeftest,
      @NonNull FrameLayout flRighttest, @NonNull Group gpHasBindLayout,
      @NonNull Group gpUnbindLayout, @NonNull ImageView ivAlipayUserIcon,
      @NonNull ImageView ivAmountEye, @NonNull ImageView ivHeaderBg,
      @NonNull ImageView ivWalletRedEnvelopeReceive, @NonNull ImageView ivWalletRedEnvelopeSend,
      @NonNull LinearLayout llAlipayAccountNumber, @NonNull LinearLayout llBindAlipayLayout,
      @NonNull LinearLayout llTitleAndEyeLayout, @NonNull ConstraintLayout rlRedEnvelopeReceive,
      @NonNull ConstraintLayout rlRedEnvelopeSend, @NonNull RelativeLayout rlTitleBarInner,
      @NonNull W6sIconicImageView titleBarCommonBack,
      @NonNull W6sIconicImageView titleBarCommonMore,
      @NonNull MediumBoldTextView titleBarCommonTitle, @NonNull TextView tvAlipayUserName,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvBindAlipay,
      @NonNull TextView tvBindAlipayAccount, @NonNull TextView tvMyAmountNumber,
      @NonNull TextView tvMyWalletBindTip, @NonNull TextView tvWalletRedEnvelopeReceive,
      @NonNull TextView tvWalletRedEnvelopeSend) {
    this.rootView = rootView;
    this.flLeftest = flLeftest;
    this.flRighttest = flRighttest;
    this.gpHasBindLayout = gpHasBindLayout;
    this.gpUnbindLayout = gpUnbindLayout;
    this.ivAlipayUserIcon = ivAlipayUserIcon;
    this.ivAmountEye = ivAmountEye;
    this.ivHeaderBg = ivHeaderBg;
    this.ivWalletRedEnvelopeReceive = ivWalletRedEnvelopeReceive;
    this.ivWalletRedEnvelopeSend = ivWalletRedEnvelopeSend;
    this.llAlipayAccountNumber = llAlipayAccountNumber;
    this.llBindAlipayLayout = llBindAlipayLayout;
    this.llTitleAndEyeLayout = llTitleAndEyeLayout;
    this.rlRedEnvelopeReceive = rlRedEnvelopeReceive;
    this.rlRedEnvelopeSend = rlRedEnvelopeSend;
    this.rlTitleBarInner = rlTitleBarInner;
    this.titleBarCommonBack = titleBarCommonBack;
    this.titleBarCommonMore = titleBarCommonMore;
    this.titleBarCommonTitle = titleBarCommonTitle;
    this.tvAlipayUserName = tvAlipayUserName;
    this.tvAmountTitle = tvAmountTitle;
    this.tvBindAlipay = tvBindAlipay;
    this.tvBindAlipayAccount = tvBindAlipayAccount;
    this.tvMyAmountNumber = tvMyAmountNumber;
    this.tvMyWalletBindTip = tvMyWalletBindTip;
    this.tvWalletRedEnvelopeReceive = tvWalletRedEnvelopeReceive;
    this.tvWalletRedEnvelopeSend = tvWalletRedEnvelopeSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which bind needs,
    // while parent still provides layout params. The manual addView then attaches it.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, a freshly inflated tree goes through the same checks as an existing one.
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so when several ids are absent only
      // the earliest is reported. For example, if fl_righttest and tv_bind_alipay are both absent,
      // the exception names fl_righttest.
      id = R.id.fl_leftest;
      FrameLayout flLeftest = ViewBindings.findChildViewById(rootView, id);
      if (flLeftest == null) {
        break missingId;
      }

      id = R.id.fl_righttest;
      FrameLayout flRighttest = ViewBindings.findChildViewById(rootView, id);
      if (flRighttest == null) {
        break missingId;
      }

      id = R.id.gp_has_bind_layout;
      // A Group draws nothing itself, yet it is located by id like any other child and must be
      // present.
      Group gpHasBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpHasBindLayout == null) {
        break missingId;
      }

      id = R.id.gp_unbind_layout;
      Group gpUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpUnbindLayout == null) {
        break missingId;
      }

      id = R.id.iv_alipay_user_icon;
      ImageView ivAlipayUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_amount_eye;
      ImageView ivAmountEye = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountEye == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      // The two red envelope image views are looked up before their containers and labels. The
      // order only affects which id is reported when several are missing.
      id = R.id.iv_wallet_red_envelope_receive;
      ImageView ivWalletRedEnvelopeReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletRedEnvelopeReceive == null) {
        break missingId;
      }

      id = R.id.iv_wallet_red_envelope_send;
      ImageView ivWalletRedEnvelopeSend = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletRedEnvelopeSend == null) {
        break missingId;
      }

      id = R.id.ll_alipay_account_number;
      LinearLayout llAlipayAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayAccountNumber == null) {
        break missingId;
      }

      id = R.id.ll_bind_alipay_layout;
      LinearLayout llBindAlipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBindAlipayLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_and_eye_layout;
      LinearLayout llTitleAndEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleAndEyeLayout == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_receive;
      ConstraintLayout rlRedEnvelopeReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeReceive == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_send;
      ConstraintLayout rlRedEnvelopeSend = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeSend == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_inner;
      // The title bar container and its back, more and title views are each searched from
      // rootView, not from rlTitleBarInner, so each id only has to exist somewhere beneath the
      // root.
      RelativeLayout rlTitleBarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarInner == null) {
        break missingId;
      }

      id = R.id.title_bar_common_back;
      W6sIconicImageView titleBarCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonBack == null) {
        break missingId;
      }

      id = R.id.title_bar_common_more;
      W6sIconicImageView titleBarCommonMore = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonMore == null) {
        break missingId;
      }

      id = R.id.title_bar_common_title;
      // As with the other custom types, the id must resolve to a MediumBoldTextView or the
      // assignment throws ClassCastException.
      MediumBoldTextView titleBarCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_alipay_user_name;
      TextView tvAlipayUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayUserName == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_alipay;
      TextView tvBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAlipay == null) {
        break missingId;
      }

      id = R.id.tv_bind_alipay_account;
      TextView tvBindAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAlipayAccount == null) {
        break missingId;
      }

      // The remaining text views are located the same way. None is read or changed during binding;
      // they are only collected.
      id = R.id.tv_my_amount_number;
      TextView tvMyAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_bind_tip;
      TextView tvMyWalletBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWalletBindTip == null) {
        break missingId;
      }

      id = R.id.tv_wallet_red_envelope_receive;
      TextView tvWalletRedEnvelopeReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRedEnvelopeReceive == null) {
        break missingId;
      }

      id = R.id.tv_wallet_red_envelope_send;
      TextView tvWalletRedEnvelopeSend = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRedEnvelopeSend == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The root cast happens here, after the children
      // were found, so a ViewGroup root of the wrong type surfaces as ClassCastException rather
      // than as the missing-view message.
      return new FragmentMyWalletV2Binding((RelativeLayout) rootView, flLeftest, flRighttest,
          gpHasBindLayout, gpUnbindLayout, ivAlipayUserIcon, ivAmountEye, ivHeaderBg,
          ivWalletRedEnvelopeReceive, ivWalletRedEnvelopeSend, llAlipayAccountNumber,
          llBindAlipayLayout, llTitleAndEyeLayout, rlRedEnvelopeReceive, rlRedEnvelopeSend,
          rlTitleBarInner, titleBarCommonBack, titleBarCommonMore, titleBarCommonTitle,
          tvAlipayUserName, tvAmountTitle, tvBindAlipay, tvBindAlipayAccount, tvMyAmountNumber,
          tvMyWalletBindTip, tvWalletRedEnvelopeReceive, tvWalletRedEnvelopeSend);
    }
    // id still holds the value assigned just before the failed lookup, so the resolved name
    // matches the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. No partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
