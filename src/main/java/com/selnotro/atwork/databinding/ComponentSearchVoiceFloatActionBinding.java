/*
 * Binds the voice-state icon, guide text and WaveView of the component_search_voice_float_action
 * layout, whose root is a RelativeLayout, to final fields. inflate inflates the layout and hands
 * the root to bind. bind also treats that root as flVoiceArea, then resolves the three children in
 * order and builds the binding only if all of them exist.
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
import com.selnotro.atwork.component.WaveView;

public final class ComponentSearchVoiceFloatActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * flVoiceArea refers to the same RelativeLayout as rootView and getRoot, not to a separate
   * child.
   */
  @NonNull
  public final RelativeLayout flVoiceArea;

  @NonNull
  public final ImageView ivVoiceState;

  @NonNull
  public final TextView tvVoiceStateGuide;

  @NonNull
  public final WaveView waveView;

  private ComponentSearchVoiceFloatActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flVoiceArea, @NonNull ImageView ivVoiceState,
      @NonNull TextView tvVoiceStateGuide, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.flVoiceArea = flVoiceArea;
    this.ivVoiceState = ivVoiceState;
    this.tvVoiceStateGuide = tvVoiceStateGuide;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchVoiceFloatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root, which bind casts to
    // RelativeLayout. The addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.component_search_voice_float_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSearchVoiceFloatActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The root layout doubles as the voice area.
      RelativeLayout flVoiceArea = (RelativeLayout) rootView;

      id = R.id.ivVoiceState;
      ImageView ivVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceState == null) {
        break missingId;
      }

      id = R.id.tvVoiceStateGuide;
      TextView tvVoiceStateGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStateGuide == null) {
        break missingId;
      }

      id = R.id.waveView;
      // Assigned as WaveView, so a view with this id of another type throws ClassCastException.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ComponentSearchVoiceFloatActionBinding((RelativeLayout) rootView, flVoiceArea,
          ivVoiceState, tvVoiceStateGuide, waveView);
    }
    // If ivVoiceState is found but tvVoiceStateGuide is not, id names tvVoiceStateGuide and
    // waveView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
