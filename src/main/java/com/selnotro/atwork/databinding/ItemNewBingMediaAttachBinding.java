/*
 * Binds a RelativeLayout-rooted layout made of two ImageViews, a plain View, a ProgressBar, an
 * inner RelativeLayout and six TextViews. inflate creates the tree from the layout resource and
 * passes it to bind, which resolves eleven children by id in a fixed order. The binding is built
 * only when every one of them is found; otherwise a NullPointerException names the first missing
 * id.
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

public final class ItemNewBingMediaAttachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View lineDiver;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlRightPart;

  /**
   * rlRoot is not a separate child: bind sets it to the root view, so rlRoot and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvFailedUploadInfo;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReUpload;

  @NonNull
  public final TextView tvTitle;

  private ItemNewBingMediaAttachBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivDelete, @NonNull View lineDiver,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlRightPart,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvContent,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvFailedUploadInfo,
      @NonNull TextView tvProgress, @NonNull TextView tvReUpload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.lineDiver = lineDiver;
    this.pbProgress = pbProgress;
    this.rlRightPart = rlRightPart;
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvFailedUploadInfo = tvFailedUploadInfo;
    this.tvProgress = tvProgress;
    this.tvReUpload = tvReUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBingMediaAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets parent supply layout parameters for the root. The
    // addView below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_bing_media_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBingMediaAttachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and any null result breaks straight to the error path
    // after this block, so later lookups are skipped once one fails.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lineDiver;
      View lineDiver = ViewBindings.findChildViewById(rootView, id);
      if (lineDiver == null) {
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

      // The root is cast here, between the lookups, because it also serves as rlRoot. A root that
      // is not a RelativeLayout throws ClassCastException only after the first five lookups
      // succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root argument and rlRoot are the same object, passed twice so the constructor can fill
      // both fields.
      return new ItemNewBingMediaAttachBinding((RelativeLayout) rootView, ivCover, ivDelete,
          lineDiver, pbProgress, rlRightPart, rlRoot, tvContent, tvDownloadStatus,
          tvFailedUploadInfo, tvProgress, tvReUpload, tvTitle);
    }
    // For example, if tv_progress and tv_title were both absent, the checks would stop at
    // tv_progress, so only that name appears in the message. getResourceName expands the int id
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
