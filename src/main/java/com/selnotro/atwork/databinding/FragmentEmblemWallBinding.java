/*
 * Builds typed references to the fragment_emblem_wall layout: fifteen required children under a
 * RelativeLayout root, including a Material TabLayout and a CustomViewPager. bind finds them in
 * declaration order and breaks out at the first missing id. It then converts that id to a resource
 * name for the NullPointerException. When every lookup succeeds, the root is cast and the private
 * constructor stores all fifteen, so a returned binding never has a null field. Both inflate
 * overloads create the tree first and then hand it to bind.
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

import com.google.android.material.tabs.TabLayout;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.CustomViewPager;

/**
 * Typed view references for the fragment_emblem_wall layout, whose root is a RelativeLayout.
 */
public final class FragmentEmblemWallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout root must stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivOrgSwitcher;

  @NonNull
  public final ImageView ivPortrait;

  /**
   * Looked up by R.id.myAvatar like the other ImageViews; its different naming style has no effect
   * on the lookup.
   */
  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final RelativeLayout rlAvatarPortraitTotal;

  @NonNull
  public final RelativeLayout rlEmblemEmpty;

  @NonNull
  public final RelativeLayout rlEmblemTotal;

  /**
   * A Material TabLayout; the view carrying R.id.tlEmblem must be that class or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final TabLayout tlEmblem;

  @NonNull
  public final TextView tvAvatarPortraitTotal;

  @NonNull
  public final TextView tvCurrentOrgName;

  @NonNull
  public final TextView tvEmblemTotal;

  @NonNull
  public final TextView tvMyName;

  /**
   * Declared only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vFakeStatusbar;

  /**
   * The view with R.id.vpEmblem must be a CustomViewPager; a plain view of another class fails the
   * assignment cast.
   */
  @NonNull
  public final CustomViewPager vpEmblem;

  /**
   * Argument order mirrors the lookup order in bind. Five ImageViews, three RelativeLayouts and
   * four TextViews share types, so a swap among them would compile unnoticed.
   */
  private FragmentEmblemWallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivEmblem, @NonNull ImageView ivOrgSwitcher, @NonNull ImageView ivPortrait, @NonNull ImageView myAvatar, @NonNull RelativeLayout rlAvatarPortraitTotal, @NonNull RelativeLayout rlEmblemEmpty, @NonNull RelativeLayout rlEmblemTotal, @NonNull TabLayout tlEmblem, @NonNull TextView tvAvatarPortraitTotal, @NonNull TextView tvCurrentOrgName, @NonNull TextView tvEmblemTotal, @NonNull TextView tvMyName, @NonNull View vFakeStatusbar, @NonNull CustomViewPager vpEmblem) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmblem = ivEmblem;
    this.ivOrgSwitcher = ivOrgSwitcher;
    this.ivPortrait = ivPortrait;
    this.myAvatar = myAvatar;
    this.rlAvatarPortraitTotal = rlAvatarPortraitTotal;
    this.rlEmblemEmpty = rlEmblemEmpty;
    this.rlEmblemTotal = rlEmblemTotal;
    this.tlEmblem = tlEmblem;
    this.tvAvatarPortraitTotal = tvAvatarPortraitTotal;
    this.tvCurrentOrgName = tvCurrentOrgName;
    this.tvEmblemTotal = tvEmblemTotal;
    this.tvMyName = tvMyName;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vpEmblem = vpEmblem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmblemWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmblemWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it only when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_emblem_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmblemWallBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      // Order matters for the error: if ivBack and vpEmblem are both absent, the exception names
      // ivBack, searched first.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.ivOrgSwitcher;
      ImageView ivOrgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgSwitcher == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatarPortraitTotal;
      RelativeLayout rlAvatarPortraitTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarPortraitTotal == null) {
        break missingId;
      }

      id = R.id.rlEmblemEmpty;
      RelativeLayout rlEmblemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmblemEmpty == null) {
        break missingId;
      }

      id = R.id.rlEmblemTotal;
      RelativeLayout rlEmblemTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlEmblemTotal == null) {
        break missingId;
      }

      id = R.id.tlEmblem;
      // The generic lookup result is cast to TabLayout at this assignment, so a view of another
      // class throws ClassCastException here.
      TabLayout tlEmblem = ViewBindings.findChildViewById(rootView, id);
      if (tlEmblem == null) {
        break missingId;
      }

      id = R.id.tvAvatarPortraitTotal;
      TextView tvAvatarPortraitTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarPortraitTotal == null) {
        break missingId;
      }

      id = R.id.tvCurrentOrgName;
      TextView tvCurrentOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOrgName == null) {
        break missingId;
      }

      id = R.id.tvEmblemTotal;
      TextView tvEmblemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemTotal == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = R.id.vpEmblem;
      // Last of the fifteen lookups; after it, only the return can run.
      CustomViewPager vpEmblem = ViewBindings.findChildViewById(rootView, id);
      if (vpEmblem == null) {
        break missingId;
      }
      // Casting the root here throws ClassCastException if the layout root is not a
      // RelativeLayout, even though every child was found.
      return new FragmentEmblemWallBinding((RelativeLayout) rootView, ivBack, ivEmblem, ivOrgSwitcher, ivPortrait, myAvatar, rlAvatarPortraitTotal, rlEmblemEmpty, rlEmblemTotal, tlEmblem, tvAvatarPortraitTotal, tvCurrentOrgName, tvEmblemTotal, tvMyName, vFakeStatusbar, vpEmblem);
    }
    // Example: a missing tvMyName leaves id at R.id.tvMyName, whose resource name is then put in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
