/*
 * Binds the layout_common_nothing layout. It looks up the same three ids as
 * LayoutCommonNoMessageBinding: an image, a content RelativeLayout and a no-data label under a
 * RelativeLayout root that is also exposed as rlRoot. inflate builds the views, optionally adds
 * them to a parent, then hands the new root to bind. bind finds the children by id or throws,
 * naming the first one missing.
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

public final class LayoutCommonNothingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nothingImg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNoData;

  private LayoutCommonNothingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nothingImg, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.nothingImg = nothingImg;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new tree detached while still letting parent supply layout params.
    // Attachment is done explicitly below, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_common_nothing, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNothingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.nothing_img;
      ImageView nothingImg = ViewBindings.findChildViewById(rootView, id);
      if (nothingImg == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // This is the same object as the root, so the cast requires a RelativeLayout root.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayoutCommonNothingBinding((RelativeLayout) rootView, nothingImg, rlContent,
          rlRoot, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
