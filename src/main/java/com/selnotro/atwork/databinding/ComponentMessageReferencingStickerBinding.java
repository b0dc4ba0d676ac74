/*
 * Binds the image and title children of the component_message_referencing_sticker layout to final
 * fields on an object whose root is a LinearLayout. Callers get one either from inflate, which
 * inflates and then calls bind, or by calling bind directly on an existing view tree.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentMessageReferencingStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvTitle;

  private ComponentMessageReferencingStickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMessageReferencingStickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sticker layout itself. Attaching, if asked
    // for, is done explicitly below with parent, which must then not be null.
    View root = inflater.inflate(R.layout.component_message_referencing_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMessageReferencingStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found. rootView is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new ComponentMessageReferencingStickerBinding((LinearLayout) rootView, ivContent,
          tvTitle);
    }
    // If ivContent is present but tvTitle is absent, id equals R.id.tvTitle here and its resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
