/*
 * Holds typed references to the child views of the shortcut-card skeleton layout: a FrameLayout, a
 * RecyclerView, a TextView and a nested binding for a refresh button. Callers either call inflate,
 * which creates the view and hands it to bind, or pass an existing view straight to bind. bind
 * looks up each child by ID in a fixed order and throws at the first one it cannot find, so every
 * binding it returns has all fields set. Children of the refresh button are reached through
 * tvCardRefresh, which wraps them in its own binding.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentWorkbenchShortcutCardSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSkeleton;

  @NonNull
  public final RecyclerView rvShortcutSkeleton;

  /**
   * This field is a nested binding rather than a View; bind builds it from the child found under
   * the tvCardRefresh ID.
   */
  @NonNull
  public final ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh;

  @NonNull
  public final TextView tvNoData;

  private ComponentWorkbenchShortcutCardSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSkeleton, @NonNull RecyclerView rvShortcutSkeleton,
      @NonNull ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.flSkeleton = flSkeleton;
    this.rvShortcutSkeleton = rvShortcutSkeleton;
    this.tvCardRefresh = tvCardRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchShortcutCardSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the returned view is the layout root; attaching is done with addView below. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.component_workbench_shortcut_card_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchShortcutCardSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed, and the error names exactly that view.
    missingId: {
      id = R.id.flSkeleton;
      FrameLayout flSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (flSkeleton == null) {
        break missingId;
      }

      id = R.id.rvShortcutSkeleton;
      RecyclerView rvShortcutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutSkeleton == null) {
        break missingId;
      }

      id = R.id.tvCardRefresh;
      View tvCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRefresh == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates before tvNoData is ever checked.
      ComponentWorkbenchCardClickRefreshBtnBinding binding_tvCardRefresh = ComponentWorkbenchCardClickRefreshBtnBinding.bind(tvCardRefresh);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout; any other type raises
      // ClassCastException here.
      return new ComponentWorkbenchShortcutCardSkeletonBinding((FrameLayout) rootView, flSkeleton,
          rvShortcutSkeleton, binding_tvCardRefresh, tvNoData);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
