/*
 * Binds the image history item layout, a LinearLayout root holding a RoundImageView and a time
 * TextView. inflate creates the row and delegates to bind, which looks up the two children in
 * order and wraps them together with the root. The root is also exposed as vRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ItemMessageHistoryImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView tvTime;

  /**
   * This is the same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ItemMessageHistoryImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivImage, @NonNull TextView tvTime, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTime = tvTime;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_history_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vRoot is the root view itself, which the child lookups never return, so the root is cast
      // instead. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemMessageHistoryImageViewBinding((LinearLayout) rootView, ivImage, tvTime,
          vRoot);
    }
    // This is reached only after a break. For example, a missing tvTime turns id into a resource
    // name ending in id/tvTime for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
