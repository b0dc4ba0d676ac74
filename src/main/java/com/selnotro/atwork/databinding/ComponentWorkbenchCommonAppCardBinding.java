/*
 * Binds the common-app card layout, whose root is a RelativeLayout, exposing the root along with
 * an app-group view and a title view. inflate creates the layout and defers to bind, which finds
 * the two children and fails with the name of the first one that is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.app.component.AppGroupItemView;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCommonTitleView;

public final class ComponentWorkbenchCommonAppCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, obtained by casting rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rvRoot;

  @NonNull
  public final AppGroupItemView vCommonApps;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  private ComponentWorkbenchCommonAppCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rvRoot, @NonNull AppGroupItemView vCommonApps,
      @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView) {
    this.rootView = rootView;
    this.rvRoot = rvRoot;
    this.vCommonApps = vCommonApps;
    this.vWorkbenchCommonTitleView = vWorkbenchCommonTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCommonAppCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the new root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_workbench_common_app_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchCommonAppCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The root itself serves as rvRoot, so a root that is not a RelativeLayout fails here with
      // ClassCastException before any child lookup.
      RelativeLayout rvRoot = (RelativeLayout) rootView;

      // Lookups run in this order, so when both children are absent the error names vCommonApps.
      id = R.id.vCommonApps;
      AppGroupItemView vCommonApps = ViewBindings.findChildViewById(rootView, id);
      if (vCommonApps == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCommonTitleView;
      WorkbenchCommonTitleView vWorkbenchCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCommonTitleView == null) {
        break missingId;
      }

      return new ComponentWorkbenchCommonAppCardBinding((RelativeLayout) rootView, rvRoot,
          vCommonApps, vWorkbenchCommonTitleView);
    }
    // Every break follows an assignment to id, which is what lets this line read it;
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
