/*
 * Binds a FrameLayout layout holding an image view and a text view, exposing the root a second
 * time as flCustomIconOrText. inflate creates the tree and calls bind, which finds the two
 * children by id and either returns the holder or throws naming the first one absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentWorkbenchCustomIconOrTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root; no separate lookup finds it.
   */
  @NonNull
  public final FrameLayout flCustomIconOrText;

  @NonNull
  public final ImageView ivCustomIcon;

  @NonNull
  public final TextView tvCustomText;

  private ComponentWorkbenchCustomIconOrTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCustomIconOrText, @NonNull ImageView ivCustomIcon,
      @NonNull TextView tvCustomText) {
    this.rootView = rootView;
    this.flCustomIconOrText = flCustomIconOrText;
    this.ivCustomIcon = ivCustomIcon;
    this.tvCustomText = tvCustomText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCustomIconOrTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the new root; if attachToParent is true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.component_workbench_custom_icon_or_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchCustomIconOrTextViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before either child is
      // searched.
      FrameLayout flCustomIconOrText = (FrameLayout) rootView;

      id = R.id.ivCustomIcon;
      ImageView ivCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      // Reached only once ivCustomIcon has been found, so with both children absent the error
      // names ivCustomIcon.
      id = R.id.tvCustomText;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      return new ComponentWorkbenchCustomIconOrTextViewBinding((FrameLayout) rootView,
          flCustomIconOrText, ivCustomIcon, tvCustomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
