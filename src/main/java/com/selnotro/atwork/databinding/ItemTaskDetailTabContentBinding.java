/*
 * Wraps the root of the item_task_detail_tab_content layout, which exposes no child views by id,
 * so bind only checks that a root was given and casts it.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the item_task_detail_tab_content layout, whose root is a RelativeLayout.
 */
public final class ItemTaskDetailTabContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemTaskDetailTabContentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDetailTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching to the parent happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_detail_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDetailTabContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Bind accepts any non-null view, but a root that is not a RelativeLayout throws
    // ClassCastException here, so only views inflated from this layout fit.
    return new ItemTaskDetailTabContentBinding((RelativeLayout) rootView);
  }
}
