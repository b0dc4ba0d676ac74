/*
 * Binds the children of a red-envelope chat component to final fields on an object whose root is a
 * RoundConstraintLayout. There is no inflate method, so callers inflate the view tree themselves
 * and pass its root to bind. bind casts the root first, then resolves two images, the GradientView
 * mask, three text views and a divider in that order, and builds the binding only when all seven
 * are found. getRoot and clContentRoot return the same view object.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.wallet_1.component.GradientView;
import com.selnotro.atwork.modules.wallet_1.component.round.layout.RoundConstraintLayout;

public final class ComponentRedEnvelopeInChatV2Binding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * clContentRoot is the same object as rootView, so changes made through either show on both.
   */
  @NonNull
  public final RoundConstraintLayout clContentRoot;

  @NonNull
  public final ImageView ivRedEnvelopeBackground;

  @NonNull
  public final ImageView ivRedEnvelopePacketIcon;

  @NonNull
  public final GradientView redEnvelopeMaskView;

  @NonNull
  public final TextView tvRedEnvelopeBlessingWords;

  @NonNull
  public final TextView tvRedEnvelopeSource;

  @NonNull
  public final TextView tvRedEnvelopeState;

  @NonNull
  public final View viewRedEnvelopeDivider;

  private ComponentRedEnvelopeInChatV2Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContentRoot,
      @NonNull ImageView ivRedEnvelopeBackground,
      @NonNull ImageView ivRedEnvelopePacketIcon, @NonNull GradientView redEnvelopeMaskView,
      @NonNull TextView tvRedEnvelopeBlessingWords, @NonNull TextView tvRedEnvelopeSource,
      @NonNull TextView tvRedEnvelopeState, @NonNull View viewRedEnvelopeDivider) {
    this.rootView = rootView;
    this.clContentRoot = clContentRoot;
    this.ivRedEnvelopeBackground = ivRedEnvelopeBackground;
    this.ivRedEnvelopePacketIcon = ivRedEnvelopePacketIcon;
    this.redEnvelopeMaskView = redEnvelopeMaskView;
    this.tvRedEnvelopeBlessingWords = tvRedEnvelopeBlessingWords;
    this.tvRedEnvelopeSource = tvRedEnvelopeSource;
    this.tvRedEnvelopeState = tvRedEnvelopeState;
    this.viewRedEnvelopeDivider = viewRedEnvelopeDivider;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRedEnvelopeInChatV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The root cast happens before any lookup, so a root that is not a RoundConstraintLayout fails
    // with ClassCastException and never reaches the missing-view report.
    missingId: {
      // The root layout doubles as the content root.
      RoundConstraintLayout clContentRoot = (RoundConstraintLayout) rootView;

      id = R.id.iv_red_envelope_background;
      ImageView ivRedEnvelopeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeBackground == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_packet_icon;
      ImageView ivRedEnvelopePacketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopePacketIcon == null) {
        break missingId;
      }

      id = R.id.red_envelope_mask_view;
      // The mask is assigned as a GradientView. A view with this id of another type throws
      // ClassCastException rather than being reported as missing.
      GradientView redEnvelopeMaskView = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeMaskView == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_blessing_words;
      TextView tvRedEnvelopeBlessingWords = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeBlessingWords == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_source;
      TextView tvRedEnvelopeSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeSource == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_state;
      TextView tvRedEnvelopeState = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeState == null) {
        break missingId;
      }

      id = R.id.view_red_envelope_divider;
      // The divider is typed as plain View, so any view type with this id is accepted.
      View viewRedEnvelopeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeDivider == null) {
        break missingId;
      }

      // All seven lookups succeeded. rootView is in effect passed twice, once as the root and once
      // as clContentRoot.
      return new ComponentRedEnvelopeInChatV2Binding((RoundConstraintLayout) rootView, clContentRoot,
          ivRedEnvelopeBackground, ivRedEnvelopePacketIcon, redEnvelopeMaskView,
          tvRedEnvelopeBlessingWords, tvRedEnvelopeSource, tvRedEnvelopeState,
          viewRedEnvelopeDivider);
    }
    // Suppose the first four views exist but tv_red_envelope_source does not. Then id equals
    // R.id.tv_red_envelope_source, that name is reported, and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
