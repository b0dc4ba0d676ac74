/*
 * Binds ivLocationSelect, tvAddress and tvAoi of the component_poi_item layout, whose root is a
 * RelativeLayout, to final fields. inflate builds the layout and defers to bind, which resolves
 * the three children by their snake_case resource ids and constructs the binding only when all of
 * them exist.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ComponentPoiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final W6sIconicImageView ivLocationSelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAoi;

  private ComponentPoiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull W6sIconicImageView ivLocationSelect, @NonNull TextView tvAddress,
      @NonNull TextView tvAoi) {
    this.rootView = rootView;
    this.ivLocationSelect = ivLocationSelect;
    this.tvAddress = tvAddress;
    this.tvAoi = tvAoi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens after inflation, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPoiItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_location_select;
      // The field names are camelCase but the ids are snake_case, so errors name
      // iv_location_select, tv_address or tv_aoi rather than the field.
      W6sIconicImageView ivLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationSelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_aoi;
      TextView tvAoi = ViewBindings.findChildViewById(rootView, id);
      if (tvAoi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ComponentPoiItemBinding((RelativeLayout) rootView, ivLocationSelect, tvAddress,
          tvAoi);
    }
    // id is the last one assigned before the break, so a missing tv_address is reported even if
    // tv_aoi is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
