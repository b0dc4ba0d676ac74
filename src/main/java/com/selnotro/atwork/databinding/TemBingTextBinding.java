/*
 * Binds the tem_bing_text layout, whose root is itself an EmojiconTextView with no children to
 * look up. inflate builds the view, optionally adds it to a parent, and passes it to bind. bind
 * casts the view and stores it both as the root and as tvTextLabel.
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

public final class TemBingTextBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  @NonNull
  public final EmojiconTextView tvTextLabel;

  private TemBingTextBinding(@NonNull EmojiconTextView rootView,
      @NonNull EmojiconTextView tvTextLabel) {
    this.rootView = rootView;
    this.tvTextLabel = tvTextLabel;
  }

  @Override
  @NonNull
  public EmojiconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemBingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tem_bing_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemBingTextBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView, a null would pass the cast and produce a
    // binding with null fields, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmojiconTextView tvTextLabel = (EmojiconTextView) rootView;

    return new TemBingTextBinding((EmojiconTextView) rootView, tvTextLabel);
  }
}
