/*
 * Binds a card layout with a LinearLayout root that holds a title view and a RecyclerView list.
 * inflate creates the tree and hands it to bind. bind resolves the two children by id and returns
 * a binding only if both exist; otherwise it throws with the resource name of the first missing
 * id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCommonTitleView;

@SuppressWarnings("unused")
public final class ComponentWorkbenchAppContainerCard1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  private ComponentWorkbenchAppContainerCard1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvList,
      @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvList = rvList;
    this.vWorkbenchCommonTitleView = vWorkbenchCommonTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchAppContainerCard1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent supplies layout params only. The explicit
    // addView below attaches the root once and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_app_container_card_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchAppContainerCard1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRoot is the root itself, taken by cast rather than by lookup, so it cannot be missing
      // and it equals getRoot(). A root that is not a LinearLayout throws ClassCastException here,
      // before id is first assigned.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCommonTitleView;
      WorkbenchCommonTitleView vWorkbenchCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCommonTitleView == null) {
        break missingId;
      }

      return new ComponentWorkbenchAppContainerCard1Binding((LinearLayout) rootView, llRoot, rvList,
          vWorkbenchCommonTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
