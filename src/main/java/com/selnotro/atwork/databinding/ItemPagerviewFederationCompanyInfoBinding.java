/*
 * Wraps a layout whose only view is a LinearLayout, returned as the root and also exposed as
 * tabItemLayout. inflate creates it from the layout resource, and bind wraps an existing one
 * without any child lookups.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;

public final class ItemPagerviewFederationCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabItemLayout;

  private ItemPagerviewFederationCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabItemLayout) {
    this.rootView = rootView;
    this.tabItemLayout = tabItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerviewFederationCompanyInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation but is not attached to yet. addView below
    // does that, and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pagerview_federation_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerviewFederationCompanyInfoBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test turns a null
    // argument into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout tabItemLayout = (LinearLayout) rootView;

    return new ItemPagerviewFederationCompanyInfoBinding((LinearLayout) rootView, tabItemLayout);
  }
}
