/*
 * Binds the skeleton container, refresh button and no-data text of the
 * component_workbench_list_card_0_skeleton layout to typed final fields. The refresh button is
 * held as its own nested binding, not as a plain view. inflate creates the layout and calls bind,
 * which looks up the three ids in order and throws at the first one missing. The binding is built
 * only after all lookups and the nested bind have completed.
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

public final class ComponentWorkbenchListCard0SkeletonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSkeleton;

  /**
   * Holds a nested binding for the view with id tvCardRefresh, so callers reach that button's
   * children through this object.
   */
  @NonNull
  public final ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh;

  @NonNull
  public final TextView tvNoData;

  private ComponentWorkbenchListCard0SkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSkeleton,
      @NonNull ComponentWorkbenchCardClickRefreshBtnBinding tvCardRefresh,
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

  /**
   * With attachToParent true, parent must be non-null because the root is added to it with
   * addView.
   */
  @NonNull
  public static ComponentWorkbenchListCard0SkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_workbench_list_card_0_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as rlSkeleton, tvCardRefresh, tvNoData. For example, if tvCardRefresh is missing,
   * the break leaves id at R.id.tvCardRefresh, and tvNoData is never looked up.
   */
  @NonNull
  public static ComponentWorkbenchListCard0SkeletonBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlSkeleton;
      RelativeLayout rlSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (rlSkeleton == null) {
        break missingId;
      }

      id = R.id.tvCardRefresh;
      // This view is looked up as a plain View because it is wrapped by a nested binding on the
      // next step, not used as a widget directly.
      View tvCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRefresh == null) {
        break missingId;
      }
      // The nested bind runs before tvNoData is looked up, so any checks made by
      // ComponentWorkbenchCardClickRefreshBtnBinding take effect first.
      ComponentWorkbenchCardClickRefreshBtnBinding binding_tvCardRefresh = ComponentWorkbenchCardClickRefreshBtnBinding.bind(tvCardRefresh);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ComponentWorkbenchListCard0SkeletonBinding((RelativeLayout) rootView, rlSkeleton,
          binding_tvCardRefresh, tvNoData);
    }
    // Reached only through a break. The error names the missing resource by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
