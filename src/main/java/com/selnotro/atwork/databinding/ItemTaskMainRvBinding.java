/*
 * Holds typed references to the views of the item_task_main_rv layout, so callers can reach them
 * without repeated lookups. inflate builds the layout and hands the new root to bind. bind finds
 * each required child by id and only then calls the private constructor. Calling bind alone wraps
 * a view that was inflated elsewhere. Once built, a binding never changes: every field is set once
 * and none can be null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.NewMessageView;
import com.selnotro.atwork.modules.task.component.BetterGesturesRecyclerView;

public final class ItemTaskMainRvBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; callers add this view to a list or container, not any of
   * the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivExtend;

  /**
   * The find call is generic and the result is stored as this project type, so the layout must
   * declare this class here or bind fails with a ClassCastException.
   */
  @NonNull
  public final BetterGesturesRecyclerView rvTaskSubListView;

  @NonNull
  public final TextView tvTaskLabel;

  @NonNull
  public final NewMessageView vUnreadTip;

  @NonNull
  public final View viewLine;

  private ItemTaskMainRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivExtend,
      @NonNull BetterGesturesRecyclerView rvTaskSubListView, @NonNull TextView tvTaskLabel,
      @NonNull NewMessageView vUnreadTip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivExtend = ivExtend;
    this.rvTaskSubListView = rvTaskSubListView;
    this.tvTaskLabel = tvTaskLabel;
    this.vUnreadTip = vUnreadTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMainRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without attaching it, so
    // the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_task_main_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMainRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so when clTitle and viewLine are both absent, the failure
    // names only clTitle, because the search stops there.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivExtend;
      ImageView ivExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.rvTaskSubListView;
      BetterGesturesRecyclerView rvTaskSubListView = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskSubListView == null) {
        break missingId;
      }

      id = R.id.tvTaskLabel;
      TextView tvTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLabel == null) {
        break missingId;
      }

      id = R.id.vUnreadTip;
      NewMessageView vUnreadTip = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadTip == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's top-level
      // element to be a ConstraintLayout.
      return new ItemTaskMainRvBinding((ConstraintLayout) rootView, clTitle, ivExtend,
          rvTaskSubListView, tvTaskLabel, vUnreadTip, viewLine);
    }
    // Turns the numeric id back into its resource name so the exception text says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
