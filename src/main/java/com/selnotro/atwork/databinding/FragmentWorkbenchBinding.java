/*
 * Holds typed references to the views of a workbench layout whose root is a RelativeLayout, so
 * callers reach its children through fields instead of repeated id lookups. The static bind method
 * takes an already inflated root, resolves each required child by resource id in a fixed order,
 * and hands them all to the private constructor, so every instance has all of its fields set. If a
 * child is missing, no instance is made and a NullPointerException naming that id is thrown. The
 * root is kept privately and returned from getRoot, and rlRoot holds that same root object.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout.CustomHeader;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCustomTextOrIconView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorkbenchBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reachable only through getRoot; bind sets it by casting the view
   * it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkbenchGuide;

  /**
   * Not a separate child: bind assigns the root view itself here, so rlRoot and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final MediumBoldTextView tvWorkbenchTitle;

  @NonNull
  public final CustomHeader vCustomHeader;

  @NonNull
  public final View vFakeStatusbar;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight2;

  private FragmentWorkbenchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkbenchGuide, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvCards,
      @NonNull SmartRefreshLayout swipeLayout, @NonNull MediumBoldTextView tvWorkbenchTitle,
      @NonNull CustomHeader vCustomHeader, @NonNull View vFakeStatusbar,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight2) {
    this.rootView = rootView;
    this.ivWorkbenchGuide = ivWorkbenchGuide;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.rvCards = rvCards;
    this.swipeLayout = swipeLayout;
    this.tvWorkbenchTitle = tvWorkbenchTitle;
    this.vCustomHeader = vCustomHeader;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vWorkbenchCustomTextOrIconViewRight1 = vWorkbenchCustomTextOrIconViewRight1;
    this.vWorkbenchCustomTextOrIconViewRight2 = vWorkbenchCustomTextOrIconViewRight2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order and stop at the first null, so only the first absent view is
   * reported; with both rvCards and swipeLayout absent, the message names rvCards. A root that is
   * not a RelativeLayout throws ClassCastException at the cast instead.
   */
  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // The labelled block lets each failed lookup skip the return and fall through to the error
    // code, with id still holding the id that failed.
    missingId: {
      id = R.id.ivWorkbenchGuide;
      ImageView ivWorkbenchGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkbenchGuide == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no null check and leaves id
      // unchanged.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvWorkbenchTitle;
      MediumBoldTextView tvWorkbenchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkbenchTitle == null) {
        break missingId;
      }

      id = R.id.vCustomHeader;
      CustomHeader vCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (vCustomHeader == null) {
        break missingId;
      }

      id = R.id.vFakeStatusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconViewRight1;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconViewRight1 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconViewRight2;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconViewRight2 == null) {
        break missingId;
      }

      return new FragmentWorkbenchBinding((RelativeLayout) rootView, ivWorkbenchGuide, rlRoot, rlTop,
          rvCards, swipeLayout, tvWorkbenchTitle, vCustomHeader, vFakeStatusbar,
          vWorkbenchCustomTextOrIconViewRight1, vWorkbenchCustomTextOrIconViewRight2);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, of the
    // form package:id/name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
