/*
 * Gives typed access to the nine child views of the component_chat_detail_pop_function_area layout
 * plus its FrameLayout root. inflate creates the tree and calls bind, which checks every required
 * id in a fixed order. bind then either builds the binding through the private constructor or
 * throws, naming the first id it could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ComponentChatDetailPopFunctionAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as W6sIconicImageView, so the view under this id in the layout must be that class or
   * a subclass; any other type makes bind fail with ClassCastException.
   */
  @NonNull
  public final W6sIconicImageView ivStar;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStar;

  /**
   * Private; bind is its only caller and passes the root twice, as rootView and as flRoot.
   */
  private ComponentChatDetailPopFunctionAreaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivCall, @NonNull ImageView ivMore,
      @NonNull W6sIconicImageView ivStar, @NonNull LinearLayout llCall, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llStar, @NonNull TextView tvCall, @NonNull TextView tvMore,
      @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivCall = ivCall;
    this.ivMore = ivMore;
    this.ivStar = ivStar;
    this.llCall = llCall;
    this.llMore = llMore;
    this.llStar = llStar;
    this.tvCall = tvCall;
    this.tvMore = tvMore;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentChatDetailPopFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent but
    // returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.component_chat_detail_pop_function_area, parent, false);
    // When true, parent must be non-null; attaching here, after inflation, keeps root pointing at
    // the layout root rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentChatDetailPopFunctionAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById searches only below the root; a root
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivCall;
      // The generic result is cast to ImageView at assignment, so a view with this id but a
      // different type fails with ClassCastException instead of returning null.
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivStar;
      W6sIconicImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ComponentChatDetailPopFunctionAreaBinding((FrameLayout) rootView, flRoot, ivCall,
          ivMore, ivStar, llCall, llMore, llStar, tvCall, tvMore, tvStar);
    }
    // Example: with ivCall present and ivMore missing, the block breaks with id holding
    // R.id.ivMore, and the message ends in a name like package:id/ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
