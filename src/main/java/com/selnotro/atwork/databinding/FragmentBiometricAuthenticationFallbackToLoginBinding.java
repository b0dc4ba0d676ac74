/*
 * Holds typed references to fourteen child views of one layout: two EditText inputs, five
 * ImageViews, a RelativeLayout, four TextViews and two plain views. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks each view up by id in field order and
 * throws on the first one absent. Every field is therefore non-null and final once a binding
 * exists. Callers reach the views only through these fields and the root from getRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Typed view references for the fragment_biometric_authentication_fallback_to_login layout, whose root is a LinearLayout.
 */
public final class FragmentBiometricAuthenticationFallbackToLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so bind casts the found view to EditText and any other class at this id throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etLoginInput;

  @NonNull
  public final EditText etSecureCode;

  @NonNull
  public final ImageView ivCancelPwdInput;

  @NonNull
  public final ImageView ivLoginSecureCode;

  @NonNull
  public final ImageView ivLoginSecureCodeRefresh;

  @NonNull
  public final ImageView ivPwdGuide;

  @NonNull
  public final ImageView ivPwdInputShowOrHide;

  /**
   * Typed as RelativeLayout, so the view at this id must be one or the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout rlSecureCode;

  @NonNull
  public final TextView tvBtnLogin;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTip;

  /**
   * Kept as a plain View, so any view class at this id binds without a cast failure.
   */
  @NonNull
  public final View vLinePwdInput;

  @NonNull
  public final View vLineSecureCodeInput;

  /**
   * The argument order matches the field order, and only bind calls this, after all fourteen
   * lookups have succeeded.
   */
  private FragmentBiometricAuthenticationFallbackToLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etLoginInput, @NonNull EditText etSecureCode, @NonNull ImageView ivCancelPwdInput, @NonNull ImageView ivLoginSecureCode, @NonNull ImageView ivLoginSecureCodeRefresh, @NonNull ImageView ivPwdGuide, @NonNull ImageView ivPwdInputShowOrHide, @NonNull RelativeLayout rlSecureCode, @NonNull TextView tvBtnLogin, @NonNull TextView tvLoginTip, @NonNull TextView tvLogout, @NonNull TextView tvTip, @NonNull View vLinePwdInput, @NonNull View vLineSecureCodeInput) {
    this.rootView = rootView;
    this.etLoginInput = etLoginInput;
    this.etSecureCode = etSecureCode;
    this.ivCancelPwdInput = ivCancelPwdInput;
    this.ivLoginSecureCode = ivLoginSecureCode;
    this.ivLoginSecureCodeRefresh = ivLoginSecureCodeRefresh;
    this.ivPwdGuide = ivPwdGuide;
    this.ivPwdInputShowOrHide = ivPwdInputShowOrHide;
    this.rlSecureCode = rlSecureCode;
    this.tvBtnLogin = tvBtnLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvLogout = tvLogout;
    this.tvTip = tvTip;
    this.vLinePwdInput = vLinePwdInput;
    this.vLineSecureCodeInput = vLineSecureCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root to add to a hierarchy when the binding was inflated without attaching.
    return rootView;
  }

  @NonNull
  public static FragmentBiometricAuthenticationFallbackToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricAuthenticationFallbackToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout root. This is needed because bind must receive the root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_biometric_authentication_fallback_to_login, parent, false);
    if (attachToParent) {
      // Attaching is done separately; a true flag with a null parent throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricAuthenticationFallbackToLoginBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      // Lookups run in field order, so etLoginInput is checked first and reported first when
      // several views are absent.
      id = R.id.etLoginInput;
      EditText etLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginInput == null) {
        break missingId;
      }

      id = R.id.etSecureCode;
      EditText etSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (etSecureCode == null) {
        break missingId;
      }

      id = R.id.ivCancelPwdInput;
      ImageView ivCancelPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelPwdInput == null) {
        break missingId;
      }

      id = R.id.ivLoginSecureCode;
      ImageView ivLoginSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSecureCode == null) {
        break missingId;
      }

      id = R.id.ivLoginSecureCodeRefresh;
      ImageView ivLoginSecureCodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSecureCodeRefresh == null) {
        break missingId;
      }

      id = R.id.ivPwdGuide;
      ImageView ivPwdGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdGuide == null) {
        break missingId;
      }

      id = R.id.ivPwdInputShowOrHide;
      ImageView ivPwdInputShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdInputShowOrHide == null) {
        break missingId;
      }

      id = R.id.rlSecureCode;
      // Both the lookup and the cast happen here; a view of a different class with this id throws
      // ClassCastException, not the missing-view error.
      RelativeLayout rlSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSecureCode == null) {
        break missingId;
      }

      id = R.id.tvBtnLogin;
      TextView tvBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vLinePwdInput;
      View vLinePwdInput = ViewBindings.findChildViewById(rootView, id);
      if (vLinePwdInput == null) {
        break missingId;
      }

      id = R.id.vLineSecureCodeInput;
      View vLineSecureCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (vLineSecureCodeInput == null) {
        // Reaching this last check means the other thirteen views were all found.
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBiometricAuthenticationFallbackToLoginBinding((LinearLayout) rootView, etLoginInput, etSecureCode, ivCancelPwdInput, ivLoginSecureCode, ivLoginSecureCodeRefresh, ivPwdGuide, ivPwdInputShowOrHide, rlSecureCode, tvBtnLogin, tvLoginTip, tvLogout, tvTip, vLinePwdInput, vLineSecureCodeInput);
    }
    // getResourceName gives the package:type/name form of the first missing id. For example, if
    // tvLogout is absent, id still holds R.id.tvLogout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
