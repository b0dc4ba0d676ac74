/*
 * Binds a layout whose root is a single CheckBox. The root and favoriteToggle are the same view,
 * so checking one checks the other.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFavoriteSelectorBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox favoriteToggle;

  private ViewFavoriteSelectorBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox favoriteToggle) {
    this.rootView = rootView;
    this.favoriteToggle = favoriteToggle;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteSelectorBinding bind(@NonNull View rootView) {
    // An explicit check is needed because a null root would otherwise fail later at the cast with
    // a less clear error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the CheckBox is the root itself. Any other root type throws
    // ClassCastException.
    CheckBox favoriteToggle = (CheckBox) rootView;

    return new ViewFavoriteSelectorBinding((CheckBox) rootView, favoriteToggle);
  }
}
