/*
 * Binds the basic row of a multipart message detail: a RelativeLayout root with a carrier
 * FrameLayout, an avatar image, a content RelativeLayout, name and time TextViews, and a
 * bottom-line View. inflate builds the row and passes it to bind. bind resolves all six children
 * in a fixed order and builds the holder only when every one is present. The holder keeps those
 * references, and getRoot returns the root given to bind.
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

public final class ItemMultipartMessageDetailBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCarrier;

  @NonNull
  public final ImageView ivChatLeftAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * This is typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View vBottomLine;

  private ItemMultipartMessageDetailBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCarrier, @NonNull ImageView ivChatLeftAvatar,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.flCarrier = flCarrier;
    this.ivChatLeftAvatar = ivChatLeftAvatar;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multipart_message_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, and the first null breaks out with id naming
      // that view. For example, a missing rl_content gives a message ending in id/rl_content, and
      // tvName and the later views are skipped.
      id = R.id.flCarrier;
      FrameLayout flCarrier = ViewBindings.findChildViewById(rootView, id);
      if (flCarrier == null) {
        break missingId;
      }

      id = R.id.ivChatLeftAvatar;
      ImageView ivChatLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLeftAvatar == null) {
        break missingId;
      }

      // The resource id here is rl_content, unlike the camel-case ids used for the other children,
      // so the layout must use exactly that id.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all six children have been found.
      return new ItemMultipartMessageDetailBasicBinding((RelativeLayout) rootView, flCarrier,
          ivChatLeftAvatar, rlContent, tvName, tvTime, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
