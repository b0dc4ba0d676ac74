/*
 * Holds typed references to the views of a workbench app-container entry layout rooted in a
 * RelativeLayout. The static bind method looks up each required child by ID in a fixed order, uses
 * the root itself as rlRoot, and passes all the views to the private constructor. If a child is
 * missing, binding ends with a NullPointerException naming that ID, so a returned binding has
 * every field non-null.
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
import com.selnotro.atwork.modules.workbench.component.WorkbenchMoreSolutionsView;

public final class FragmentWorkbenchAdminAppContainerModifyEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Not found by ID: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaxHeightRecyclerView rvEntries;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WorkbenchMoreSolutionsView vMoreSolutions;

  /**
   * Private so that bind is the only caller. The parameter order must match the argument list in
   * bind, since tvCancel, tvSure and tvTip share the TextView type and a swap would compile.
   */
  private FragmentWorkbenchAdminAppContainerModifyEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llContentRoot,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlRoot,
      @NonNull MaxHeightRecyclerView rvEntries, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTip, @NonNull WorkbenchMoreSolutionsView vMoreSolutions) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContentRoot = llContentRoot;
    this.pbLoading = pbLoading;
    this.rlRoot = rlRoot;
    this.rvEntries = rvEntries;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.vMoreSolutions = vMoreSolutions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminAppContainerModifyEntryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: each failed check breaks past the return to the error
    // code, with id still naming the lookup that failed.
    missingId: {
      // Lookups run in this order, so only the first missing ID is reported. For example, if both
      // pbLoading and tvTip are absent, the error names pbLoading.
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

      // No lookup here; the root serves as rlRoot. This cast throws ClassCastException if the root
      // is not a RelativeLayout, after the three lookups above have already succeeded.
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vMoreSolutions;
      WorkbenchMoreSolutionsView vMoreSolutions = ViewBindings.findChildViewById(rootView, id);
      if (vMoreSolutions == null) {
        break missingId;
      }

      // The second cast of the root yields the same object as rlRoot, stored as rootView for
      // getRoot.
      return new FragmentWorkbenchAdminAppContainerModifyEntryBinding((RelativeLayout) rootView,
          flContent, llContentRoot, pbLoading, rlRoot, rvEntries, tvCancel, tvSure, tvTip,
          vMoreSolutions);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
