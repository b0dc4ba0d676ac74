/*
 * Binds a view tree whose root is a ScrollView, holding three text views and a nested title bar
 * binding in final fields that callers read directly. Instances come only from bind, which
 * resolves every child before calling the private constructor, so no field is null afterwards.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentLoginDeviceNoMobileWarnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvWarnTip;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentLoginDeviceNoMobileWarnBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvWarnTip,
      @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvWarnTip = tvWarnTip;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceNoMobileWarnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvTip1, tvTip2, tvWarnTip, vTitleBar and stop at the first null,
    // leaving id on that view's ID for the exception below.
    missingId: {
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

      id = R.id.tvWarnTip;
      TextView tvWarnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnTip == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast fails with a ClassCastException if the given root is not a ScrollView, even when
      // all four children were found.
      return new FragmentLoginDeviceNoMobileWarnBinding((ScrollView) rootView, tvTip1, tvTip2,
          tvWarnTip, binding_vTitleBar);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // NullPointerException tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
