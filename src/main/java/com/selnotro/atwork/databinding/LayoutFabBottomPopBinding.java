/*
 * Binds the layout_fab_bottom_pop layout under a RelativeLayout root. The layout holds a
 * background FrameLayout, a finger image, a RecyclerView list and a slide notice block with its
 * label. Callers pass an inflated view to bind, which finds five children by id in order. It
 * returns a binding holding them all, or throws with the name of the first id it could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class LayoutFabBottomPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFabBg;

  @NonNull
  public final ImageView ivSlideFinger;

  /**
   * Typed as RecyclerView, so callers can set its adapter and layout manager directly without a
   * cast.
   */
  @NonNull
  public final RecyclerView rlFabContent;

  @NonNull
  public final RelativeLayout rlFabSlideNotice;

  @NonNull
  public final MediumBoldTextView tvFabSlideNotice;

  private LayoutFabBottomPopBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFabBg,
      @NonNull ImageView ivSlideFinger, @NonNull RecyclerView rlFabContent,
      @NonNull RelativeLayout rlFabSlideNotice, @NonNull MediumBoldTextView tvFabSlideNotice) {
    this.rootView = rootView;
    this.flFabBg = flFabBg;
    this.ivSlideFinger = ivSlideFinger;
    this.rlFabContent = rlFabContent;
    this.rlFabSlideNotice = rlFabSlideNotice;
    this.tvFabSlideNotice = tvFabSlideNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFabBottomPopBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Checks run from fl_fab_bg through tv_fab_slide_notice, and a break jumps straight to the
    // throw. An earlier absent view therefore hides any later ones from the message.
    missingId: {
      id = R.id.fl_fab_bg;
      FrameLayout flFabBg = ViewBindings.findChildViewById(rootView, id);
      if (flFabBg == null) {
        break missingId;
      }

      id = R.id.iv_slide_finger;
      ImageView ivSlideFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideFinger == null) {
        break missingId;
      }

      id = R.id.rl_fab_content;
      RecyclerView rlFabContent = ViewBindings.findChildViewById(rootView, id);
      if (rlFabContent == null) {
        break missingId;
      }

      id = R.id.rl_fab_slide_notice;
      RelativeLayout rlFabSlideNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlFabSlideNotice == null) {
        break missingId;
      }

      id = R.id.tv_fab_slide_notice;
      MediumBoldTextView tvFabSlideNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFabSlideNotice == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws a
      // ClassCastException only after all five children have been found.
      return new LayoutFabBottomPopBinding((RelativeLayout) rootView, flFabBg, ivSlideFinger,
          rlFabContent, rlFabSlideNotice, tvFabSlideNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
