/*
 * Binds the list and title views of the component_workbench_list_card_0 layout, whose root is a
 * LinearLayout, to typed final fields. inflate builds the layout and passes it to bind. bind looks
 * up the RecyclerView and then the title view, and throws on the first missing one. The binding is
 * returned only when both views are found.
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

public final class ComponentWorkbenchListCard0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  private ComponentWorkbenchListCard0Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList,
      @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vWorkbenchCommonTitleView = vWorkbenchCommonTitleView;
  }

  /**
   * Returns the LinearLayout root, not a RelativeLayout as in the item bindings.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null when attachToParent is true, because addView is called on it.
   * Otherwise the view is returned detached.
   */
  @NonNull
  public static ComponentWorkbenchListCard0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_workbench_list_card_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With two lookups, the failing id is either R.id.rvList, when the list is absent, or
   * R.id.vWorkbenchCommonTitleView, when only the title view is absent. The variable id keeps
   * whichever was tried last.
   */
  @NonNull
  public static ComponentWorkbenchListCard0Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ComponentWorkbenchListCard0Binding((LinearLayout) rootView, rvList,
          vWorkbenchCommonTitleView);
    }
    // Runs only after a break and names the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
