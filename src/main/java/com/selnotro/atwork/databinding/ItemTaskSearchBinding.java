/*
 * Gives typed access to the four required children of the item_task_search layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes its root to bind. bind looks up
 * clMainItem, llInfo, tvInfo and tvTitle in that order and builds the binding only if all are
 * found. Otherwise it throws, naming the first child that is absent.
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

public final class ItemTaskSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field's type, not its name, sets what the layout must declare: bind stores the found view
   * as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout clMainItem;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemTaskSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clMainItem, @NonNull LinearLayout llInfo, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMainItem = clMainItem;
    this.llInfo = llInfo;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned and bound; addView runs only when the
    // caller asks.
    View root = inflater.inflate(R.layout.item_task_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup searches below rootView. For example, if llInfo is present but tvInfo is absent,
    // id holds R.id.tvInfo when the block is left and tvTitle is never looked up.
    missingId: {
      id = R.id.clMainItem;
      RelativeLayout clMainItem = ViewBindings.findChildViewById(rootView, id);
      if (clMainItem == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level type fails here with
      // a ClassCastException.
      return new ItemTaskSearchBinding((LinearLayout) rootView, clMainItem, llInfo, tvInfo,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
