/*
 * Binds the fragment_task_executor_list layout. inflate creates the views; bind looks up the tab
 * layout, the title bar and the pager by id, wraps the title bar in its own binding and calls the
 * private constructor. A missing id makes bind throw with its resource name instead of returning a
 * partial binding.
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
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTaskExecutorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTaskLayout;

  /**
   * Nested binding for the title bar view, so the title bar's children are reached through this
   * object.
   */
  @NonNull
  public final TitleBarCommonBinding vTaskAddMemberTitle;

  @NonNull
  public final ViewPager vpTaskContentView;

  private FragmentTaskExecutorListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlTaskLayout, @NonNull TitleBarCommonBinding vTaskAddMemberTitle,
      @NonNull ViewPager vpTaskContentView) {
    this.rootView = rootView;
    this.tlTaskLayout = tlTaskLayout;
    this.vTaskAddMemberTitle = vTaskAddMemberTitle;
    this.vpTaskContentView = vpTaskContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskExecutorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for bind; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_task_executor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskExecutorListBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // Lookups run in the order tab layout, title bar, pager, and stop at the first absent view.
    // rootView must be a LinearLayout for the final cast.
    missingId: {
      id = R.id.tlTaskLayout;
      TabLayout tlTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskLayout == null) {
        break missingId;
      }

      id = R.id.vTaskAddMemberTitle;
      View vTaskAddMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskAddMemberTitle == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTaskAddMemberTitle = TitleBarCommonBinding.bind(vTaskAddMemberTitle);

      id = R.id.vpTaskContentView;
      ViewPager vpTaskContentView = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskContentView == null) {
        break missingId;
      }

      return new FragmentTaskExecutorListBinding((LinearLayout) rootView, tlTaskLayout,
          binding_vTaskAddMemberTitle, vpTaskContentView);
    }
    // id holds the lookup that failed; for example, if only the pager is absent, it holds
    // vpTaskContentView. That id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
