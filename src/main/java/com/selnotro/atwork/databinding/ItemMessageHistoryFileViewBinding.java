/*
 * Gives typed access to a history file item whose LinearLayoutCompat root holds a cover image, a
 * content area, and time and title texts. inflate builds the layout, attaches it only if asked,
 * and passes the root to bind. bind looks up the four children in order and throws with the first
 * missing id's name. The root is cast once for getRoot and once for vRoot, so both refer to one
 * object.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMessageHistoryFileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlContentArea;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayoutCompat vRoot;

  /**
   * Private and reached only from bind, after all four child lookups succeeded, so no field holds
   * null.
   */
  private ItemMessageHistoryFileViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rlContentArea, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull LinearLayoutCompat vRoot) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.rlContentArea = rlContentArea;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemMessageHistoryFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here keeps inflate from adding the view itself, so the addView below is the
    // only place it joins the parent.
    View root = inflater.inflate(R.layout.item_message_history_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryFileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The content area is looked up under rl_content_area, while the other children use
      // camel-case ids.
      id = R.id.rl_content_area;
      RelativeLayout rlContentArea = ViewBindings.findChildViewById(rootView, id);
      if (rlContentArea == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vRoot is the root cast to LinearLayoutCompat, not a lookup, so it cannot trigger a break
      // and is the same object getRoot returns.
      LinearLayoutCompat vRoot = (LinearLayoutCompat) rootView;

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when
      // every child was found.
      return new ItemMessageHistoryFileViewBinding((LinearLayoutCompat) rootView, ivCover,
          rlContentArea, tvTime, tvTitle, vRoot);
    }
    // Reached only through a break, so id names the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
