/*
 * Binds a recently-used section made of a bold title text and a RecyclerView inside a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which finds the list
 * and then the title by id. The returned binding exposes both, or bind throws when either is
 * missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ViewRecentUsedBundleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecentUsed;

  @NonNull
  public final MediumBoldTextView tvRecentUsed;

  private ViewRecentUsedBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecentUsed, @NonNull MediumBoldTextView tvRecentUsed) {
    this.rootView = rootView;
    this.rvRecentUsed = rvRecentUsed;
    this.tvRecentUsed = tvRecentUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentUsedBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is a separate step, taken
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_recent_used_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentUsedBundleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception names the first missing child. If
    // rvRecentUsed is absent, the lookup stops there and tvRecentUsed is never searched.
    missingId: {
      id = R.id.rvRecentUsed;
      RecyclerView rvRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentUsed == null) {
        break missingId;
      }

      id = R.id.tvRecentUsed;
      MediumBoldTextView tvRecentUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUsed == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. A root other than a ConstraintLayout
      // throws ClassCastException here.
      return new ViewRecentUsedBundleBinding((ConstraintLayout) rootView, rvRecentUsed,
          tvRecentUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
