/*
 * Binds a list item with two rounded images and a gallery-count text inside a ConstraintLayout.
 * inflate builds the layout and passes its root to bind, which finds each child by id and stores
 * it in a final field. Because bind throws as soon as a child is missing, every field of a
 * returned binding is non-null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundImageView;

public final class ViewBingImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivBingImageItem;

  @NonNull
  public final TextView tvBingImageGalleryNum;

  @NonNull
  public final RoundImageView vCover;

  private ViewBingImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivBingImageItem, @NonNull TextView tvBingImageGalleryNum,
      @NonNull RoundImageView vCover) {
    this.rootView = rootView;
    this.ivBingImageItem = ivBingImageItem;
    this.tvBingImageGalleryNum = tvBingImageGalleryNum;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding is left to the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_bing_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the id of the latest lookup in id, so a break reports the first
    // child missing in lookup order. For example, if ivBingImageItem is found but
    // tvBingImageGalleryNum is not, id holds R.id.tvBingImageGalleryNum when the block exits.
    missingId: {
      id = R.id.ivBingImageItem;
      RoundImageView ivBingImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBingImageItem == null) {
        break missingId;
      }

      id = R.id.tvBingImageGalleryNum;
      TextView tvBingImageGalleryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBingImageGalleryNum == null) {
        break missingId;
      }

      id = R.id.vCover;
      RoundImageView vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ViewBingImageItemBinding((ConstraintLayout) rootView, ivBingImageItem,
          tvBingImageGalleryNum, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
