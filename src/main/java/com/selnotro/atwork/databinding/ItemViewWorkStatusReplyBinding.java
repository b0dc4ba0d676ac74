/*
 * Binds the item_view_work_status_reply layout, which holds a tick icon, a reply label and a
 * divider. inflate adds the layout's views straight into the given parent and binds that parent,
 * so the parent becomes the root. bind looks up the three children by id and throws if any is
 * absent, naming the first missing id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ItemViewWorkStatusReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final W6sIconicImageView ivTick;

  @NonNull
  public final MediumBoldTextView tvWorkStatusReply;

  @NonNull
  public final View vDivider;

  private ItemViewWorkStatusReplyBinding(@NonNull View rootView,
      @NonNull W6sIconicImageView ivTick, @NonNull MediumBoldTextView tvWorkStatusReply,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.tvWorkStatusReply = tvWorkStatusReply;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewWorkStatusReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the inflated views are attached to it and it then serves
    // as the root that bind searches; a null fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_view_work_status_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewWorkStatusReplyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run tick, label, then divider, and a break jumps straight to the throw. If iv_tick
    // and v_divider are both absent, only iv_tick is reported.
    missingId: {
      id = R.id.iv_tick;
      W6sIconicImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tv_work_status_reply;
      MediumBoldTextView tvWorkStatusReply = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatusReply == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemViewWorkStatusReplyBinding(rootView, ivTick, tvWorkStatusReply, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
