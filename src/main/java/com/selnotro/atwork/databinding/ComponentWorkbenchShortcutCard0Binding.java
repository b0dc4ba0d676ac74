/*
 * Holds typed references to the shortcut card layout: a LinearLayout root, a content row, four
 * shortcut item views, and a more entry with its container and divider. inflate builds the tree
 * detached, optionally attaches it, then calls bind. bind looks up each child by id in field order
 * and either builds the holder or throws naming the first id not found. llRoot and the root
 * returned by getRoot are the same LinearLayout.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.workbench.component.WorkbenchShortcutCardItemView;

public final class ComponentWorkbenchShortcutCard0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not looked up by id: bind assigns the root view here, so llRoot and getRoot() are the same
   * object for every instance.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlWorkbenchShortcutCardItemViewMore;

  @NonNull
  public final WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView0;

  @NonNull
  public final WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView1;

  @NonNull
  public final WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView2;

  @NonNull
  public final WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView3;

  @NonNull
  public final WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemViewMore;

  /**
   * Typed as a plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View vWorkbenchShortcutCardItemViewMoreDivider;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null.
   */
  private ComponentWorkbenchShortcutCard0Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlWorkbenchShortcutCardItemViewMore,
      @NonNull WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView0,
      @NonNull WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView1,
      @NonNull WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView2,
      @NonNull WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView3,
      @NonNull WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemViewMore,
      @NonNull View vWorkbenchShortcutCardItemViewMoreDivider) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.rlWorkbenchShortcutCardItemViewMore = rlWorkbenchShortcutCardItemViewMore;
    this.vWorkbenchShortcutCardItemView0 = vWorkbenchShortcutCardItemView0;
    this.vWorkbenchShortcutCardItemView1 = vWorkbenchShortcutCardItemView1;
    this.vWorkbenchShortcutCardItemView2 = vWorkbenchShortcutCardItemView2;
    this.vWorkbenchShortcutCardItemView3 = vWorkbenchShortcutCardItemView3;
    this.vWorkbenchShortcutCardItemViewMore = vWorkbenchShortcutCardItemViewMore;
    this.vWorkbenchShortcutCardItemViewMoreDivider = vWorkbenchShortcutCardItemViewMoreDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the inflater attaching the view.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.component_workbench_shortcut_card_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchShortcutCard0Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the error path knows
    // which view was missing.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no null check. The cast throws
      // ClassCastException for a root that is not a LinearLayout. Its place between the lookups
      // changes nothing, as it never breaks.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rlWorkbenchShortcutCardItemViewMore;
      RelativeLayout rlWorkbenchShortcutCardItemViewMore = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkbenchShortcutCardItemViewMore == null) {
        break missingId;
      }

      // The four shortcut item views are checked in index order 0 to 3. If items 2 and 3 were both
      // absent, the error would name item 2.
      id = R.id.vWorkbenchShortcutCardItemView0;
      WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView0 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemView0 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchShortcutCardItemView1;
      WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemView1 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchShortcutCardItemView2;
      WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemView2 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchShortcutCardItemView3;
      WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemView3 == null) {
        break missingId;
      }

      // The more item, its RelativeLayout container and its divider are all required, so a layout
      // without a more entry cannot be bound here.
      id = R.id.vWorkbenchShortcutCardItemViewMore;
      WorkbenchShortcutCardItemView vWorkbenchShortcutCardItemViewMore = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemViewMore == null) {
        break missingId;
      }

      id = R.id.vWorkbenchShortcutCardItemViewMoreDivider;
      View vWorkbenchShortcutCardItemViewMoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchShortcutCardItemViewMoreDivider == null) {
        break missingId;
      }

      return new ComponentWorkbenchShortcutCard0Binding((LinearLayout) rootView, llContent, llRoot,
          rlWorkbenchShortcutCardItemViewMore, vWorkbenchShortcutCardItemView0,
          vWorkbenchShortcutCardItemView1, vWorkbenchShortcutCardItemView2,
          vWorkbenchShortcutCardItemView3, vWorkbenchShortcutCardItemViewMore,
          vWorkbenchShortcutCardItemViewMoreDivider);
    }
    // With id holding the failed lookup, getResourceName gives a name such as
    // package:id/llContent, which the NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
