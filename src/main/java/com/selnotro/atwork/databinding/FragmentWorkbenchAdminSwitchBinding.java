/*
 * Collects typed references to a FrameLayout, a LinearLayout, a ProgressBar, a
 * MaxHeightRecyclerView and two TextViews under a RelativeLayout root. bind finds the six children
 * in order, reuses the root as rlRoot, and builds the holder only when all six exist. Otherwise
 * the first absent child is named in a NullPointerException.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.recyclerview.MaxHeightRecyclerView;

public final class FragmentWorkbenchAdminSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContentRoot;

  /**
   * Only a reference: nothing in this class changes its visibility or progress, so that is left to
   * whoever holds the binding.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaxHeightRecyclerView rvWorkbenchList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so instances come only from bind, with every argument already found or equal to the
   * root.
   */
  private FragmentWorkbenchAdminSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llContentRoot,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlRoot,
      @NonNull MaxHeightRecyclerView rvWorkbenchList, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContentRoot = llContentRoot;
    this.pbLoading = pbLoading;
    this.rlRoot = rlRoot;
    this.rvWorkbenchList = rvWorkbenchList;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rlRoot equals rootView. A root that holds the
      // first three children but is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvWorkbenchList;
      MaxHeightRecyclerView rvWorkbenchList = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkbenchList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new FragmentWorkbenchAdminSwitchBinding((RelativeLayout) rootView, flContent,
          llContentRoot, pbLoading, rlRoot, rvWorkbenchList, tvCancel, tvSure);
    }
    // Only reached through a break. With rvWorkbenchList absent, for example, the lookups stop
    // there, and tvCancel and tvSure are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
