/*
 * Binds a list-style fragment layout whose root is a RelativeLayout. It exposes the RecyclerView
 * and the no-data TextView as non-null fields. bind requires both views and throws, naming the
 * first one it cannot find.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentDocTransferListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTransferList;

  @NonNull
  public final TextView tvNoData;

  private FragmentDocTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTransferList, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvTransferList = rvTransferList;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up rv_transfer_list first, then tv_no_data. If both are missing, only rv_transfer_list
   * is named. A root that is not a RelativeLayout causes a ClassCastException at the return.
   */
  @NonNull
  public static FragmentDocTransferListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break carries the failed id out of this block. A successful pass returns from inside it.
    missingId: {
      id = com.prirator.R.id.rv_transfer_list;
      RecyclerView rvTransferList = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferList == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentDocTransferListBinding((RelativeLayout) rootView, rvTransferList,
          tvNoData);
    }
    // The missing view's resource name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
