/*
 * Binds the micro-video history item, a RelativeLayout root containing a FrameLayout, a
 * RoundImageView thumbnail and a time TextView. inflate builds the view tree and always ends in
 * bind. bind resolves the three children in order, reuses the root as vRoot, and packs all the
 * references into one holder whose fields are final. A missing child aborts with a
 * NullPointerException naming the first absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ItemMessageHistoryMicroVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffMicroVideo;

  @NonNull
  public final RoundImageView ivVideoThumbnail;

  @NonNull
  public final TextView tvTime;

  /**
   * This refers to the same RelativeLayout as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout vRoot;

  private ItemMessageHistoryMicroVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffMicroVideo, @NonNull RoundImageView ivVideoThumbnail,
      @NonNull TextView tvTime, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.ffMicroVideo = ffMicroVideo;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvTime = tvTime;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryMicroVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself, so the addView below is the
    // only attachment and happens at most once.
    View root = inflater.inflate(R.layout.item_message_history_micro_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryMicroVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffMicroVideo;
      FrameLayout ffMicroVideo = ViewBindings.findChildViewById(rootView, id);
      if (ffMicroVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoThumbnail;
      RoundImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vRoot is the root view itself, so no lookup is needed. The cast assumes the layout root is
      // a RelativeLayout and otherwise throws ClassCastException.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ItemMessageHistoryMicroVideoViewBinding((RelativeLayout) rootView, ffMicroVideo,
          ivVideoThumbnail, tvTime, vRoot);
    }
    // For example, if the thumbnail is absent, id still holds R.id.ivVideoThumbnail, so the
    // message ends in id/ivVideoThumbnail and tvTime is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
