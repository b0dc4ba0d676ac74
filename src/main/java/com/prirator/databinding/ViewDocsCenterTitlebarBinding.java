/*
 * Wraps a RelativeLayout root and twelve of its child views as final fields. Two of them use the
 * custom types W6sIconicImageView and MediumBoldTextView and are typed as those classes rather
 * than as plain views. bind looks up each child by resource ID in a fixed order, stops at the
 * first one not found, and throws a NullPointerException naming it. When all are found, it passes
 * them to the private constructor and casts the root.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

/**
 * Fields are assigned once and never change, and bind guarantees that none of them is null.
 */
public final class ViewDocsCenterTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDocsMore;

  @NonNull
  public final W6sIconicImageView ivSubTitle;

  @NonNull
  public final ImageView ivTransferList;

  @NonNull
  public final LinearLayout llDocsTitleRightLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vFakeStatusbar;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final ImageView viewMoreRedDot;

  @NonNull
  public final ImageView viewRedDot;

  /**
   * Private so the null checks in bind cannot be skipped; it only stores its arguments.
   */
  private ViewDocsCenterTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDocsMore, @NonNull W6sIconicImageView ivSubTitle,
      @NonNull ImageView ivTransferList, @NonNull LinearLayout llDocsTitleRightLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvSubTitle,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vFakeStatusbar, @NonNull View vLineBottom,
      @NonNull ImageView viewMoreRedDot, @NonNull ImageView viewRedDot) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDocsMore = ivDocsMore;
    this.ivSubTitle = ivSubTitle;
    this.ivTransferList = ivTransferList;
    this.llDocsTitleRightLayout = llDocsTitleRightLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vLineBottom = vLineBottom;
    this.viewMoreRedDot = viewMoreRedDot;
    this.viewRedDot = viewRedDot;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout, and the cast runs only after all twelve lookups succeed. A
   * child whose ID matches but whose class differs from the declared field type fails with a
   * ClassCastException at its assignment, not with the missing-view message.
   */
  @NonNull
  public static ViewDocsCenterTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every null check share one error path. A break leaves id set to the
    // ID that failed, and the return inside is reached only when all views exist.
    missingId: {
      id = com.prirator.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.prirator.R.id.iv_docs_more;
      ImageView ivDocsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDocsMore == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to W6sIconicImageView on assignment;
      // the same holds for MediumBoldTextView below.
      id = com.prirator.R.id.iv_sub_title;
      W6sIconicImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = com.prirator.R.id.iv_transfer_list;
      ImageView ivTransferList = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferList == null) {
        break missingId;
      }

      id = com.prirator.R.id.ll_docs_title_right_layout;
      LinearLayout llDocsTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDocsTitleRightLayout == null) {
        break missingId;
      }

      id = com.prirator.R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.prirator.R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = com.prirator.R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = com.prirator.R.id.view_more_red_dot;
      ImageView viewMoreRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreRedDot == null) {
        break missingId;
      }

      id = com.prirator.R.id.view_red_dot;
      ImageView viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new ViewDocsCenterTitlebarBinding((RelativeLayout) rootView, ivBack, ivDocsMore,
          ivSubTitle, ivTransferList, llDocsTitleRightLayout, titleLayout, tvSubTitle, tvTitle,
          vFakeStatusbar, vLineBottom, viewMoreRedDot, viewRedDot);
    }
    // Runs only after a break. For example, a missing view_red_dot leaves id equal to
    // R.id.view_red_dot, and getResourceName turns it into the package:type/entry name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
