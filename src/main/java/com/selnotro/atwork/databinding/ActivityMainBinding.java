/*
 * Holds typed references to the main screen, whose root is a DrawerLayout containing a coordinator
 * content area, a floating action button with an included bottom pop-up layout, a home tab bar, a
 * view pager, an update notice with logo, text and cancel icon, and a federation view. inflate
 * expands the main layout and forwards its root to bind. bind checks eleven child ids in a fixed
 * order and assembles the holder only when all of them are present. The drawer itself is not
 * looked up but taken from the root, so getRoot and dlMainRoot return the same object.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.viewPager.CustomViewPager;
import com.selnotro.atwork.modules.federation.component.FederationsView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout clMainContent;

  /**
   * Same instance as rootView; there is no separate drawer lookup.
   */
  @NonNull
  public final DrawerLayout dlMainRoot;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final LinearLayout homeTabLayout;

  @NonNull
  public final ImageView ivUpdateCancel;

  @NonNull
  public final ImageView ivUpdateLogo;

  @NonNull
  public final CustomViewPager mainViewpager;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlUpdateNotice;

  @NonNull
  public final MediumBoldTextView tvUpdateNotice;

  /**
   * Binding of the included bottom pop-up layout, not the included view itself.
   */
  @NonNull
  public final LayoutFabBottomPopBinding vFabMainBottomPop;

  @NonNull
  public final FederationsView vFederation;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout clMainContent, @NonNull DrawerLayout dlMainRoot,
      @NonNull FloatingActionButton fabMain, @NonNull LinearLayout homeTabLayout,
      @NonNull ImageView ivUpdateCancel, @NonNull ImageView ivUpdateLogo,
      @NonNull CustomViewPager mainViewpager, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlUpdateNotice, @NonNull MediumBoldTextView tvUpdateNotice,
      @NonNull LayoutFabBottomPopBinding vFabMainBottomPop, @NonNull FederationsView vFederation) {
    this.rootView = rootView;
    this.clMainContent = clMainContent;
    this.dlMainRoot = dlMainRoot;
    this.fabMain = fabMain;
    this.homeTabLayout = homeTabLayout;
    this.ivUpdateCancel = ivUpdateCancel;
    this.ivUpdateLogo = ivUpdateLogo;
    this.mainViewpager = mainViewpager;
    this.rlContent = rlContent;
    this.rlUpdateNotice = rlUpdateNotice;
    this.tvUpdateNotice = tvUpdateNotice;
    this.vFabMainBottomPop = vFabMainBottomPop;
    this.vFederation = vFederation;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the returned root is part of no hierarchy until the caller adds it,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the parent's layout params; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it naming the first absent view. A
    // layout lacking fab_main, for example, exits with id set to R.id.fab_main, and the later
    // views are never searched.
    int id;
    missingId: {
      id = R.id.cl_main_content;
      CoordinatorLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }
      // The root is cast here, as soon as cl_main_content has been found, so a root that is not a
      // DrawerLayout throws ClassCastException even when every child is present.
      DrawerLayout dlMainRoot = (DrawerLayout) rootView;

      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }
      id = R.id.home_tab_layout;
      LinearLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }
      id = R.id.iv_update_cancel;
      ImageView ivUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateCancel == null) {
        break missingId;
      }
      id = R.id.iv_update_logo;
      ImageView ivUpdateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLogo == null) {
        break missingId;
      }
      id = R.id.main_viewpager;
      CustomViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }
      id = R.id.rl_update_notice;
      RelativeLayout rlUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateNotice == null) {
        break missingId;
      }
      id = R.id.tv_update_notice;
      MediumBoldTextView tvUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNotice == null) {
        break missingId;
      }
      id = R.id.v_fab_main_bottom_pop;
      View vFabMainBottomPop = ViewBindings.findChildViewById(rootView, id);
      if (vFabMainBottomPop == null) {
        break missingId;
      }
      // The included pop-up gets its own binding here; its fields are then reached through
      // vFabMainBottomPop.
      LayoutFabBottomPopBinding binding_vFabMainBottomPop = LayoutFabBottomPopBinding.bind(vFabMainBottomPop);
      id = R.id.v_federation;
      FederationsView vFederation = ViewBindings.findChildViewById(rootView, id);
      if (vFederation == null) {
        break missingId;
      }
      return new ActivityMainBinding((DrawerLayout) rootView, clMainContent, dlMainRoot, fabMain,
          homeTabLayout, ivUpdateCancel, ivUpdateLogo, mainViewpager, rlContent, rlUpdateNotice,
          tvUpdateNotice, binding_vFabMainBottomPop, vFederation);
    }
    // The id must exist in the view's resources for getResourceName to succeed; the resulting
    // package-qualified name, such as one ending in id/fab_main, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
