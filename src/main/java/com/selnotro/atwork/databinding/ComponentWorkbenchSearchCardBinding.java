/*
 * Holds typed references to the search card layout: a search text view and three custom
 * text-or-icon views, one on the left and two on the right, under a RelativeLayout root. inflate
 * builds the tree detached, optionally attaches it, and defers to bind. bind checks the four
 * looked-up children by id and throws naming the first missing one.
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
import com.selnotro.atwork.modules.workbench.component.WorkbenchCustomTextOrIconView;

public final class ComponentWorkbenchSearchCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlTop refers to the same object as the root returned by getRoot, since bind takes it from
   * rootView rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewLeft;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight0;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1;

  private ComponentWorkbenchSearchCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvSearch,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewLeft,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight0,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvSearch = tvSearch;
    this.vWorkbenchCustomTextOrIconViewLeft = vWorkbenchCustomTextOrIconViewLeft;
    this.vWorkbenchCustomTextOrIconViewRight0 = vWorkbenchCustomTextOrIconViewRight0;
    this.vWorkbenchCustomTextOrIconViewRight1 = vWorkbenchCustomTextOrIconViewRight1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters. When
    // attachToParent is true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.component_workbench_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchSearchCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlTop is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The three text-or-icon views are checked left, then right 0, then right 1, and the first
      // absent one decides the error message.
      id = R.id.vWorkbenchCustomTextOrIconViewLeft;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconViewLeft == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconViewRight0;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight0 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconViewRight0 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconViewRight1;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconViewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconViewRight1 == null) {
        break missingId;
      }

      return new ComponentWorkbenchSearchCardBinding((RelativeLayout) rootView, rlTop, tvSearch,
          vWorkbenchCustomTextOrIconViewLeft, vWorkbenchCustomTextOrIconViewRight0,
          vWorkbenchCustomTextOrIconViewRight1);
    }
    // id is assigned before every lookup that can fail, so here it holds the missing view's id.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
