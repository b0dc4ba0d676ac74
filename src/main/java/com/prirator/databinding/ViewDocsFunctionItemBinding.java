/*
 * Wraps a RelativeLayout root and three child views, two W6sIconicImageView and one TextView,
 * which bind looks up by resource ID.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ViewDocsFunctionItemBinding implements ViewBinding {
  /**
   * Set once by the constructor; bind makes sure it and every child field are non-null.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final W6sIconicImageView cbFilterMode;

  @NonNull
  public final W6sIconicImageView cbSelectMode;

  @NonNull
  public final TextView tvSort;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ViewDocsFunctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull W6sIconicImageView cbFilterMode, @NonNull W6sIconicImageView cbSelectMode,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.cbFilterMode = cbFilterMode;
    this.cbSelectMode = cbSelectMode;
    this.tvSort = tvSort;
  }

  /**
   * Returns the root given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks each lookup right after it and throws a NullPointerException naming the resource of the
   * first missing ID, so a missing cb_select_mode stops the method before tv_sort is looked up.
   * rootView must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ViewDocsFunctionItemBinding bind(@NonNull View rootView) {
    // id is reused for each lookup, and getResourceName is called only on the failure path to
    // build the message.
    int id = com.prirator.R.id.cb_filter_mode;
    W6sIconicImageView cbFilterMode = ViewBindings.findChildViewById(rootView, id);
    if (cbFilterMode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = com.prirator.R.id.cb_select_mode;
    W6sIconicImageView cbSelectMode = ViewBindings.findChildViewById(rootView, id);
    if (cbSelectMode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = com.prirator.R.id.tv_sort;
    TextView tvSort = ViewBindings.findChildViewById(rootView, id);
    if (tvSort == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewDocsFunctionItemBinding((RelativeLayout) rootView, cbFilterMode, cbSelectMode,
        tvSort);
  }
}
