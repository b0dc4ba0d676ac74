/*
 * Binds the meeting item layout, which consists of one EmojiconTextView serving as both the root
 * and tvText. inflate creates it from the layout resource, optionally adds it to parent, and
 * passes it to bind, which only casts it.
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

public final class ItemMultipartMessageDetailMeetingBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  @NonNull
  public final EmojiconTextView tvText;

  private ItemMultipartMessageDetailMeetingBinding(@NonNull EmojiconTextView rootView,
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
  public static ItemMultipartMessageDetailMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailMeetingBinding bind(@NonNull View rootView) {
    // Null input fails here with the message rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmojiconTextView tvText = (EmojiconTextView) rootView;

    return new ItemMultipartMessageDetailMeetingBinding((EmojiconTextView) rootView, tvText);
  }
}
