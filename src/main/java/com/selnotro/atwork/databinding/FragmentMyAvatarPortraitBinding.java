/*
 * Binds the views of the fragment_my_avatar_portrait layout, whose root is a ConstraintLayout, to
 * eighteen final child fields: image views, linear and relative containers, a RecyclerView and
 * text views. Callers either create the layout through inflate, which then delegates to bind, or
 * call bind directly on a view already inflated from that layout. bind resolves every child by ID
 * in the order the fields are declared and throws on the first one it cannot find, so a returned
 * instance never carries a null field. The root is kept private and exposed only through getRoot.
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

public final class FragmentMyAvatarPortraitBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivEmblemFetch;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llEmblemTotal;

  @NonNull
  public final LinearLayout llPortraitOps;

  @NonNull
  public final ImageView myAvatar;

  /**
   * Typed as LinearLayout, matching the lookup in bind. If the layout puts another view type under
   * this ID, the assignment in bind fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout rlBackToEmblemWall;

  @NonNull
  public final RelativeLayout rlEmblemBanner;

  @NonNull
  public final RelativeLayout rlEmblemEmpty;

  @NonNull
  public final RecyclerView rvMyPortrait;

  @NonNull
  public final TextView tvEmblemDetail;

  @NonNull
  public final TextView tvEmblemOps;

  @NonNull
  public final TextView tvEmblemTotal;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvPortraitFetch1;

  @NonNull
  public final TextView tvPortraitFetch2;

  @NonNull
  public final TextView tvPortraitStatement;

  /**
   * Private and reached only from bind once all eighteen lookups have returned non-null views. It
   * only stores each reference.
   */
  private FragmentMyAvatarPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmblem, @NonNull ImageView ivEmblemFetch,
      @NonNull ImageView ivPortrait, @NonNull LinearLayout llEmblemTotal,
      @NonNull LinearLayout llPortraitOps, @NonNull ImageView myAvatar,
      @NonNull LinearLayout rlBackToEmblemWall, @NonNull RelativeLayout rlEmblemBanner,
      @NonNull RelativeLayout rlEmblemEmpty, @NonNull RecyclerView rvMyPortrait,
      @NonNull TextView tvEmblemDetail, @NonNull TextView tvEmblemOps,
      @NonNull TextView tvEmblemTotal, @NonNull TextView tvMyName,
      @NonNull TextView tvPortraitFetch1, @NonNull TextView tvPortraitFetch2,
      @NonNull TextView tvPortraitStatement) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmblem = ivEmblem;
    this.ivEmblemFetch = ivEmblemFetch;
    this.ivPortrait = ivPortrait;
    this.llEmblemTotal = llEmblemTotal;
    this.llPortraitOps = llPortraitOps;
    this.myAvatar = myAvatar;
    this.rlBackToEmblemWall = rlBackToEmblemWall;
    this.rlEmblemBanner = rlEmblemBanner;
    this.rlEmblemEmpty = rlEmblemEmpty;
    this.rvMyPortrait = rvMyPortrait;
    this.tvEmblemDetail = tvEmblemDetail;
    this.tvEmblemOps = tvEmblemOps;
    this.tvEmblemTotal = tvEmblemTotal;
    this.tvMyName = tvMyName;
    this.tvPortraitFetch1 = tvPortraitFetch1;
    this.tvPortraitFetch2 = tvPortraitFetch2;
    this.tvPortraitStatement = tvPortraitStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and adds the root by hand when asked, so the call
   * still returns the layout's own root and not the parent. parent may be null only when
   * attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentMyAvatarPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_avatar_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any other view, so a layout
    // lacking a required ID fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentMyAvatarPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, if ivBack and ivEmblem resolve but ivEmblemFetch does not, the exception
    // reports ivEmblemFetch and no later ID is checked.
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

      id = R.id.ivEmblemFetch;
      ImageView ivEmblemFetch = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemFetch == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llEmblemTotal;
      LinearLayout llEmblemTotal = ViewBindings.findChildViewById(rootView, id);
      if (llEmblemTotal == null) {
        break missingId;
      }

      id = R.id.llPortraitOps;
      LinearLayout llPortraitOps = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitOps == null) {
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

      id = R.id.rvMyPortrait;
      // The generic lookup returns whatever view carries this ID. A view under this ID that is not
      // a RecyclerView fails with a ClassCastException at this assignment.
      RecyclerView rvMyPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPortrait == null) {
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

      id = R.id.tvEmblemTotal;
      TextView tvEmblemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemTotal == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvPortraitFetch1;
      TextView tvPortraitFetch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitFetch1 == null) {
        break missingId;
      }

      id = R.id.tvPortraitFetch2;
      TextView tvPortraitFetch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitFetch2 == null) {
        break missingId;
      }

      id = R.id.tvPortraitStatement;
      TextView tvPortraitStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitStatement == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. bind on a view of another type throws
      // a ClassCastException here even when every child was found.
      return new FragmentMyAvatarPortraitBinding((ConstraintLayout) rootView, ivBack, ivEmblem,
          ivEmblemFetch, ivPortrait, llEmblemTotal, llPortraitOps, myAvatar, rlBackToEmblemWall,
          rlEmblemBanner, rlEmblemEmpty, rvMyPortrait, tvEmblemDetail, tvEmblemOps, tvEmblemTotal,
          tvMyName, tvPortraitFetch1, tvPortraitFetch2, tvPortraitStatement);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
