/*
 * Holds typed references for a layout whose root view is itself an ImageView, exposed both as the
 * root and as ivStickerMessage. inflate builds the view from the layout resource and hands it to
 * bind, which wraps an existing view.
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

public final class ItemMultipartMessageDetailStickerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivStickerMessage;

  private ItemMultipartMessageDetailStickerBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivStickerMessage) {
    this.rootView = rootView;
    this.ivStickerMessage = ivStickerMessage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters. Attaching
    // is done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailStickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not an ImageView.
    ImageView ivStickerMessage = (ImageView) rootView;

    return new ItemMultipartMessageDetailStickerBinding((ImageView) rootView, ivStickerMessage);
  }
}
