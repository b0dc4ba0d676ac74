/*
 * Binds the federation-switch bottom-sheet layout, whose root is a RelativeLayout, and keeps
 * references to an item list container, a close text view and the root. inflate creates the tree
 * and calls bind, which resolves two ids and reuses the root as rlRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentDialogFederationSwitchBottomBinding implements ViewBinding {
  /**
   * Identical to rlRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llItemList;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvClose;

  private FragmentDialogFederationSwitchBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llItemList, @NonNull RelativeLayout rlRoot, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.llItemList = llItemList;
    this.rlRoot = rlRoot;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFederationSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so that the layout root rather than parent reaches bind;
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_federation_switch_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFederationSwitchBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_item_list;
      LinearLayout llItemList = ViewBindings.findChildViewById(rootView, id);
      if (llItemList == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing ll_item_list is reported before a
      // wrong root type is detected.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new FragmentDialogFederationSwitchBottomBinding((RelativeLayout) rootView, llItemList,
          rlRoot, tvClose);
    }
    // For example, if only tv_close is absent, id holds R.id.tv_close when the block exits, and
    // the message names id/tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
