/*
 * Binds a card layout under a RelativeLayout root: a title view, a content area, a
 * wrap-content-height pager and a row of gallery points. inflate builds the tree and delegates to
 * bind. bind finds four children by id and returns a binding, or throws with the resource name of
 * the first missing id.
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

@SuppressWarnings("unused")
public final class ComponentWorkbenchAppContainerCard0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGalleryPoint;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  @NonNull
  public final WrapContentHeightViewPager vpCardItems;

  private ComponentWorkbenchAppContainerCard0Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llGalleryPoint, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView,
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
  public static ComponentWorkbenchAppContainerCard0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching, so layout params come from parent.
    // When requested, attaching is done once here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_app_container_card_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchAppContainerCard0Binding bind(@NonNull View rootView) {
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

      // rlRoot is the root view itself rather than a looked-up child, so it needs no null check,
      // and rlRoot and getRoot() return the same object. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id is reassigned only for looked-up views. If this lookup fails, the reported id is
      // vWorkbenchCommonTitleView even though the rlRoot step came between.
      id = R.id.vWorkbenchCommonTitleView;
      WorkbenchCommonTitleView vWorkbenchCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCommonTitleView == null) {
        break missingId;
      }

      id = R.id.vpCardItems;
      WrapContentHeightViewPager vpCardItems = ViewBindings.findChildViewById(rootView, id);
      if (vpCardItems == null) {
        break missingId;
      }

      return new ComponentWorkbenchAppContainerCard0Binding((RelativeLayout) rootView,
          llGalleryPoint, rlContent, rlRoot, vWorkbenchCommonTitleView, vpCardItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
