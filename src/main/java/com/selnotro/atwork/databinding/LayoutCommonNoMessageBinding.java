/*
 * Binds the layout_common_no_message layout, where an image and a no-data label sit inside a
 * content RelativeLayout under a RelativeLayout root. bind takes a view the caller has already
 * inflated and finds nothing_img, rl_content and tv_no_data by id. It throws, naming the first
 * absent one, if any is missing. The root is also exposed as rlRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class LayoutCommonNoMessageBinding implements ViewBinding {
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

  private LayoutCommonNoMessageBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutCommonNoMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A break leaves the block and reaches the throw. nothing_img is checked first, so it is the
    // one reported when several views are absent.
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

      // rlRoot is the root itself, not a child lookup. A root that is not a RelativeLayout fails
      // here with a ClassCastException, after nothing_img and rl_content have been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayoutCommonNoMessageBinding((RelativeLayout) rootView, nothingImg, rlContent,
          rlRoot, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
