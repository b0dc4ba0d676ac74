/*
 * Holds typed references to the four child views of the GIF history item layout, whose root is a
 * RelativeLayout. Callers either call inflate, which creates the row and hands it to bind, or pass
 * an already inflated row to bind directly. bind resolves every child once, and afterwards the
 * object only returns those references. If a required child cannot be found, binding stops with a
 * NullPointerException that names that view's resource.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMessageHistoryGifViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGif;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivTagGif;

  @NonNull
  public final TextView tvTime;

  private ItemMessageHistoryGifViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flGif, @NonNull ImageView ivGif, @NonNull ImageView ivTagGif,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flGif = flGif;
    this.ivGif = ivGif;
    this.ivTagGif = ivTagGif;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryGifViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // always false here and happens in the addView below. A null parent with attachToParent true
    // fails on addView.
    View root = inflater.inflate(R.layout.item_message_history_gif_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryGifViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing child. For example,
    // with ivGif absent the message ends in id/ivGif and the later views are never searched.
    missingId: {
      id = R.id.flGif;
      FrameLayout flGif = ViewBindings.findChildViewById(rootView, id);
      if (flGif == null) {
        break missingId;
      }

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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMessageHistoryGifViewBinding((RelativeLayout) rootView, flGif, ivGif,
          ivTagGif, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
