/*
 * Gives typed access to the activity_plentiful_player views: inflate builds the view tree and
 * passes it to bind, which looks up the video player by id and wraps it together with the root.
 */
package com.velbevan.workplus.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.video.PlentifulGSYVideoPlayer;
import com.velbevan.workplus.video.R;

/**
 * Typed view references for the activity_plentiful_player layout, whose root is a FrameLayout.
 */
public final class ActivityPlentifulPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlentifulGSYVideoPlayer videoPlayer;

  private ActivityPlentifulPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlentifulGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlentifulPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlentifulPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards gives the root the parent's layout params,
    // while the binding still returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_plentiful_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlentifulPlayerBinding bind(@NonNull View rootView) {
    PlentifulGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, R.id.video_player);
    // A layout lacking video_player fails here at once, naming the missing id's resource, rather
    // than leaving a null field.
    if (videoPlayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_player)));
    }
    // The cast needs the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ActivityPlentifulPlayerBinding((FrameLayout) rootView, videoPlayer);
  }
}
