/*
 * Binds a layout with a RelativeLayout root holding a FrameLayout, two included layouts and a
 * plain View. bind resolves flCarrier first. It then wraps v_favorite_source in a
 * ViewFavoriteSourceBinding and the title bar in a TitleBarCommonBinding, and finally finds
 * vWatermarkBg. A missing view stops bind with a NullPointerException naming it. The caller must
 * inflate the layout, since only bind is offered.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentFavoriteReferenceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCarrier;

  @NonNull
  public final ViewFavoriteSourceBinding vFavoriteSource;

  @NonNull
  public final TitleBarCommonBinding vTitleBarFavoriteDetail;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vWatermarkBg;

  private FragmentFavoriteReferenceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flCarrier, @NonNull ViewFavoriteSourceBinding vFavoriteSource,
      @NonNull TitleBarCommonBinding vTitleBarFavoriteDetail, @NonNull View vWatermarkBg) {
    this.rootView = rootView;
    this.flCarrier = flCarrier;
    this.vFavoriteSource = vFavoriteSource;
    this.vTitleBarFavoriteDetail = vTitleBarFavoriteDetail;
    this.vWatermarkBg = vWatermarkBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteReferenceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first null breaks out with id left at the failed id.
    missingId: {
      id = R.id.flCarrier;
      FrameLayout flCarrier = ViewBindings.findChildViewById(rootView, id);
      if (flCarrier == null) {
        break missingId;
      }

      id = R.id.v_favorite_source;
      View vFavoriteSource = ViewBindings.findChildViewById(rootView, id);
      if (vFavoriteSource == null) {
        break missingId;
      }
      // Built from the included view as its own root, so its lookups search only inside
      // v_favorite_source.
      ViewFavoriteSourceBinding binding_vFavoriteSource = ViewFavoriteSourceBinding.bind(vFavoriteSource);

      id = R.id.vTitleBarFavoriteDetail;
      View vTitleBarFavoriteDetail = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarFavoriteDetail == null) {
        break missingId;
      }
      // If vWatermarkBg is then missing, both nested bindings already built here are discarded.
      TitleBarCommonBinding binding_vTitleBarFavoriteDetail = TitleBarCommonBinding.bind(vTitleBarFavoriteDetail);

      id = R.id.vWatermarkBg;
      View vWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (vWatermarkBg == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout waits until all four views were found; another root
      // type throws ClassCastException.
      return new FragmentFavoriteReferenceDetailBinding((RelativeLayout) rootView, flCarrier,
          binding_vFavoriteSource, binding_vTitleBarFavoriteDetail, vWatermarkBg);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
