/*
 * Holds typed references to the paged shortcut card: a title view, a content area with a
 * wrap-content-height ViewPager of card pages, and a row for gallery points. All sit under a
 * RelativeLayout root that is also exposed as rlRoot. inflate builds the tree detached and
 * optionally attaches it, and bind resolves each child by id, throwing with the name of the first
 * missing one.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.viewPager.WrapContentHeightViewPager;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCommonTitleView;

public final class ComponentWorkbenchShortcutCard1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGalleryPoint;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as the root from getRoot; bind assigns it from rootView, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  @NonNull
  public final WrapContentHeightViewPager vpCardItems;

  private ComponentWorkbenchShortcutCard1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llGalleryPoint, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot,
      @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView,
      @NonNull WrapContentHeightViewPager vpCardItems) {
    this.rootView = rootView;
    this.llGalleryPoint = llGalleryPoint;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.vWorkbenchCommonTitleView = vWorkbenchCommonTitleView;
    this.vpCardItems = vpCardItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent on the next line only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_shortcut_card_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llGalleryPoint;
      LinearLayout llGalleryPoint = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryPoint == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root itself needs no lookup or null check. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.vWorkbenchCommonTitleView;
      WorkbenchCommonTitleView vWorkbenchCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCommonTitleView == null) {
        break missingId;
      }

      // vpCardItems is the last check, so it is reported only when every earlier lookup succeeded.
      id = R.id.vpCardItems;
      WrapContentHeightViewPager vpCardItems = ViewBindings.findChildViewById(rootView, id);
      if (vpCardItems == null) {
        break missingId;
      }

      return new ComponentWorkbenchShortcutCard1Binding((RelativeLayout) rootView, llGalleryPoint,
          rlContent, rlRoot, vWorkbenchCommonTitleView, vpCardItems);
    }
    // id still holds the id whose lookup returned null, so the message names that view, e.g.
    // package:id/rlContent when rlContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
