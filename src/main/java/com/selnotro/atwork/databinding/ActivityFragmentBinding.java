/*
 * Binds an inflated LinearLayout root to its single required child, a FrameLayout with id
 * fragmentContainer. No inflate method is offered, so the caller supplies the root.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // If the FrameLayout is found but the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      return new ActivityFragmentBinding((LinearLayout) view, fragmentContainer);
    }
    // Reached only when the lookup breaks out; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
