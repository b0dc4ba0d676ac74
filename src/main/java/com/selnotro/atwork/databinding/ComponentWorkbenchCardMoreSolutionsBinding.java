/*
 * Binds a layout whose root FrameLayout is the only bound view, exposed both through getRoot and
 * as flMoreSolutions. inflate builds the tree from the layout resource and passes it to bind. bind
 * checks for null and casts without any child lookup.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;

@SuppressWarnings("unused")
public final class ComponentWorkbenchCardMoreSolutionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMoreSolutions;

  private ComponentWorkbenchCardMoreSolutionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMoreSolutions) {
    this.rootView = rootView;
    this.flMoreSolutions = flMoreSolutions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCardMoreSolutionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params only. When attachToParent is true, the root is added here,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.component_workbench_card_more_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchCardMoreSolutionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to this one view. A root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout flMoreSolutions = (FrameLayout) rootView;

    return new ComponentWorkbenchCardMoreSolutionsBinding((FrameLayout) rootView, flMoreSolutions);
  }
}
