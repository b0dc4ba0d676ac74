/*
 * Binds the image item layout, whose whole tree is a single ImageView; getRoot and ivImageMessage
 * return that same view. inflate creates it from the layout resource and bind wraps it without any
 * child lookups.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;

public final class ItemMultipartMessageDetailImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImageMessage;

  private ItemMultipartMessageDetailImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivImageMessage) {
    this.rootView = rootView;
    this.ivImageMessage = ivImageMessage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multipart_message_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailImageBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView for a null argument, before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to find, so binding only casts; a root of another type throws
    // ClassCastException.
    ImageView ivImageMessage = (ImageView) rootView;

    return new ItemMultipartMessageDetailImageBinding((ImageView) rootView, ivImageMessage);
  }
}
