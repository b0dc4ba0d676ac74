/*
 * Binds the views of the component_workbench_item_app_container_1 layout to typed final fields so
 * callers can reach them without repeated id lookups. A caller either uses inflate, which builds
 * the layout from XML and passes its root to bind, or calls bind on a view that already holds this
 * layout. bind looks up the twelve child views in a fixed order and stops at the first one it
 * cannot find. Only when every lookup succeeds does it build an instance through the private
 * constructor, so every field of a returned binding refers to a view from that one tree.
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
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.common.component.LightNoticeItemView;

public final class ComponentWorkbenchItemAppContainer1Binding implements ViewBinding {
  /**
   * Holds the layout root that bind received, cast to RelativeLayout. It is private and reached
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on holds the child view with the matching id. None can be null,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final FrameLayout flAppMain;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppRemove;

  @NonNull
  public final W6sIconicImageView ivArrow;

  @NonNull
  public final ImageView ivBioAuthProtected;

  @NonNull
  public final RelativeLayout rlAppContainer;

  @NonNull
  public final RelativeLayout rlIconBg;

  @NonNull
  public final RelativeLayout rlIconLayout;

  @NonNull
  public final RelativeLayout rvMainContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LightNoticeItemView vAppItemView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ComponentWorkbenchItemAppContainer1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAppMain, @NonNull ImageView ivAppIcon, @NonNull ImageView ivAppRemove,
      @NonNull W6sIconicImageView ivArrow, @NonNull ImageView ivBioAuthProtected,
      @NonNull RelativeLayout rlAppContainer, @NonNull RelativeLayout rlIconBg,
      @NonNull RelativeLayout rlIconLayout, @NonNull RelativeLayout rvMainContent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull LightNoticeItemView vAppItemView) {
    this.rootView = rootView;
    this.flAppMain = flAppMain;
    this.ivAppIcon = ivAppIcon;
    this.ivAppRemove = ivAppRemove;
    this.ivArrow = ivArrow;
    this.ivBioAuthProtected = ivBioAuthProtected;
    this.rlAppContainer = rlAppContainer;
    this.rlIconBg = rlIconBg;
    this.rlIconLayout = rlIconLayout;
    this.rvMainContent = rvMainContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAppItemView = vAppItemView;
  }

  /**
   * Returns the same RelativeLayout that bind was given. This is the view a caller attaches to a
   * hierarchy or displays.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ComponentWorkbenchItemAppContainer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent's type without attaching the view yet. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.component_workbench_item_app_container_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout file that lacks any required id fails here, not
    // later when a field is first used.
    return bind(root);
  }

  /**
   * The id variable is reassigned before every lookup, so after a break it still names the view
   * that failed. Example: if flAppMain and ivAppIcon are found but ivAppRemove is not, the break
   * leaves id equal to R.id.ivAppRemove, and the exception names that resource.
   */
  @NonNull
  public static ComponentWorkbenchItemAppContainer1Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flAppMain;
      FrameLayout flAppMain = ViewBindings.findChildViewById(rootView, id);
      if (flAppMain == null) {
        break missingId;
      }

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

      id = R.id.ivArrow;
      // The generic lookup is assigned to a custom view type, so a view with this id but a
      // different class throws ClassCastException here, not a null failure.
      W6sIconicImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.rvMainContent;
      RelativeLayout rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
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

      id = R.id.vAppItemView;
      LightNoticeItemView vAppItemView = ViewBindings.findChildViewById(rootView, id);
      if (vAppItemView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException, but only after all twelve lookups have passed.
      return new ComponentWorkbenchItemAppContainer1Binding((RelativeLayout) rootView, flAppMain,
          ivAppIcon, ivAppRemove, ivArrow, ivBioAuthProtected, rlAppContainer, rlIconBg,
          rlIconLayout, rvMainContent, tvSubTitle, tvTitle, vAppItemView);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into the
    // readable package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
