/*
 * Holds typed references to the views of the item_view_work_status layout. inflate puts the
 * layout's views straight into the given parent and then binds that parent, so the parent itself
 * becomes the binding's root. bind looks up eight child views by id in a fixed order. It either
 * returns a binding that holds all of them or throws, naming the first id it could not find. Every
 * field is final and is set once by the private constructor, which is reached only through bind.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemViewWorkStatusBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate it is the caller's parent group, not a view
   * made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupWorkStatusSelecting;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIconWorkStatus;

  @NonNull
  public final TextView tvMessageNotificationStatus;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final MediumBoldTextView tvTitleWorkStatus;

  @NonNull
  public final View vDivider;

  private ItemViewWorkStatusBinding(@NonNull View rootView, @NonNull Group groupWorkStatusSelecting,
      @NonNull ImageView ivDelete, @NonNull ImageView ivIconWorkStatus,
      @NonNull TextView tvMessageNotificationStatus, @NonNull TextView tvReply,
      @NonNull TextView tvSetting, @NonNull MediumBoldTextView tvTitleWorkStatus,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.groupWorkStatusSelecting = groupWorkStatusSelecting;
    this.ivDelete = ivDelete;
    this.ivIconWorkStatus = ivIconWorkStatus;
    this.tvMessageNotificationStatus = tvMessageNotificationStatus;
    this.tvReply = tvReply;
    this.tvSetting = tvSetting;
    this.tvTitleWorkStatus = tvTitleWorkStatus;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the views are attached to
    // it and it is then the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent. Its
    // return value is dropped because the lookups run against parent.
    inflater.inflate(R.layout.item_view_work_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewWorkStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A break skips the return and falls through to the throw below. Lookups run in declaration
    // order, so when several views are absent only the first is named: with iv_delete and tv_reply
    // both absent, the message names iv_delete.
    missingId: {
      id = R.id.group_work_status_selecting;
      Group groupWorkStatusSelecting = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkStatusSelecting == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon_work_status;
      ImageView ivIconWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWorkStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_notification_status;
      TextView tvMessageNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title_work_status;
      MediumBoldTextView tvTitleWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This is reached only when all eight lookups found a view, so no field of the binding is
      // null.
      return new ItemViewWorkStatusBinding(rootView, groupWorkStatusSelecting, ivDelete,
          ivIconWorkStatus, tvMessageNotificationStatus, tvReply, tvSetting, tvTitleWorkStatus,
          vDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
