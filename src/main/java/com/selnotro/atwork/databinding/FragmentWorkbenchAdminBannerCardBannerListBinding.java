/*
 * Wraps a list layout rooted in a LinearLayout and exposes its RecyclerView, its
 * SmartRefreshLayout with a custom header, and an included title bar as a nested binding. bind
 * looks up the four ids in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout.CustomHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorkbenchAdminBannerCardBannerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final CustomHeader vCustomHeader;

  /**
   * Holds a binding object, not a view: callers reach title-bar children through its own fields,
   * and its root is the view with id v_title_bar_common.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentWorkbenchAdminBannerCardBannerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBanners, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull CustomHeader vCustomHeader, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.rvBanners = rvBanners;
    this.swipeLayout = swipeLayout;
    this.vCustomHeader = vCustomHeader;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminBannerCardBannerListBinding bind(@NonNull View rootView) {
    // Tracks the id being tried, so the message after a failed lookup names that view.
    int id;
    missingId: {
      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.vCustomHeader;
      CustomHeader vCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (vCustomHeader == null) {
        break missingId;
      }

      id = R.id.v_title_bar_common;
      // Found as a plain View because it is handed on to TitleBarCommonBinding.bind rather than
      // stored directly.
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Delegates to the title bar's own bind, which runs only after all four ids here were found.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, and it is
      // reached only once every lookup has succeeded.
      return new FragmentWorkbenchAdminBannerCardBannerListBinding((LinearLayout) rootView,
          rvBanners, swipeLayout, vCustomHeader, binding_vTitleBarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
