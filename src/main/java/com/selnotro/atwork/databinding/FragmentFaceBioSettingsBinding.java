/*
 * Binds a layout with a RelativeLayout root that holds a RecyclerView and an included title bar.
 * bind looks up the RecyclerView and then the title bar, which it wraps in a nested
 * TitleBarCommonBinding. If either is missing it throws a NullPointerException naming the first
 * one not found. There is no inflate method, so the caller supplies an inflated root.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentFaceBioSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSettingList;

  @NonNull
  public final TitleBarCommonBinding titleBiometricAuthentication;

  private FragmentFaceBioSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSettingList,
      @NonNull TitleBarCommonBinding titleBiometricAuthentication) {
    this.rootView = rootView;
    this.rvSettingList = rvSettingList;
    this.titleBiometricAuthentication = titleBiometricAuthentication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceBioSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump to the throw below with id holding the id
    // that failed.
    missingId: {
      id = R.id.rvSettingList;
      RecyclerView rvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingList == null) {
        break missingId;
      }

      id = R.id.titleBiometricAuthentication;
      View titleBiometricAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (titleBiometricAuthentication == null) {
        break missingId;
      }
      // The nested binding is given the included view as its root, so its own lookups stay inside
      // the title bar.
      TitleBarCommonBinding binding_titleBiometricAuthentication = TitleBarCommonBinding.bind(titleBiometricAuthentication);

      // The cast to RelativeLayout happens only after both views were found; another root type
      // throws ClassCastException.
      return new FragmentFaceBioSettingsBinding((RelativeLayout) rootView, rvSettingList,
          binding_titleBiometricAuthentication);
    }
    // Resource name of the missing id, used so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
