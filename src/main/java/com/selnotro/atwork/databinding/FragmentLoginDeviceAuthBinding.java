/*
 * Holds typed references to a LinearLayout root, one text input, seven text views, a plain View
 * and a nested title-bar binding. bind is the only way to build it: it looks up ten child ids in a
 * fixed order. It throws a NullPointerException naming the first one not found; otherwise it hands
 * every view to the private constructor.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentLoginDeviceAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputSecureCode;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvLoginBindTip;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileLabel;

  @NonNull
  public final TextView tvSendSecureCode;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Typed only as View, so the lookup in bind accepts a view of any class with this id.
   */
  @NonNull
  public final View vBottomLineSecureCode;

  /**
   * Stored as the title bar's binding, giving access to its children instead of the bare View.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentLoginDeviceAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputSecureCode, @NonNull TextView tvAuth,
      @NonNull TextView tvLoginBindTip, @NonNull TextView tvMobile, @NonNull TextView tvMobileLabel,
      @NonNull TextView tvSendSecureCode, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull View vBottomLineSecureCode, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.etInputSecureCode = etInputSecureCode;
    this.tvAuth = tvAuth;
    this.tvLoginBindTip = tvLoginBindTip;
    this.tvMobile = tvMobile;
    this.tvMobileLabel = tvMobileLabel;
    this.tvSendSecureCode = tvSendSecureCode;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.vBottomLineSecureCode = vBottomLineSecureCode;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceAuthBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of the checks fixes which id the error names: if etInputSecureCode is found but
      // tvAuth is absent, id stays R.id.tvAuth and the other eight are never looked up.
      id = R.id.etInputSecureCode;
      EditText etInputSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputSecureCode == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvLoginBindTip;
      TextView tvLoginBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBindTip == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileLabel;
      TextView tvMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tvSendSecureCode;
      TextView tvSendSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSecureCode == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.vBottomLineSecureCode;
      // No class check happens here beyond View; the typed lookups above throw ClassCastException
      // on a class mismatch.
      View vBottomLineSecureCode = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLineSecureCode == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Runs only after vTitleBar is found; its result, not the raw View, goes to the constructor.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast to LinearLayout fails with ClassCastException if the root passed in is another
      // layout type.
      return new FragmentLoginDeviceAuthBinding((LinearLayout) rootView, etInputSecureCode, tvAuth,
          tvLoginBindTip, tvMobile, tvMobileLabel, tvSendSecureCode, tvTip1, tvTip2,
          vBottomLineSecureCode, binding_vTitleBar);
    }
    // Resolves whichever id was tried last to its full name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
