/*
 * Binds the views of the fragment_my_emblem layout, rooted at a ConstraintLayout, to fourteen
 * final child fields, including a RecyclerView, image views, containers and text views. inflate
 * creates the layout and hands it to bind, and bind can also be called on a view inflated
 * elsewhere. bind finds each child by ID in declaration order and builds the instance only after
 * all are found. Otherwise it throws a NullPointerException naming the missing resource.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentMyEmblemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llAvatarPortraitTotal;

  @NonNull
  public final LinearLayout llEmblemOps;

  @NonNull
  public final ImageView myAvatar;

  /**
   * Typed LinearLayout. bind reads this ID as a LinearLayout, so the view the layout declares
   * under it must be one or the assignment there throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBackToEmblemWall;

  @NonNull
  public final RelativeLayout rlEmblemBanner;

  @NonNull
  public final RelativeLayout rlEmblemEmpty;

  @NonNull
  public final RecyclerView rvMyEmblem;

  @NonNull
  public final TextView tvAvatarPortraitTotal;

  @NonNull
  public final TextView tvEmblemDetail;

  @NonNull
  public final TextView tvEmblemOps;

  @NonNull
  public final TextView tvMyName;

  /**
   * Private, with bind as the only caller. bind passes fourteen views it has already checked for
   * null, in declaration order.
   */
  private FragmentMyEmblemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmblem, @NonNull ImageView ivPortrait,
      @NonNull LinearLayout llAvatarPortraitTotal, @NonNull LinearLayout llEmblemOps,
      @NonNull ImageView myAvatar, @NonNull LinearLayout rlBackToEmblemWall,
      @NonNull RelativeLayout rlEmblemBanner, @NonNull RelativeLayout rlEmblemEmpty,
      @NonNull RecyclerView rvMyEmblem, @NonNull TextView tvAvatarPortraitTotal,
      @NonNull TextView tvEmblemDetail, @NonNull TextView tvEmblemOps,
      @NonNull TextView tvMyName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmblem = ivEmblem;
    this.ivPortrait = ivPortrait;
    this.llAvatarPortraitTotal = llAvatarPortraitTotal;
    this.llEmblemOps = llEmblemOps;
    this.myAvatar = myAvatar;
    this.rlBackToEmblemWall = rlBackToEmblemWall;
    this.rlEmblemBanner = rlEmblemBanner;
    this.rlEmblemEmpty = rlEmblemEmpty;
    this.rvMyEmblem = rvMyEmblem;
    this.tvAvatarPortraitTotal = tvAvatarPortraitTotal;
    this.tvEmblemDetail = tvEmblemDetail;
    this.tvEmblemOps = tvEmblemOps;
    this.tvMyName = tvMyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters and
   * the returned view is the layout root. parent.addView runs only when attachToParent is true, so
   * a null parent is accepted just when that flag is false.
   */
  @NonNull
  public static FragmentMyEmblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_emblem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEmblemBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still holding the ID being searched. If thirteen views are found and
    // tvMyName is absent, id is R.id.tvMyName and the message names it.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llAvatarPortraitTotal;
      LinearLayout llAvatarPortraitTotal = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPortraitTotal == null) {
        break missingId;
      }

      id = R.id.llEmblemOps;
      LinearLayout llEmblemOps = ViewBindings.findChildViewById(rootView, id);
      if (llEmblemOps == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.rlBackToEmblemWall;
      LinearLayout rlBackToEmblemWall = ViewBindings.findChildViewById(rootView, id);
      if (rlBackToEmblemWall == null) {
        break missingId;
      }

      id = R.id.rlEmblemBanner;
      RelativeLayout rlEmblemBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlEmblemBanner == null) {
        break missingId;
      }

      id = R.id.rlEmblemEmpty;
      RelativeLayout rlEmblemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmblemEmpty == null) {
        break missingId;
      }

      id = R.id.rvMyEmblem;
      // The list is resolved like every other child. Its presence is checked here, but nothing in
      // this class configures it.
      RecyclerView rvMyEmblem = ViewBindings.findChildViewById(rootView, id);
      if (rvMyEmblem == null) {
        break missingId;
      }

      id = R.id.tvAvatarPortraitTotal;
      TextView tvAvatarPortraitTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarPortraitTotal == null) {
        break missingId;
      }

      id = R.id.tvEmblemDetail;
      TextView tvEmblemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemDetail == null) {
        break missingId;
      }

      id = R.id.tvEmblemOps;
      TextView tvEmblemOps = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemOps == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the given root is not a ConstraintLayout, even after all
      // fourteen children were found.
      return new FragmentMyEmblemBinding((ConstraintLayout) rootView, ivBack, ivEmblem, ivPortrait,
          llAvatarPortraitTotal, llEmblemOps, myAvatar, rlBackToEmblemWall, rlEmblemBanner,
          rlEmblemEmpty, rvMyEmblem, tvAvatarPortraitTotal, tvEmblemDetail, tvEmblemOps, tvMyName);
    }
    // Runs only after a break, because the labeled block otherwise returns. The resource name
    // rather than the raw integer goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
