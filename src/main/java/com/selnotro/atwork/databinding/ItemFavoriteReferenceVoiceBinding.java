/*
 * Binds the views of a favorite-reference voice item: the selector toggle, a voice background
 * frame, a voice icon, the content container, a duration label, reply and title texts, and a
 * divider. bind checks these eight children one by one under the given root and builds the binding
 * only when all are present. Otherwise it reports the first missing id by name. The root is cast
 * to RelativeLayout, and getRoot returns it as is.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemFavoriteReferenceVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  @NonNull
  public final FrameLayout flVoiceBg;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private and called only from bind with non-null views, so each public field is guaranteed to
   * hold a found view.
   */
  private ItemFavoriteReferenceVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle, @NonNull FrameLayout flVoiceBg,
      @NonNull ImageView ivVoice, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvDuration, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.flVoiceBg = flVoiceBg;
    this.ivVoice = ivVoice;
    this.llChatLeftContent = llChatLeftContent;
    this.tvDuration = tvDuration;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteReferenceVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup: a break skips the return
    // and falls through to the error, with id still set to the view that was not found.
    missingId: {
      id = R.id.favorite_select_toggle;
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
      // Wrapping happens right after the toggle passes its null check and before the remaining
      // lookups, so an absent later view still ends in the same error path.
      ViewFavoriteSelectorBinding binding_favoriteSelectToggle = ViewFavoriteSelectorBinding.bind(favoriteSelectToggle);

      // The voice background and icon are searched before the shared container, so a layout
      // lacking both reports the background id first.
      id = R.id.flVoiceBg;
      FrameLayout flVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceBg == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llChatLeftContent;
      ForegroundLinearLayout llChatLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeftContent == null) {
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

      // The divider is looked up under the v_divider id, while the field and constructor parameter
      // keep the name vDivider.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; flVoiceBg and
      // ivVoice come before llChatLeftContent in both, but tvDuration sits between the container
      // and tvReply.
      return new ItemFavoriteReferenceVoiceBinding((RelativeLayout) rootView,
          binding_favoriteSelectToggle, flVoiceBg, ivVoice, llChatLeftContent, tvDuration, tvReply,
          tvTitle, vDivider);
    }
    // Only reached after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
