/*
 * Binds the image-detail layout whose root is a ForegroundLinearLayout, giving typed access to its
 * image list and comment text. inflate builds the root unattached, optionally adds it to parent,
 * and passes it to bind. bind resolves two children by ID and reuses the root for the
 * llAnnoFileRoot field, so getRoot and llAnnoFileRoot return the same object.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;

public final class ComponentFavoriteAnnoImageDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  @NonNull
  public final RecyclerView rvImageContent;

  @NonNull
  public final TextView tvComment;

  private ComponentFavoriteAnnoImageDetailBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llAnnoFileRoot, @NonNull RecyclerView rvImageContent,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.rvImageContent = rvImageContent;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFavoriteAnnoImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_favorite_anno_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteAnnoImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not searched for by ID because child lookup only looks beneath it; the cast
      // runs first, so a root of another type fails with ClassCastException before any ID check.
      ForegroundLinearLayout llAnnoFileRoot = (ForegroundLinearLayout) rootView;

      // If rvImageContent is missing, id still equals R.id.rvImageContent at the break, and that
      // resource name appears in the exception message.
      id = R.id.rvImageContent;
      RecyclerView rvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvImageContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ComponentFavoriteAnnoImageDetailBinding((ForegroundLinearLayout) rootView,
          llAnnoFileRoot, rvImageContent, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
