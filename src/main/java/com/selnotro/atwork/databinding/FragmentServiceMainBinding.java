/*
 * Binds the service main layout: a LinearLayout root with a tab strip, an app bar, a view pager
 * and two included sections. inflate builds the tree from R.layout.fragment_service_main and
 * passes it to bind. bind finds each child by id in order and wraps the two included roots in
 * their own binding types before constructing the instance. A missing child stops binding with an
 * exception naming that id, so no field is left unset.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentServiceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tbServiceMain;

  @NonNull
  public final AppBarLayout vAppBar;

  /**
   * The included title bar is exposed through its own binding rather than as a raw view, so its
   * children are reached as fields of vTitleBar.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  @NonNull
  public final ViewServiceMainTopBinding vTopView;

  @NonNull
  public final ViewPager vpServiceHistoryMessages;

  private FragmentServiceMainBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tbServiceMain, @NonNull AppBarLayout vAppBar,
      @NonNull TitleBarCommonBinding vTitleBar, @NonNull ViewServiceMainTopBinding vTopView,
      @NonNull ViewPager vpServiceHistoryMessages) {
    this.rootView = rootView;
    this.tbServiceMain = tbServiceMain;
    this.vAppBar = vAppBar;
    this.vTitleBar = vTitleBar;
    this.vTopView = vTopView;
    this.vpServiceHistoryMessages = vpServiceHistoryMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_service_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tbServiceMain;
      TabLayout tbServiceMain = ViewBindings.findChildViewById(rootView, id);
      if (tbServiceMain == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarLayout vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The included root is wrapped as soon as it is found, before the lookups for vTopView and
      // vpServiceHistoryMessages run.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      id = R.id.vTopView;
      View vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }
      ViewServiceMainTopBinding binding_vTopView = ViewServiceMainTopBinding.bind(vTopView);

      id = R.id.vpServiceHistoryMessages;
      ViewPager vpServiceHistoryMessages = ViewBindings.findChildViewById(rootView, id);
      if (vpServiceHistoryMessages == null) {
        break missingId;
      }

      // The cast means bind expects the layout's own LinearLayout root, not one of its children.
      return new FragmentServiceMainBinding((LinearLayout) rootView, tbServiceMain, vAppBar,
          binding_vTitleBar, binding_vTopView, vpServiceHistoryMessages);
    }
    // For example, when vTopView is absent, id names it here, and the title bar binding built just
    // before is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
