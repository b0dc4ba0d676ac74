/*
 * Collects typed references to a LinearLayout, a MaxHeightRecyclerView and two TextViews under a
 * RelativeLayout root. bind searches for the four children in order, takes the root itself as
 * rlRoot, and builds the holder only when all four exist. Otherwise the first missing child is
 * named in a NullPointerException.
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
import com.velbevan.workplus.ui.component.recyclerview.MaxHeightRecyclerView;

public final class FragmentWorkbenchAdminCardSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * A view with this id that is not a MaxHeightRecyclerView passes the null check but makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final MaxHeightRecyclerView rvCards;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private FragmentWorkbenchAdminCardSortBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContentRoot, @NonNull RelativeLayout rlRoot,
      @NonNull MaxHeightRecyclerView rvCards, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llContentRoot = llContentRoot;
    this.rlRoot = rlRoot;
    this.rvCards = rvCards;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminCardSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rlRoot is the object getRoot returns; a root that is
      // not a RelativeLayout fails here after llContentRoot was found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvCards;
      MaxHeightRecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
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

      return new FragmentWorkbenchAdminCardSortBinding((RelativeLayout) rootView, llContentRoot,
          rlRoot, rvCards, tvCancel, tvSure);
    }
    // Only reached through a break. For example, with tvSure absent, id still holds R.id.tvSure
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
