/*
 * Binds an inflated layout with a LinearLayout root to typed references for sixteen of its child
 * views, found by resource id. bind looks up each child in a fixed order. It either passes all of
 * them to the private constructor or throws on the first one that is missing, so no binding object
 * ever holds a null field. Callers then use the public final fields for the children and getRoot
 * for the root. The class has no other state, and no method changes a field after construction.
 */
package com.velbevan.workplus.character.recognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.character.recognition.R;
import com.velbevan.workplus.ocr.ui.image.component.ItemEnlargeImageView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentTextRecognitionBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and set once by the constructor from the views bind found.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final W6sIconicImageView ivCopy;

  @NonNull
  public final W6sIconicImageView ivFavorite;

  /**
   * The view with id ivPreview must be an ItemEnlargeImageView or a subclass. findChildViewById
   * casts unchecked, so a mismatch fails as a ClassCastException at this assignment in bind, not
   * as the missing-view exception.
   */
  @NonNull
  public final ItemEnlargeImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewStatus;

  @NonNull
  public final W6sIconicImageView ivTransfer;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private FragmentTextRecognitionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull W6sIconicImageView ivCopy, @NonNull W6sIconicImageView ivFavorite,
      @NonNull ItemEnlargeImageView ivPreview, @NonNull ImageView ivPreviewStatus,
      @NonNull W6sIconicImageView ivTransfer, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llRecyclerView,
      @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llTransfer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAllSelect, @NonNull TextView tvCopy,
      @NonNull TextView tvFavorite, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivFavorite = ivFavorite;
    this.ivPreview = ivPreview;
    this.ivPreviewStatus = ivPreviewStatus;
    this.ivTransfer = ivTransfer;
    this.llCopy = llCopy;
    this.llFavorite = llFavorite;
    this.llRecyclerView = llRecyclerView;
    this.llSelectAll = llSelectAll;
    this.llTransfer = llTransfer;
    this.recyclerView = recyclerView;
    this.tvAllSelect = tvAllSelect;
    this.tvCopy = tvCopy;
    this.tvFavorite = tvFavorite;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id. The lookups run in field order, and each result is
   * checked before the next lookup starts.
   */
  @NonNull
  public static FragmentTextRecognitionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id the error reports. If both iv_back and tv_transfer
      // are absent, the message names iv_back and tv_transfer is never looked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      W6sIconicImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      W6sIconicImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ItemEnlargeImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivPreviewStatus;
      ImageView ivPreviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewStatus == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      W6sIconicImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_recyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      LinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found. A root that is not a
      // LinearLayout therefore fails here with a ClassCastException, not the missing-view
      // exception.
      return new FragmentTextRecognitionBinding((LinearLayout) rootView, ivBack, ivCopy,
          ivFavorite, ivPreview, ivPreviewStatus, ivTransfer, llCopy, llFavorite, llRecyclerView,
          llSelectAll, llTransfer, recyclerView, tvAllSelect, tvCopy, tvFavorite, tvTransfer);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName gives the full
    // package:type/entry form, so a missing tv_transfer yields a name ending in id/tv_transfer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name, so callers that
    // expect a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
