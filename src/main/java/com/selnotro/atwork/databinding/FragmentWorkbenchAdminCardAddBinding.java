/*
 * Binds a layout rooted in a RelativeLayout that holds a content LinearLayout, a RecyclerView and
 * three text views, giving each a typed, non-null field. bind resolves five ids in a fixed order
 * and returns a binding only when all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentWorkbenchAdminCardAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRootContent;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rather than by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that only bind, after its null checks, can build instances.
   */
  private FragmentWorkbenchAdminCardAddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRootContent, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvCards, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llRootContent = llRootContent;
    this.rlRoot = rlRoot;
    this.rvCards = rvCards;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminCardAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llRootContent;
      LinearLayout llRootContent = ViewBindings.findChildViewById(rootView, id);
      if (llRootContent == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a RelativeLayout, but only after
      // llRootContent was found, so a missing llRootContent is reported first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentWorkbenchAdminCardAddBinding((RelativeLayout) rootView, llRootContent,
          rlRoot, rvCards, tvCancel, tvSure, tvTip);
    }
    // id still holds the last id tried. For example, if only the tip text view was absent, it is
    // R.id.tvTip, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
