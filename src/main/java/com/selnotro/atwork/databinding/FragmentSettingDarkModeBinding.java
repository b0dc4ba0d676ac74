/*
 * Binds the dark mode settings layout. Its ConstraintLayout root holds a follow-system switch with
 * a label and tip, manual-selection texts for normal and dark mode with tick icons, four Layer
 * helpers, a divider view and an included common title bar. bind is the only entry point: it takes
 * an already inflated root and resolves fourteen child ids in the declared order. It wraps the
 * title bar's root in TitleBarCommonBinding and passes everything to the private constructor.
 * Binding is all-or-nothing: the first missing id stops it with an exception naming that resource,
 * so each public field is non-null once bind returns.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.component.WorkplusSwitchCompat;

public final class FragmentSettingDarkModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final W6sIconicImageView ivSelectionDarkModeTick;

  @NonNull
  public final W6sIconicImageView ivSelectionNormalModeTick;

  /**
   * Layer is a ConstraintLayout helper view. It is found by id like any other child, so a layout
   * missing any of the four layers fails binding.
   */
  @NonNull
  public final Layer layerFollowSystem;

  @NonNull
  public final Layer layerSelectionDarkMode;

  @NonNull
  public final Layer layerSelectionMode;

  @NonNull
  public final Layer layerSelectionNormalMode;

  /**
   * Typed as the custom WorkplusSwitchCompat, so the view under swFollowSystem must be that class
   * or a subclass. Otherwise the assignment of the lookup result throws ClassCastException.
   */
  @NonNull
  public final WorkplusSwitchCompat swFollowSystem;

  @NonNull
  public final TextView tvFollowSystemLabel;

  @NonNull
  public final TextView tvFollowSystemTip;

  @NonNull
  public final TextView tvManualSelectionLabel;

  @NonNull
  public final TextView tvSelectionDarkMode;

  @NonNull
  public final TextView tvSelectionNormalMode;

  @NonNull
  public final TitleBarCommonBinding vDarkModeSettingTitle;

  /**
   * Kept as a bare View, unlike the title bar, because no binding is built for it.
   */
  @NonNull
  public final View vSelectionNormalModeLine;

  /**
   * Argument order must match the call in bind. Several parameters share a type (two icon views,
   * four Layers, five TextViews), so a swapped pair would still compile and bind the wrong views.
   */
  private FragmentSettingDarkModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull W6sIconicImageView ivSelectionDarkModeTick,
      @NonNull W6sIconicImageView ivSelectionNormalModeTick, @NonNull Layer layerFollowSystem,
      @NonNull Layer layerSelectionDarkMode, @NonNull Layer layerSelectionMode,
      @NonNull Layer layerSelectionNormalMode, @NonNull WorkplusSwitchCompat swFollowSystem,
      @NonNull TextView tvFollowSystemLabel, @NonNull TextView tvFollowSystemTip,
      @NonNull TextView tvManualSelectionLabel, @NonNull TextView tvSelectionDarkMode,
      @NonNull TextView tvSelectionNormalMode,
      @NonNull TitleBarCommonBinding vDarkModeSettingTitle, @NonNull View vSelectionNormalModeLine) {
    this.rootView = rootView;
    this.ivSelectionDarkModeTick = ivSelectionDarkModeTick;
    this.ivSelectionNormalModeTick = ivSelectionNormalModeTick;
    this.layerFollowSystem = layerFollowSystem;
    this.layerSelectionDarkMode = layerSelectionDarkMode;
    this.layerSelectionMode = layerSelectionMode;
    this.layerSelectionNormalMode = layerSelectionNormalMode;
    this.swFollowSystem = swFollowSystem;
    this.tvFollowSystemLabel = tvFollowSystemLabel;
    this.tvFollowSystemTip = tvFollowSystemTip;
    this.tvManualSelectionLabel = tvManualSelectionLabel;
    this.tvSelectionDarkMode = tvSelectionDarkMode;
    this.tvSelectionNormalMode = tvSelectionNormalMode;
    this.vDarkModeSettingTitle = vDarkModeSettingTitle;
    this.vSelectionNormalModeLine = vSelectionNormalModeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root. The cast is applied only at the
   * constructor call, so a wrong root type with all children present fails there with
   * ClassCastException.
   */
  @NonNull
  public static FragmentSettingDarkModeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivSelectionDarkModeTick;
      // The generic lookup's type comes from this assignment. A view of another class under this
      // id throws ClassCastException here instead of returning null.
      W6sIconicImageView ivSelectionDarkModeTick = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionDarkModeTick == null) {
        break missingId;
      }

      id = R.id.ivSelectionNormalModeTick;
      W6sIconicImageView ivSelectionNormalModeTick = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionNormalModeTick == null) {
        break missingId;
      }

      id = R.id.layerFollowSystem;
      Layer layerFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (layerFollowSystem == null) {
        break missingId;
      }

      id = R.id.layerSelectionDarkMode;
      Layer layerSelectionDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (layerSelectionDarkMode == null) {
        break missingId;
      }

      id = R.id.layerSelectionMode;
      Layer layerSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (layerSelectionMode == null) {
        break missingId;
      }

      id = R.id.layerSelectionNormalMode;
      Layer layerSelectionNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (layerSelectionNormalMode == null) {
        break missingId;
      }

      id = R.id.swFollowSystem;
      WorkplusSwitchCompat swFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (swFollowSystem == null) {
        break missingId;
      }

      id = R.id.tvFollowSystemLabel;
      TextView tvFollowSystemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystemLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowSystemTip;
      TextView tvFollowSystemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystemTip == null) {
        break missingId;
      }

      id = R.id.tvManualSelectionLabel;
      TextView tvManualSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSelectionLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectionDarkMode;
      TextView tvSelectionDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionDarkMode == null) {
        break missingId;
      }

      id = R.id.tvSelectionNormalMode;
      TextView tvSelectionNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionNormalMode == null) {
        break missingId;
      }

      // The only id in this layout spelled with underscores; the field uses its camel-case form.
      id = R.id.v_dark_mode_setting_title;
      View vDarkModeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDarkModeSettingTitle == null) {
        break missingId;
      }
      // The title bar binding is built before vSelectionNormalModeLine is checked, so that last
      // lookup still gates the whole result.
      TitleBarCommonBinding binding_vDarkModeSettingTitle = TitleBarCommonBinding.bind(vDarkModeSettingTitle);

      id = R.id.vSelectionNormalModeLine;
      View vSelectionNormalModeLine = ViewBindings.findChildViewById(rootView, id);
      if (vSelectionNormalModeLine == null) {
        break missingId;
      }

      return new FragmentSettingDarkModeBinding((ConstraintLayout) rootView,
          ivSelectionDarkModeTick, ivSelectionNormalModeTick, layerFollowSystem,
          layerSelectionDarkMode, layerSelectionMode, layerSelectionNormalMode, swFollowSystem,
          tvFollowSystemLabel, tvFollowSystemTip, tvManualSelectionLabel, tvSelectionDarkMode,
          tvSelectionNormalMode, binding_vDarkModeSettingTitle, vSelectionNormalModeLine);
    }
    // For example, with every view but vSelectionNormalModeLine present, id holds
    // R.id.vSelectionNormalModeLine here and the already built title bar binding is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
