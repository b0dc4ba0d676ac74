/*
 * Wraps a layout whose ConstraintLayout root holds a single TextView, tvAppCategory. inflate
 * creates the view and optionally adds it to a parent, and bind checks that the TextView exists
 * before wrapping both.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewAppCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAppCategory;

  private ViewAppCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAppCategory) {
    this.rootView = rootView;
    this.tvAppCategory = tvAppCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new item root and does not attach it; addView
    // below attaches it only when asked. parent may be null when attachToParent is false, but
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_app_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppCategoryItemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block: a missing TextView throws at once,
    // with its resource name in the message.
    TextView tvAppCategory = ViewBindings.findChildViewById(rootView, R.id.tvAppCategory);
    if (tvAppCategory == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvAppCategory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewAppCategoryItemBinding((ConstraintLayout) rootView, tvAppCategory);
  }
}
