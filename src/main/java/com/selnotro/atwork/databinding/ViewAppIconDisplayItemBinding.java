/*
 * Binds an item view whose ConstraintLayout root holds a RoundImageView and a LinearLayout.
 * inflate creates the root from its layout resource and optionally attaches it to a parent. bind
 * looks up ivAppIcon before vAppIconRoot and returns a binding only when both exist.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ViewAppIconDisplayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAppIcon;

  @NonNull
  public final LinearLayout vAppIconRoot;

  private ViewAppIconDisplayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAppIcon, @NonNull LinearLayout vAppIconRoot) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.vAppIconRoot = vAppIconRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppIconDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new item root itself, not the parent. bind
    // below therefore runs on the item, and the ConstraintLayout cast applies to it. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_app_icon_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppIconDisplayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ivAppIcon is checked first, so if both views are missing, the exception reports ivAppIcon
    // and vAppIconRoot is never searched.
    missingId: {
      id = R.id.ivAppIcon;
      RoundImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.vAppIconRoot;
      LinearLayout vAppIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (vAppIconRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after both
      // lookups succeed.
      return new ViewAppIconDisplayItemBinding((ConstraintLayout) rootView, ivAppIcon,
          vAppIconRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
