/*
 * Binds the common-media item layout, whose RelativeLayout root is exposed both through getRoot
 * and as rlOtherMessage. inflate turns the layout resource into views and passes the root to bind,
 * which looks up the icon, content and title children in that order and throws for the first one
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMultipartMessageDetailCommonMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconFlag;

  @NonNull
  public final RelativeLayout rlOtherMessage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemMultipartMessageDetailCommonMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconFlag, @NonNull RelativeLayout rlOtherMessage,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconFlag = ivIconFlag;
    this.rlOtherMessage = rlOtherMessage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailCommonMediaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent, when given, only supplies layout parameters, and the
    // addView below attaches it on request.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_common_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailCommonMediaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out leaves id at the failed lookup, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.ivIconFlag;
      ImageView ivIconFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFlag == null) {
        break missingId;
      }

      // The root itself, not a child; this cast sits between lookups, so a wrong root type is only
      // reached after ivIconFlag is found.
      RelativeLayout rlOtherMessage = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailCommonMediaBinding((RelativeLayout) rootView, ivIconFlag,
          rlOtherMessage, tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing tvTitle is reported only after ivIconFlag and tvContent were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
