/*
 * Gives typed access to the component_workbench_news_card_list layout. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind finds the required RecyclerView
 * and WorkbenchCommonTitleView below a LinearLayout root and returns an immutable holder. It
 * throws a NullPointerException naming the first view it cannot find.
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

public final class ComponentWorkbenchNewsCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView found by rvList; nothing here configures its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final WorkbenchCommonTitleView vWorkbenchCommonTitleView;

  private ComponentWorkbenchNewsCardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull WorkbenchCommonTitleView vWorkbenchCommonTitleView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.vWorkbenchCommonTitleView = vWorkbenchCommonTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchNewsCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params without attaching. The manual addView then requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_workbench_news_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchNewsCardListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      // The lookup order is rvList, then the title view, and the first null ends it. If both are
      // absent, only rvList appears in the message.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
      if (rvList == null) {
        id = R.id.rvList;
        break missingId;
      }

      // The generic result is cast to the assigned type, so a view with this id of another class
      // fails with ClassCastException rather than a missing-view error.
      WorkbenchCommonTitleView vWorkbenchCommonTitleView = ViewBindings.findChildViewById(rootView, R.id.vWorkbenchCommonTitleView);
      if (vWorkbenchCommonTitleView == null) {
        id = R.id.vWorkbenchCommonTitleView;
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws at this cast.
      return new ComponentWorkbenchNewsCardListBinding((LinearLayout) rootView, rvList,
          vWorkbenchCommonTitleView);
    }
    // Reached only after a break. The id becomes a full name such as
    // package:id/vWorkbenchCommonTitleView for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
