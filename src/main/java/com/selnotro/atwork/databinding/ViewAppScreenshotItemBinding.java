/*
 * Binds a screenshot item whose RelativeLayout root contains an ImageView. inflate creates the
 * root and optionally attaches it to a parent. bind requires ivShortcut and throws with its
 * resource name if that view is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewAppScreenshotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final RelativeLayout vRoot;

  private ViewAppScreenshotItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShortcut, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.ivShortcut = ivShortcut;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_app_screenshot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppScreenshotItemBinding bind(@NonNull View rootView) {
    // ivShortcut is the only lookup in this method; vRoot is taken from the root rather than
    // searched for.
    ImageView ivShortcut = ViewBindings.findChildViewById(rootView, R.id.ivShortcut);
    if (ivShortcut == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivShortcut);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // vRoot is the root view itself, cast to RelativeLayout, so vRoot and getRoot() return the
    // same object; both casts throw ClassCastException for any other root type.
    RelativeLayout vRoot = (RelativeLayout) rootView;

    return new ViewAppScreenshotItemBinding((RelativeLayout) rootView, ivShortcut, vRoot);
  }
}
