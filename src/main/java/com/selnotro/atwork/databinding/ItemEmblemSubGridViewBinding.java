/*
 * Wraps one inflated row layout whose root is a RelativeLayout holding a single RecyclerView, so
 * callers reach that list without repeated lookups. Instances come only from bind, either directly
 * or through inflate, and bind checks that the view is present before the constructor runs.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemEmblemSubGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvEmblemAttr;

  private ItemEmblemSubGridViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvEmblemAttr) {
    this.rootView = rootView;
    this.rvEmblemAttr = rvEmblemAttr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmblemSubGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it keeps the
    // returned view as the row root that bind expects. Attaching is then done by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_emblem_sub_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmblemSubGridViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvEmblemAttr;
      RecyclerView rvEmblemAttr = ViewBindings.findChildViewById(rootView, id);
      if (rvEmblemAttr == null) {
        break missingId;
      }

      return new ItemEmblemSubGridViewBinding((RelativeLayout) rootView, rvEmblemAttr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
