/*
 * Binds the task add-member list layout: a ConstraintLayout root with a RecyclerView and two
 * included sections, an empty-state block and a common title bar, each wrapped in its own binding
 * type. inflate builds the tree from R.layout.fragment_task_add_member_list and calls bind. bind
 * checks the three ids in order and builds the instance only when all exist; otherwise it throws,
 * naming the first missing id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentTaskAddMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state include is exposed as a LayoutCommonNothingBinding, bound from the view with
   * id layout_no_data.
   */
  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RecyclerView rvTaskRecycleView;

  @NonNull
  public final TitleBarCommonBinding vTaskAddMemberTitle;

  private FragmentTaskAddMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull RecyclerView rvTaskRecycleView,
      @NonNull TitleBarCommonBinding vTaskAddMemberTitle) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvTaskRecycleView = rvTaskRecycleView;
    this.vTaskAddMemberTitle = vTaskAddMemberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskAddMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_task_add_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskAddMemberListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Wrapped at once, so the RecyclerView and title lookups run only after this include is
      // bound.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rvTaskRecycleView;
      RecyclerView rvTaskRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskRecycleView == null) {
        break missingId;
      }

      id = R.id.vTaskAddMemberTitle;
      View vTaskAddMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskAddMemberTitle == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTaskAddMemberTitle = TitleBarCommonBinding.bind(vTaskAddMemberTitle);

      return new FragmentTaskAddMemberListBinding((ConstraintLayout) rootView, binding_layoutNoData,
          rvTaskRecycleView, binding_vTaskAddMemberTitle);
    }
    // For example, a layout with layout_no_data and rvTaskRecycleView but no vTaskAddMemberTitle
    // reports R.id.vTaskAddMemberTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
