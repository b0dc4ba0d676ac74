/*
 * Builds typed references to the views of the fragment_biometric_authentication_fingerprint_lock
 * layout. Either inflate overload creates the view tree and passes its root to bind. bind looks up
 * four required children by id and wraps the title bar child in a TitleBarCommonBinding before it
 * calls the private constructor. A binding object therefore exists only when every lookup
 * succeeded, and getRoot returns the same root that bind received.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

/**
 * Typed view references for the fragment_biometric_authentication_fingerprint_lock layout, whose root is a RelativeLayout.
 */
public final class FragmentBiometricAuthenticationFingerprintLockBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout there, so a root of any other class makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFingerPrintAuth;

  /**
   * Stores the TitleBarCommonBinding built from the view found under
   * R.id.titleBiometricAuthentication, not that raw view.
   */
  @NonNull
  public final TitleBarCommonBinding titleBiometricAuthentication;

  @NonNull
  public final TextView tvLogin;

  /**
   * Declared only as View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vFakeStatusbar;

  private FragmentBiometricAuthenticationFingerprintLockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFingerPrintAuth, @NonNull TitleBarCommonBinding titleBiometricAuthentication, @NonNull TextView tvLogin, @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.ivFingerPrintAuth = ivFingerPrintAuth;
    this.titleBiometricAuthentication = titleBiometricAuthentication;
    this.tvLogin = tvLogin;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricAuthenticationFingerprintLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching means the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricAuthenticationFingerprintLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params without adding the view. The add
    // happens just below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_biometric_authentication_fingerprint_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricAuthenticationFingerprintLockBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.ivFingerPrintAuth;
      // The generic result is cast to ImageView on assignment, so a view of another class with
      // this id throws ClassCastException instead of taking the missing-id path.
      ImageView ivFingerPrintAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrintAuth == null) {
        break missingId;
      }

      id = R.id.titleBiometricAuthentication;
      View titleBiometricAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (titleBiometricAuthentication == null) {
        break missingId;
      }
      // Reached only after the null check above, so TitleBarCommonBinding.bind never receives a
      // null view.
      TitleBarCommonBinding binding_titleBiometricAuthentication = TitleBarCommonBinding.bind(titleBiometricAuthentication);

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }
      return new FragmentBiometricAuthenticationFingerprintLockBinding((RelativeLayout) rootView, ivFingerPrintAuth, binding_titleBiometricAuthentication, tvLogin, vFakeStatusbar);
    }
    // Example: if tvLogin is absent, id still holds R.id.tvLogin when the break lands here, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
