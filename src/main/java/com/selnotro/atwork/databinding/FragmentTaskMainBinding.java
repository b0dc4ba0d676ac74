/*
 * Gives typed access to the task main layout: a floating action button, a tag flow layout, an
 * empty-state include, a linear container, a gesture-aware list and an included title bar. inflate
 * creates the view tree and delegates to bind; bind can also wrap a root inflated elsewhere. bind
 * checks the six children in a fixed order and stops at the first one that is missing. Includes
 * are wrapped in their own bindings as soon as they are found, so the finished object exposes them
 * as nested bindings rather than plain views.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.modules.task.component.BetterGesturesRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentTaskMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabNewTask;

  @NonNull
  public final TagFlowLayout flTaskLayout;

  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final LinearLayout llTaskLayout;

  @NonNull
  public final BetterGesturesRecyclerView rvTaskMainView;

  /**
   * Binding of an included title bar from another package, reached through this object so its
   * inner views need no separate lookup.
   */
  @NonNull
  public final TitleBarCommonBinding vTaskMainTitle;

  private FragmentTaskMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabNewTask, @NonNull TagFlowLayout flTaskLayout,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull LinearLayout llTaskLayout,
      @NonNull BetterGesturesRecyclerView rvTaskMainView, @NonNull TitleBarCommonBinding vTaskMainTitle) {
    this.rootView = rootView;
    this.fabNewTask = fabNewTask;
    this.flTaskLayout = flTaskLayout;
    this.layoutNoData = layoutNoData;
    this.llTaskLayout = llTaskLayout;
    this.rvTaskMainView = rvTaskMainView;
    this.vTaskMainTitle = vTaskMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate's return value equal to the new root. Attaching is done by
    // addView when requested, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_task_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of checks decides which id the error reports. For example, if flTaskLayout and
    // rvTaskMainView are both absent, bind breaks at the flTaskLayout check, so id still names
    // flTaskLayout and rvTaskMainView is never looked up.
    missingId: {
      id = R.id.fabNewTask;
      FloatingActionButton fabNewTask = ViewBindings.findChildViewById(rootView, id);
      if (fabNewTask == null) {
        break missingId;
      }

      id = R.id.flTaskLayout;
      TagFlowLayout flTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTaskLayout == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run. If one of those later views is
      // missing, this object is simply dropped along with the failed bind.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.llTaskLayout;
      LinearLayout llTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLayout == null) {
        break missingId;
      }

      id = R.id.rvTaskMainView;
      BetterGesturesRecyclerView rvTaskMainView = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskMainView == null) {
        break missingId;
      }

      id = R.id.vTaskMainTitle;
      // Fetched as a plain View because only the include's root is needed here; the typed access
      // comes from TitleBarCommonBinding.bind just below.
      View vTaskMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskMainTitle == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTaskMainTitle = TitleBarCommonBinding.bind(vTaskMainTitle);

      return new FragmentTaskMainBinding((ConstraintLayout) rootView, fabNewTask, flTaskLayout,
          binding_layoutNoData, llTaskLayout, rvTaskMainView, binding_vTaskMainTitle);
    }
    // getResourceName turns the numeric id into the standard package:type/entry name, so the
    // message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
