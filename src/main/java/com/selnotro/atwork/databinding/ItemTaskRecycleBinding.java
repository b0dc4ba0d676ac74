/*
 * Binds the item_task_recycle layout, whose top-level view is the project's RightSwipeViewGroup,
 * to typed fields. inflate creates the view and delegates to bind. bind checks the two required
 * children and wraps them together with the root. The root needs no lookup because it is the view
 * passed in.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.task.component.RightSwipeViewGroup;

public final class ItemTaskRecycleBinding implements ViewBinding {
  @NonNull
  private final RightSwipeViewGroup rootView;

  @NonNull
  public final LinearLayout llTaskRecycleTransfer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the same object as rootView, because the swipe container is the layout root, so getRoot
   * and viewSwipe return one view.
   */
  @NonNull
  public final RightSwipeViewGroup viewSwipe;

  private ItemTaskRecycleBinding(@NonNull RightSwipeViewGroup rootView,
      @NonNull LinearLayout llTaskRecycleTransfer, @NonNull TextView tvTitle,
      @NonNull RightSwipeViewGroup viewSwipe) {
    this.rootView = rootView;
    this.llTaskRecycleTransfer = llTaskRecycleTransfer;
    this.tvTitle = tvTitle;
    this.viewSwipe = viewSwipe;
  }

  @Override
  @NonNull
  public RightSwipeViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added with addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRecycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.llTaskRecycleTransfer;
      LinearLayout llTaskRecycleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTaskRecycleTransfer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No id lookup is needed for the root, so this step never reaches the missing-view
      // exception; it fails only with a ClassCastException if the root is another type.
      RightSwipeViewGroup viewSwipe = (RightSwipeViewGroup) rootView;

      return new ItemTaskRecycleBinding((RightSwipeViewGroup) rootView, llTaskRecycleTransfer,
          tvTitle, viewSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
