/*
 * Binds the layout_chat_message_item_time_info layout, whose LinearLayout root holds a status icon
 * and a time label. Callers pass an already inflated view to bind. bind finds the two children by
 * id, throws naming the first absent one, and also exposes the root under a second name.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class LayoutChatMessageItemTimeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSomeStatus;

  @NonNull
  public final LinearLayout llSomeStatusInfo;

  @NonNull
  public final TextView tvTime;

  private LayoutChatMessageItemTimeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSomeStatus, @NonNull LinearLayout llSomeStatusInfo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSomeStatus = ivSomeStatus;
    this.llSomeStatusInfo = llSomeStatusInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageItemTimeInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_some_status;
      ImageView ivSomeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSomeStatus == null) {
        break missingId;
      }

      // The root itself serves as llSomeStatusInfo, so rootView must be a LinearLayout. Any other
      // type fails here with a ClassCastException rather than the missing-view message.
      LinearLayout llSomeStatusInfo = (LinearLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // getRoot and llSomeStatusInfo return the same object.
      return new LayoutChatMessageItemTimeInfoBinding((LinearLayout) rootView, ivSomeStatus,
          llSomeStatusInfo, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
