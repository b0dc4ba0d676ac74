/*
 * Binds an image-reply item whose root is a RelativeLayout: an image, a delete icon, a progress
 * bar with its text, and text views for a failed upload and a re-upload. The inflate method
 * creates the view and passes it to bind, which resolves all seven children by id in order and
 * passes them to the private constructor. If any is absent, bind throws a NullPointerException
 * naming the first missing id, so an instance always has every field set.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemBingReplyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivReplyImage;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlRightPart;

  @NonNull
  public final TextView tvFailedUploadInfo;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReUpload;

  private ItemBingReplyImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivReplyImage, @NonNull ProgressBar pbProgress,
      @NonNull RelativeLayout rlRightPart, @NonNull TextView tvFailedUploadInfo,
      @NonNull TextView tvProgress, @NonNull TextView tvReUpload) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivReplyImage = ivReplyImage;
    this.pbProgress = pbProgress;
    this.rlRightPart = rlRightPart;
    this.tvFailedUploadInfo = tvFailedUploadInfo;
    this.tvProgress = tvProgress;
    this.tvReUpload = tvReUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so the item root itself is returned with the parent's layout params, then
   * adds it only on request; attachToParent true requires a non-null parent for addView.
   */
  @NonNull
  public static ItemBingReplyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bing_reply_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id is reported when several are missing: with both pb_progress and
   * tv_progress absent, the message names pb_progress because the block breaks at the first null.
   */
  @NonNull
  public static ItemBingReplyImageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids here mix snake_case and camelCase, while every field is camelCase; iv_delete maps to
      // ivDelete, and ivReplyImage keeps its name.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivReplyImage;
      ImageView ivReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyImage == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_right_part;
      RelativeLayout rlRightPart = ViewBindings.findChildViewById(rootView, id);
      if (rlRightPart == null) {
        break missingId;
      }

      id = R.id.tv_failed_upload_info;
      TextView tvFailedUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedUploadInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TextView tvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-RelativeLayout root fails here with
      // ClassCastException only after all seven lookups succeed.
      return new ItemBingReplyImageBinding((RelativeLayout) rootView, ivDelete, ivReplyImage,
          pbProgress, rlRightPart, tvFailedUploadInfo, tvProgress, tvReUpload);
    }
    // Reached only through a break; getResourceName expands the failed int id to its full name, of
    // the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
