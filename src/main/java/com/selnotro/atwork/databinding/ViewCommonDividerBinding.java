/*
 * Binds a layout whose root is a single ImageView used as a divider. It has no child lookups, and
 * both fields refer to that same view.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonDividerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView vCommonDivider;

  private ViewCommonDividerBinding(@NonNull ImageView rootView,
      @NonNull ImageView vCommonDivider) {
    this.rootView = rootView;
    this.vCommonDivider = vCommonDivider;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDividerBinding bind(@NonNull View rootView) {
    // This is an explicit null check with the parameter name as the message, since the annotation
    // does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the divider, so it is cast rather than searched for. A non-ImageView
    // root throws ClassCastException.
    ImageView vCommonDivider = (ImageView) rootView;

    return new ViewCommonDividerBinding((ImageView) rootView, vCommonDivider);
  }
}
