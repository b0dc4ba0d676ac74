/*
 * Wraps the category card layout, giving typed references to its tab strip, right-side area, two
 * custom text-or-icon views and height-adjusting pager. Callers either call inflate, which builds
 * the layout and hands the new root to bind, or pass an existing root straight to bind. bind looks
 * up every child in a fixed order and builds the holder only when all are present. All fields are
 * final and set once, so a binding keeps the views found at bind time.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCustomTextOrIconView;
import com.google.android.material.tabs.TabLayout;

public final class ComponentWorkbenchCategoryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRightArea;

  @NonNull
  public final TabLayout tabLayoutCategory;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01;

  @NonNull
  public final AdjustHeightViewPager vpCategoryCards;

  /**
   * Private, so instances come only from bind, which passes only children it has already checked
   * are non-null.
   */
  private ComponentWorkbenchCategoryCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRightArea, @NonNull TabLayout tabLayoutCategory,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01,
      @NonNull AdjustHeightViewPager vpCategoryCards) {
    this.rootView = rootView;
    this.llRightArea = llRightArea;
    this.tabLayoutCategory = tabLayoutCategory;
    this.vWorkbenchCustomTextOrIconView00 = vWorkbenchCustomTextOrIconView00;
    this.vWorkbenchCustomTextOrIconView01 = vWorkbenchCustomTextOrIconView01;
    this.vpCategoryCards = vpCategoryCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // but return the new root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.component_workbench_category_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchCategoryCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.llRightArea;
      LinearLayout llRightArea = ViewBindings.findChildViewById(rootView, id);
      if (llRightArea == null) {
        break missingId;
      }

      id = R.id.tabLayoutCategory;
      TabLayout tabLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCategory == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconView00;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconView00 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconView01;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconView01 == null) {
        break missingId;
      }

      id = R.id.vpCategoryCards;
      AdjustHeightViewPager vpCategoryCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCategoryCards == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ComponentWorkbenchCategoryCardBinding((LinearLayout) rootView, llRightArea,
          tabLayoutCategory, vWorkbenchCustomTextOrIconView00, vWorkbenchCustomTextOrIconView01,
          vpCategoryCards);
    }
    // id still holds the last id looked up, so if, say, tabLayoutCategory is absent, the message
    // ends in a name such as <package>:id/tabLayoutCategory, and the three later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
