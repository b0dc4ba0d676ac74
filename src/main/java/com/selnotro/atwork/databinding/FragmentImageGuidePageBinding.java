/*
 * Wraps a layout whose FrameLayout root holds one ImageView with id ivGuide and exposes it as a
 * field; bind is the only way in and throws if that image view is missing.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentImageGuidePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  private FragmentImageGuidePageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGuidePageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new FragmentImageGuidePageBinding((FrameLayout) rootView, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
