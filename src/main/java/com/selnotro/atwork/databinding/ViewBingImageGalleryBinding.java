/*
 * Binds the image gallery layout, whose only required child is a RecyclerView. inflate builds the
 * tree from the layout resource and passes its root to bind. bind throws a NullPointerException
 * naming rvBingImageGallery if it is absent, and it needs a ConstraintLayout root.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewBingImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBingImageGallery;

  private ViewBingImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBingImageGallery) {
    this.rootView = rootView;
    this.rvBingImageGallery = rvBingImageGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while parent still supplies layout params; addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bing_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvBingImageGallery;
      RecyclerView rvBingImageGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvBingImageGallery == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after the
      // list was found.
      return new ViewBingImageGalleryBinding((ConstraintLayout) rootView, rvBingImageGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
