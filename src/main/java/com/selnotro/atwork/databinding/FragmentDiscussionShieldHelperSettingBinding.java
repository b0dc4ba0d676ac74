/*
 * Binds the views of a LinearLayout-rooted layout to typed final fields: two W6sIconicImageView
 * icons, two RelativeLayout rows, two TextViews and an included title bar. bind looks each one up
 * by resource id in field order, wraps the title bar subtree in a TitleBarCommonBinding, and
 * builds the instance through the private constructor. The first lookup that returns null ends
 * bind with a NullPointerException carrying that view's resource name. getRoot returns the view
 * given to bind.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

/**
 * Instances are fixed holders; to work with a different inflated tree, call bind again on that
 * tree's root.
 */
public final class FragmentDiscussionShieldHelperSettingBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so the cast in bind fails with ClassCastException when handed any
   * other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final W6sIconicImageView ivCloseDiscussionShieldHelper;

  @NonNull
  public final W6sIconicImageView ivOpenDiscussionShieldHelper;

  /**
   * The lookup is generic, so if the layout element is not a RelativeLayout, the mismatch shows up
   * as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout llCloseDiscussionShieldHelper;

  @NonNull
  public final RelativeLayout llOpenDiscussionShieldHelper;

  @NonNull
  public final TextView tvCloseDiscussionShieldHelper;

  @NonNull
  public final TextView tvOpenDiscussionShieldHelper;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentDiscussionShieldHelperSettingBinding(@NonNull LinearLayout rootView,
      @NonNull W6sIconicImageView ivCloseDiscussionShieldHelper,
      @NonNull W6sIconicImageView ivOpenDiscussionShieldHelper,
      @NonNull RelativeLayout llCloseDiscussionShieldHelper,
      @NonNull RelativeLayout llOpenDiscussionShieldHelper,
      @NonNull TextView tvCloseDiscussionShieldHelper,
      @NonNull TextView tvOpenDiscussionShieldHelper, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.ivCloseDiscussionShieldHelper = ivCloseDiscussionShieldHelper;
    this.ivOpenDiscussionShieldHelper = ivOpenDiscussionShieldHelper;
    this.llCloseDiscussionShieldHelper = llCloseDiscussionShieldHelper;
    this.llOpenDiscussionShieldHelper = llOpenDiscussionShieldHelper;
    this.tvCloseDiscussionShieldHelper = tvCloseDiscussionShieldHelper;
    this.tvOpenDiscussionShieldHelper = tvOpenDiscussionShieldHelper;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in the same order as the fields, and that order decides which id is reported
   * when several views are missing.
   */
  @NonNull
  public static FragmentDiscussionShieldHelperSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any failed check skips the return and falls through to the exception below, so
    // no further lookups run after the first miss.
    missingId: {
      id = R.id.ivCloseDiscussionShieldHelper;
      W6sIconicImageView ivCloseDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDiscussionShieldHelper == null) {
        break missingId;
      }

      id = R.id.ivOpenDiscussionShieldHelper;
      W6sIconicImageView ivOpenDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDiscussionShieldHelper == null) {
        break missingId;
      }

      id = R.id.llCloseDiscussionShieldHelper;
      RelativeLayout llCloseDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (llCloseDiscussionShieldHelper == null) {
        break missingId;
      }

      id = R.id.llOpenDiscussionShieldHelper;
      RelativeLayout llOpenDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDiscussionShieldHelper == null) {
        break missingId;
      }

      id = R.id.tvCloseDiscussionShieldHelper;
      TextView tvCloseDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDiscussionShieldHelper == null) {
        break missingId;
      }

      id = R.id.tvOpenDiscussionShieldHelper;
      TextView tvOpenDiscussionShieldHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDiscussionShieldHelper == null) {
        break missingId;
      }

      // Found as a plain View and then handed to TitleBarCommonBinding.bind, which resolves the
      // title bar's own children.
      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast assumes the root is a LinearLayout, matching the rootView field's declared type.
      return new FragmentDiscussionShieldHelperSettingBinding((LinearLayout) rootView,
          ivCloseDiscussionShieldHelper, ivOpenDiscussionShieldHelper, llCloseDiscussionShieldHelper,
          llOpenDiscussionShieldHelper, tvCloseDiscussionShieldHelper,
          tvOpenDiscussionShieldHelper, binding_vTitleBar);
    }
    // Reached only after a break, so id is the failing lookup's id. With only
    // tvOpenDiscussionShieldHelper missing, six ids are assigned, five lookups succeed, and the
    // message names that sixth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
