/*
 * Builds typed references to the fragment_biometric_authentication_group_settings layout, whose
 * only required child is one RecyclerView. inflate creates the tree and hands its root to bind.
 * bind searches for R.id.rvSettingList and throws NullPointerException naming that id if it is
 * absent; otherwise it casts the root to LinearLayout for the private constructor.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the fragment_biometric_authentication_group_settings layout, whose root is a LinearLayout.
 */
public final class FragmentBiometricAuthenticationGroupSettingsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. A root that is not a LinearLayout makes bind throw
   * ClassCastException before any object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSettingList;

  private FragmentBiometricAuthenticationGroupSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSettingList) {
    this.rootView = rootView;
    this.rvSettingList = rvSettingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricAuthenticationGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is inflated without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricAuthenticationGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_biometric_authentication_group_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricAuthenticationGroupSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.rvSettingList;
      // With a single lookup, the error path below can only ever report R.id.rvSettingList.
      RecyclerView rvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingList == null) {
        break missingId;
      }
      return new FragmentBiometricAuthenticationGroupSettingsBinding((LinearLayout) rootView, rvSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
