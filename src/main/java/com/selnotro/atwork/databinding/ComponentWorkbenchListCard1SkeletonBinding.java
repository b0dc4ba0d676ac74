/*
 * Gives typed access to the component_workbench_list_card_1_skeleton layout. inflate builds the
 * view tree and passes its root to bind. bind looks up three required descendants by id, wraps the
 * included refresh-button layout in its own binding, and returns an immutable holder, or throws
 * naming the first id it could not find. Callers place the tree through getRoot and reach its
 * parts through the public final fields.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentWorkbenchListCard1SkeletonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSkeleton;

  /**
   * Holds a binding for an included layout rather than a plain view, so the inner views are
   * reached through this object.
   */
  @NonNull
  public final ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh;

  @NonNull
  public final TextView tvNoData;

  private ComponentWorkbenchListCard1SkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSkeleton, @NonNull ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rlSkeleton = rlSkeleton;
    this.tvCardRefresh = tvCardRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchListCard1SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root the parent's layout
    // params. Attaching is then done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.component_workbench_list_card_1_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchListCard1SkeletonBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      // Each lookup searches below the root. A null result stops the checks at that point, so if
      // rlSkeleton and tvNoData are both absent, only rlSkeleton is reported.
      RelativeLayout rlSkeleton = ViewBindings.findChildViewById(rootView, R.id.rlSkeleton);
      if (rlSkeleton == null) {
        id = R.id.rlSkeleton;
        break missingId;
      }

      View tvCardRefresh = ViewBindings.findChildViewById(rootView, R.id.tvCardRefresh);
      if (tvCardRefresh == null) {
        id = R.id.tvCardRefresh;
        break missingId;
      }
      // The included layout is bound here, before tvNoData is looked up, so any failure inside
      // that binding surfaces first.
      ComponentWorkbenchCardClickRefreshBtnBinding binding_tvCardRefresh = ComponentWorkbenchCardClickRefreshBtnBinding.bind(tvCardRefresh);

      TextView tvNoData = ViewBindings.findChildViewById(rootView, R.id.tvNoData);
      if (tvNoData == null) {
        id = R.id.tvNoData;
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ComponentWorkbenchListCard1SkeletonBinding((RelativeLayout) rootView, rlSkeleton,
          binding_tvCardRefresh, tvNoData);
    }
    // getResourceName gives the full name in the form package:id/tvNoData, so the exception text
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
