/*
 * Gives typed access to a layout made of one EmojiconTextView, which is both the root and tvText.
 * inflate builds the view from the layout resource, and bind wraps a view that already exists
 * without searching for children.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailUnknownBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  @NonNull
  public final EmojiconTextView tvText;

  private ItemMultipartMessageDetailUnknownBinding(@NonNull EmojiconTextView rootView,
      @NonNull EmojiconTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public EmojiconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still letting parent shape the layout
    // parameters. When attachToParent is true the view is added below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailUnknownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the supplied view is not an EmojiconTextView.
    EmojiconTextView tvText = (EmojiconTextView) rootView;

    return new ItemMultipartMessageDetailUnknownBinding((EmojiconTextView) rootView, tvText);
  }
}
