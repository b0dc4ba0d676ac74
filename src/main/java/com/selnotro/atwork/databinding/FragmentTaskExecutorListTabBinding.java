/*
 * Holds typed references to the views of one fragment layout, so callers use fields instead of
 * repeated id lookups. There are two ways in: inflate builds the layout and passes its root to
 * bind, or bind is called on a root that is already inflated. bind looks up each required child
 * once, and the fields never change after that. If any child is absent, no object is returned;
 * bind throws an exception that names the missing id.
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

public final class FragmentTaskExecutorListTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RecyclerView rvTaskExecutorView;

  private FragmentTaskExecutorListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull RecyclerView rvTaskExecutorView) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvTaskExecutorView = rvTaskExecutorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskExecutorListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root while parent still supplies layout
    // params. Any attaching happens explicitly below, so bind always receives that root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_task_executor_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskExecutorListTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared error exit, where id still holds the
    // last id tried.
    missingId: {
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rvTaskExecutorView;
      RecyclerView rvTaskExecutorView = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskExecutorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes this
      // line throw ClassCastException.
      return new FragmentTaskExecutorListTabBinding((ConstraintLayout) rootView, binding_layoutNoData,
          rvTaskExecutorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
