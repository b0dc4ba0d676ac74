/*
 * Binds the arrow, icon, subtitle and title views of the component_workbench_item_list_1 layout to
 * typed final fields. inflate builds the layout from XML and delegates to bind. bind can also wrap
 * an existing view that holds this layout. bind looks up the four ids in a fixed order and throws
 * on the first one missing, so a returned binding never holds a null view.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ComponentWorkbenchItemList1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final W6sIconicImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ComponentWorkbenchItemList1Binding(@NonNull RelativeLayout rootView,
      @NonNull W6sIconicImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, using parent only for layout params, then adds the root itself
   * when attachToParent is true. A null parent is therefore allowed only with attachToParent
   * false.
   */
  @NonNull
  public static ComponentWorkbenchItemList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_workbench_item_list_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, so the value left after a break is always the id
   * that failed. For example, if ivArrow is found and ivIcon is not, id ends as R.id.ivIcon, and
   * the lookups for tvSubTitle and tvTitle never run.
   */
  @NonNull
  public static ComponentWorkbenchItemList1Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivArrow;
      W6sIconicImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException at
      // this cast.
      return new ComponentWorkbenchItemList1Binding((RelativeLayout) rootView, ivArrow, ivIcon,
          tvSubTitle, tvTitle);
    }
    // This runs only after a break. The resource name lets the exception show which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
