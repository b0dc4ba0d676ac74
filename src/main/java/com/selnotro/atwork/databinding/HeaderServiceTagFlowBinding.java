/*
 * Binds a small header layout whose root is a RelativeLayout holding a FastFlowLayout, exposing
 * both through typed fields. The inflate method creates the layout and delegates to bind, which
 * looks up the flow layout by id and throws a NullPointerException naming the id if it is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.flowlayout.FastFlowLayout;

public final class HeaderServiceTagFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastFlowLayout tfServiceTagFlow;

  /**
   * Same object as the root; bind fills it by casting rootView rather than by lookup.
   */
  @NonNull
  public final RelativeLayout vTagLayout;

  private HeaderServiceTagFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull FastFlowLayout tfServiceTagFlow, @NonNull RelativeLayout vTagLayout) {
    this.rootView = rootView;
    this.tfServiceTagFlow = tfServiceTagFlow;
    this.vTagLayout = vTagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the inflated view itself, not the parent, is returned,
   * while the parent still supplies layout params; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static HeaderServiceTagFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_service_tag_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderServiceTagFlowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tfServiceTagFlow;
      FastFlowLayout tfServiceTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tfServiceTagFlow == null) {
        break missingId;
      }

      // The root is reused for this field, so no null check is needed and id keeps the flow
      // layout's id.
      RelativeLayout vTagLayout = (RelativeLayout) rootView;

      return new HeaderServiceTagFlowBinding((RelativeLayout) rootView, tfServiceTagFlow,
          vTagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
