/*
 * Wraps the item_view_bot_column_img layout, which is a single CustomRoundImageView. inflate
 * creates it unattached and passes it to bind. bind performs no id lookups: it checks the view for
 * null and casts it, so ivBot and the root are the same object.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.CustomRoundImageView;

public final class ItemViewBotColumnImgBinding implements ViewBinding {
  @NonNull
  private final CustomRoundImageView rootView;

  @NonNull
  public final CustomRoundImageView ivBot;

  private ItemViewBotColumnImgBinding(@NonNull CustomRoundImageView rootView,
      @NonNull CustomRoundImageView ivBot) {
    this.rootView = rootView;
    this.ivBot = ivBot;
  }

  @Override
  @NonNull
  public CustomRoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBotColumnImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself, not the parent, is returned and then bound.
    View root = inflater.inflate(R.layout.item_view_bot_column_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBotColumnImgBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case; the only check is for a null root, which
    // throws a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    CustomRoundImageView ivBot = (CustomRoundImageView) rootView;

    return new ItemViewBotColumnImgBinding((CustomRoundImageView) rootView, ivBot);
  }
}
