/*
 * Binds the red-packet item layout, made of one EmojiconTextView that is both the root and tvText.
 * inflate produces it from the layout resource and bind wraps it, needing no child lookups.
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

public final class ItemMultipartMessageDetailRedPacketBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  @NonNull
  public final EmojiconTextView tvText;

  /**
   * Private; bind passes the same view twice, so rootView and tvText are always the same object.
   */
  private ItemMultipartMessageDetailRedPacketBinding(@NonNull EmojiconTextView rootView,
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
  public static ItemMultipartMessageDetailRedPacketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added to parent next, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailRedPacketBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmojiconTextView tvText = (EmojiconTextView) rootView;

    return new ItemMultipartMessageDetailRedPacketBinding((EmojiconTextView) rootView, tvText);
  }
}
