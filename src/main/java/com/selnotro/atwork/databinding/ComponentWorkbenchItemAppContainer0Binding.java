/*
 * Binds one app tile layout: a FrameLayout root holding three image views, three relative layouts,
 * a name label and a notice item view. inflate creates the tree and passes it to bind, which looks
 * up all eight children by id in a fixed order and builds the holder only when every one is found.
 * The first absent child stops the search and becomes the named view in a NullPointerException;
 * children after it are left unsearched. The root is not exposed as a field; only getRoot returns
 * it.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.common.component.LightNoticeItemView;

public final class ComponentWorkbenchItemAppContainer0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppRemove;

  @NonNull
  public final ImageView ivBioAuthProtected;

  @NonNull
  public final RelativeLayout rlAppContainer;

  @NonNull
  public final RelativeLayout rlIconBg;

  @NonNull
  public final RelativeLayout rlIconLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final LightNoticeItemView vAppItemView;

  /**
   * Private; bind is the only caller and passes all eight children already checked non-null.
   */
  private ComponentWorkbenchItemAppContainer0Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivAppRemove,
      @NonNull ImageView ivBioAuthProtected, @NonNull RelativeLayout rlAppContainer,
      @NonNull RelativeLayout rlIconBg, @NonNull RelativeLayout rlIconLayout,
      @NonNull TextView tvAppName, @NonNull LightNoticeItemView vAppItemView) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivAppRemove = ivAppRemove;
    this.ivBioAuthProtected = ivBioAuthProtected;
    this.rlAppContainer = rlAppContainer;
    this.rlIconBg = rlIconBg;
    this.rlIconLayout = rlIconLayout;
    this.tvAppName = tvAppName;
    this.vAppItemView = vAppItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchItemAppContainer0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes parent's layout parameters but returns the
    // new root itself; attaching is then done by hand.
    View root = inflater.inflate(R.layout.component_workbench_item_app_container_0, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchItemAppContainer0Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // This order decides which id is reported when several are missing. For instance, with both
    // rlIconBg and tvAppName absent, the break at rlIconBg leaves id set to R.id.rlIconBg, and
    // tvAppName is never looked up.
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAppRemove;
      ImageView ivAppRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRemove == null) {
        break missingId;
      }

      id = R.id.ivBioAuthProtected;
      ImageView ivBioAuthProtected = ViewBindings.findChildViewById(rootView, id);
      if (ivBioAuthProtected == null) {
        break missingId;
      }

      id = R.id.rlAppContainer;
      RelativeLayout rlAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAppContainer == null) {
        break missingId;
      }

      id = R.id.rlIconBg;
      RelativeLayout rlIconBg = ViewBindings.findChildViewById(rootView, id);
      if (rlIconBg == null) {
        break missingId;
      }

      id = R.id.rlIconLayout;
      RelativeLayout rlIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlIconLayout == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.vAppItemView;
      LightNoticeItemView vAppItemView = ViewBindings.findChildViewById(rootView, id);
      if (vAppItemView == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; a root that is not a FrameLayout
      // throws ClassCastException only here, after every lookup has run.
      return new ComponentWorkbenchItemAppContainer0Binding((FrameLayout) rootView, ivAppIcon,
          ivAppRemove, ivBioAuthProtected, rlAppContainer, rlIconBg, rlIconLayout, tvAppName,
          vAppItemView);
    }
    // getResourceName turns the id into a package:type/entry name, which concat appends to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
