/*
 * Binds a one-page layout whose FrameLayout root holds a single RecyclerView. inflate builds the
 * tree and passes it to bind. bind finds the list by id and returns the binding, or throws with
 * the id's resource name when the list is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

@SuppressWarnings("unused")
public final class ComponentWorkbenchAppContainerCard0PerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvEntries;

  private ComponentWorkbenchAppContainerCard0PerPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEntries) {
    this.rootView = rootView;
    this.rvEntries = rvEntries;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchAppContainerCard0PerPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must then
    // be non-null. Otherwise parent only shapes the layout params.
    View root = inflater.inflate(R.layout.component_workbench_app_container_card_0_per_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchAppContainerCard0PerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvEntries;
      RecyclerView rvEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvEntries == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view given to bind is not a
      // FrameLayout.
      return new ComponentWorkbenchAppContainerCard0PerPageBinding((FrameLayout) rootView,
          rvEntries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
