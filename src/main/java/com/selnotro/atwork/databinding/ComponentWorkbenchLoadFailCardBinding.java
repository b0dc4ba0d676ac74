/*
 * Gives typed access to the component_workbench_load_fail_card layout. inflate creates the tree
 * under an optional parent and hands its root to bind. bind requires a single tvCardRefresh
 * descendant and returns a holder of it and the LinearLayout root, or throws naming the missing
 * id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ComponentWorkbenchLoadFailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the text view itself, not a nested binding as in the skeleton cards' field of the same
   * name.
   */
  @NonNull
  public final MediumBoldTextView tvCardRefresh;

  private ComponentWorkbenchLoadFailCardBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tvCardRefresh) {
    this.rootView = rootView;
    this.tvCardRefresh = tvCardRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchLoadFailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_load_fail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchLoadFailCardBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // a MediumBoldTextView fails with ClassCastException rather than returning null.
      MediumBoldTextView tvCardRefresh = ViewBindings.findChildViewById(rootView, R.id.tvCardRefresh);
      if (tvCardRefresh == null) {
        id = R.id.tvCardRefresh;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ComponentWorkbenchLoadFailCardBinding((LinearLayout) rootView, tvCardRefresh);
    }
    // The full resource name, such as package:id/tvCardRefresh, is resolved only on failure and
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
