/*
 * Binds the task recycle layout, whose root is a RelativeLayout holding an empty-state include, a
 * gesture-aware list and an included title bar. Callers reach it through inflate, which creates
 * and optionally attaches the tree, or through bind on an existing root. bind resolves the three
 * children in declaration order and wraps the two includes in their own bindings. A missing child
 * ends the process with an exception that names its resource. A successful call returns an object
 * whose fields are fixed for its lifetime.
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
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.modules.task.component.BetterGesturesRecyclerView;

public final class FragmentTaskRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final BetterGesturesRecyclerView rvTaskRecycleView;

  @NonNull
  public final TitleBarCommonBinding vTaskRecycleTitle;

  /**
   * Private, so bind is the only place instances are made, and every field has passed its null
   * check.
   */
  private FragmentTaskRecycleBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCommonNothingBinding layoutNoData,
      @NonNull BetterGesturesRecyclerView rvTaskRecycleView,
      @NonNull TitleBarCommonBinding vTaskRecycleTitle) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvTaskRecycleView = rvTaskRecycleView;
    this.vTaskRecycleTitle = vTaskRecycleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskRecycleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The empty-state id is shared with the other task layouts, so each of them finds the same
      // include type under the same name.
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Wraps the include right after its lookup so later code sees it only through its own typed
      // fields.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rvTaskRecycleView;
      BetterGesturesRecyclerView rvTaskRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskRecycleView == null) {
        break missingId;
      }

      id = R.id.vTaskRecycleTitle;
      View vTaskRecycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskRecycleTitle == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTaskRecycleTitle = TitleBarCommonBinding.bind(vTaskRecycleTitle);

      // The root must really be a RelativeLayout; otherwise this cast throws before any binding is
      // returned.
      return new FragmentTaskRecycleBinding((RelativeLayout) rootView, binding_layoutNoData,
          rvTaskRecycleView, binding_vTaskRecycleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
