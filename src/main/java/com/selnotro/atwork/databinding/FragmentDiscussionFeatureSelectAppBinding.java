/*
 * Gives typed access to a RelativeLayout-rooted layout with the same set of ids as the entry-list
 * binding: a content frame, a loading indicator, a height-capped entry list, and cancel and
 * confirm text views. The static bind method checks each id in a fixed order. It either builds the
 * instance through the private constructor or throws naming the missing view, so callers never see
 * a null field.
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

public final class FragmentDiscussionFeatureSelectAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Refers to the root view, not to a separate child; getRoot and this field return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaxHeightRecyclerView rvEntries;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, and reached only from bind once every argument is known to be non-null.
   */
  private FragmentDiscussionFeatureSelectAppBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llContentRoot,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlRoot,
      @NonNull MaxHeightRecyclerView rvEntries, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContentRoot = llContentRoot;
    this.pbLoading = pbLoading;
    this.rlRoot = rlRoot;
    this.rvEntries = rvEntries;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionFeatureSelectAppBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with id naming that view.
    int id;
    // Checks run top to bottom and stop at the first miss. For example, if llContentRoot is
    // absent, id holds R.id.llContentRoot when the block is left, and rvEntries, tvCancel and
    // tvSure are not looked up.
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

      // The root carries this id, so it is taken by cast and can only fail, with
      // ClassCastException, if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvEntries;
      MaxHeightRecyclerView rvEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvEntries == null) {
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

      return new FragmentDiscussionFeatureSelectAppBinding((RelativeLayout) rootView, flContent,
          llContentRoot, pbLoading, rlRoot, rvEntries, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the full resource name, so the message identifies which id failed to resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
