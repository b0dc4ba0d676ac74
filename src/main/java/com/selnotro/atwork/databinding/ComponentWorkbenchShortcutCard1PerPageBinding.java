/*
 * Holds a typed reference to the single RecyclerView of one shortcut page, under a FrameLayout
 * root. inflate builds and optionally attaches the tree, and bind looks up rvShortcut and fails
 * with its resource name if it is absent.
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

public final class ComponentWorkbenchShortcutCard1PerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvShortcut;

  private ComponentWorkbenchShortcutCard1PerPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvShortcut) {
    this.rootView = rootView;
    this.rvShortcut = rvShortcut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard1PerPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after the
    // detached inflation.
    View root = inflater.inflate(R.layout.component_workbench_shortcut_card_1_per_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard1PerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvShortcut;
      RecyclerView rvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcut == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new ComponentWorkbenchShortcutCard1PerPageBinding((FrameLayout) rootView, rvShortcut);
    }
    // With only one lookup, id can only be rvShortcut's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
