/*
 * Collects typed references to one ImageView, two LinearLayouts, a RecyclerView and four
 * TextViews, plus the RelativeLayout root. bind resolves the eight children in a fixed order,
 * reuses the root for rlRoot, and constructs the holder only when every lookup found a view. The
 * first absent child stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentWorkbenchAdminSetScopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as R.id.ivhandleScope, so the view's id in the layout must keep this exact spelling,
   * including the lowercase h.
   */
  @NonNull
  public final ImageView ivhandleScope;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final LinearLayout llSetScopePartGuide;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Declared as the androidx RecyclerView, so bind accepts any view of that class or a subclass
   * under this id.
   */
  @NonNull
  public final RecyclerView rvRangeSelect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvScopeAll;

  @NonNull
  public final TextView tvScopePart;

  @NonNull
  public final TextView tvSure;

  /**
   * Private and positional: tvCancel, tvScopeAll, tvScopePart and tvSure are all TextViews, so
   * swapping two of them here would compile and quietly bind the wrong views.
   */
  private FragmentWorkbenchAdminSetScopeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivhandleScope, @NonNull LinearLayout llContentRoot,
      @NonNull LinearLayout llSetScopePartGuide, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvRangeSelect, @NonNull TextView tvCancel, @NonNull TextView tvScopeAll,
      @NonNull TextView tvScopePart, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivhandleScope = ivhandleScope;
    this.llContentRoot = llContentRoot;
    this.llSetScopePartGuide = llSetScopePartGuide;
    this.rlRoot = rlRoot;
    this.rvRangeSelect = rvRangeSelect;
    this.tvCancel = tvCancel;
    this.tvScopeAll = tvScopeAll;
    this.tvScopePart = tvScopePart;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminSetScopeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.ivhandleScope;
      ImageView ivhandleScope = ViewBindings.findChildViewById(rootView, id);
      if (ivhandleScope == null) {
        break missingId;
      }

      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.llSetScopePartGuide;
      LinearLayout llSetScopePartGuide = ViewBindings.findChildViewById(rootView, id);
      if (llSetScopePartGuide == null) {
        break missingId;
      }

      // No id is assigned before this cast because the step cannot break out. A root that is not a
      // RelativeLayout throws ClassCastException here once the first three children have been
      // found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvRangeSelect;
      RecyclerView rvRangeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvRangeSelect == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvScopeAll;
      TextView tvScopeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvScopeAll == null) {
        break missingId;
      }

      id = R.id.tvScopePart;
      TextView tvScopePart = ViewBindings.findChildViewById(rootView, id);
      if (tvScopePart == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new FragmentWorkbenchAdminSetScopeBinding((RelativeLayout) rootView, ivhandleScope,
          llContentRoot, llSetScopePartGuide, rlRoot, rvRangeSelect, tvCancel, tvScopeAll,
          tvScopePart, tvSure);
    }
    // Reached only through a break, so id holds the id whose lookup returned null, for example
    // R.id.tvScopePart when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
