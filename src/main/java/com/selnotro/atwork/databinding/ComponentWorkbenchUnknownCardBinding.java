/*
 * Wraps the unknown-card layout, which has no identified children, so the binding holds only its
 * FrameLayout root. inflate builds the view, attaches it to the parent on request, and passes it
 * to bind.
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

public final class ComponentWorkbenchUnknownCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ComponentWorkbenchUnknownCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchUnknownCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_workbench_unknown_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchUnknownCardBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation bind does. The cast
    // below still requires the root to be a FrameLayout, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentWorkbenchUnknownCardBinding((FrameLayout) rootView);
  }
}
