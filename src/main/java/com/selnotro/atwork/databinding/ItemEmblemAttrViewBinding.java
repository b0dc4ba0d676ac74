/*
 * Wraps the item_emblem_attr_view layout, a ConstraintLayout root with an avatar image and two
 * text views, in an object with one final field per view. The root is also exposed a second time
 * as emblemView. inflate builds the tree and passes it to bind. bind casts the root, then finds
 * ivEmblemAvatar, tvEmblemName and tvWearing in that order. It throws at the first one absent, so
 * a binding always holds all four views.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemEmblemAttrViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emblemView;

  @NonNull
  public final ImageView ivEmblemAvatar;

  @NonNull
  public final TextView tvEmblemName;

  @NonNull
  public final TextView tvWearing;

  private ItemEmblemAttrViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emblemView, @NonNull ImageView ivEmblemAvatar,
      @NonNull TextView tvEmblemName, @NonNull TextView tvWearing) {
    this.rootView = rootView;
    this.emblemView = emblemView;
    this.ivEmblemAvatar = ivEmblemAvatar;
    this.tvEmblemName = tvEmblemName;
    this.tvWearing = tvWearing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmblemAttrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view separately after an unattached inflate leaves root as the item layout for
    // bind; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_emblem_attr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmblemAttrViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      // emblemView is the root itself, taken by cast because findChildViewById searches only below
      // the root. Running this first means a root of the wrong class throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout emblemView = (ConstraintLayout) rootView;

      id = R.id.ivEmblemAvatar;
      ImageView ivEmblemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmblemName;
      TextView tvEmblemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemName == null) {
        break missingId;
      }

      id = R.id.tvWearing;
      TextView tvWearing = ViewBindings.findChildViewById(rootView, id);
      if (tvWearing == null) {
        break missingId;
      }

      return new ItemEmblemAttrViewBinding((ConstraintLayout) rootView, emblemView, ivEmblemAvatar,
          tvEmblemName, tvWearing);
    }
    // Reached only after a break; for example, with the avatar and name present but tvWearing
    // absent, id holds tvWearing and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
