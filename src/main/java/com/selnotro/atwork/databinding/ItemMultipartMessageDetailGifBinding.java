/*
 * Binds the GIF item layout: a FrameLayout root, also exposed as flGifMessage, holding the ivGif
 * and ivTagGif images. inflate creates the views from the layout resource and delegates to bind,
 * which requires both images and throws naming the first one missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMultipartMessageDetailGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGifMessage;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivTagGif;

  private ItemMultipartMessageDetailGifBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGifMessage, @NonNull ImageView ivGif, @NonNull ImageView ivTagGif) {
    this.rootView = rootView;
    this.flGifMessage = flGifMessage;
    this.ivGif = ivGif;
    this.ivTagGif = ivTagGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the same whether or not it is then added to
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailGifBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException before any id check if the root is not a FrameLayout.
      FrameLayout flGifMessage = (FrameLayout) rootView;

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivTagGif;
      ImageView ivTagGif = ViewBindings.findChildViewById(rootView, id);
      if (ivTagGif == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailGifBinding((FrameLayout) rootView, flGifMessage, ivGif,
          ivTagGif);
    }
    // Reached only by a break; id is ivGif if that lookup failed, otherwise ivTagGif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
