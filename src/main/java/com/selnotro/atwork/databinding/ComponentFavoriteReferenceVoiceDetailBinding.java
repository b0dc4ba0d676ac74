/*
 * Holds typed references to the six child views of one layout: a frame, an image, a title, a
 * duration text, an emoji-capable reply text and a plain divider view. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each child by id in a fixed order
 * and throws on the first one absent. Every field is therefore non-null and final once a binding
 * exists.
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

import com.rockerhieu.emojicon.EmojiconTextView;
import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the component_favorite_reference_voice_detail layout, whose root is a LinearLayout.
 */
public final class ComponentFavoriteReferenceVoiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVoiceBg;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvDuration;

  /**
   * Its declared type makes bind cast the found view to EmojiconTextView, so a view of another
   * class at this id throws ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ComponentFavoriteReferenceVoiceDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVoiceBg, @NonNull ImageView ivVoice, @NonNull TextView tvDuration, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.flVoiceBg = flVoiceBg;
    this.ivVoice = ivVoice;
    this.tvDuration = tvDuration;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root to add to a hierarchy when the binding was inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ComponentFavoriteReferenceVoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to turn them into layout params,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFavoriteReferenceVoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so the parent only supplies
    // layout params and the returned view is the layout's own root; addView then attaches it. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_favorite_reference_voice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceVoiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.flVoiceBg;
      FrameLayout flVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceBg == null) {
        // For example, if ivVoice is absent, the search stops here with id still R.id.ivVoice, and
        // the later views are never looked up.
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiconTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }
      // The cast assumes the bound root is a LinearLayout; any other root class throws
      // ClassCastException.
      return new ComponentFavoriteReferenceVoiceDetailBinding((LinearLayout) rootView, flVoiceBg, ivVoice, tvDuration, tvReply, tvTitle, vDivider);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
