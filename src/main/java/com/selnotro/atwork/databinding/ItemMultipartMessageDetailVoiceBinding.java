/*
 * Binds a layout whose only view is a TextView, returned by getRoot() and also exposed as
 * tvMessageVoice. inflate creates it from the layout resource, and bind wraps an existing one.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;

public final class ItemMultipartMessageDetailVoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMessageVoice;

  private ItemMultipartMessageDetailVoiceBinding(@NonNull TextView rootView,
      @NonNull TextView tvMessageVoice) {
    this.rootView = rootView;
    this.tvMessageVoice = tvMessageVoice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at inflation. Attachment, when asked for, happens
    // through addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding this one object, so changes made through either are seen through
    // the other.
    TextView tvMessageVoice = (TextView) rootView;

    return new ItemMultipartMessageDetailVoiceBinding((TextView) rootView, tvMessageVoice);
  }
}
