/*
 * Wraps the voice reference item layout in an object with typed references to its voice
 * background, voice icon, duration, reply, title and divider views. inflate builds the tree,
 * optionally attaches it, and delegates to bind, which checks each required child by id in a fixed
 * order. The first missing child aborts with an exception naming its id; otherwise a complete,
 * immutable binding is returned. The ForegroundLinearLayout root serves as both rootView and
 * llChatLeftContent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailReferenceVoiceBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FrameLayout flVoiceBg;

  @NonNull
  public final ImageView ivVoice;

  /**
   * The root view itself, assigned in bind rather than looked up, so it is identical to getRoot().
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found under the id v_divider, not vDivider, so the layout must use that exact id.
   */
  @NonNull
  public final View vDivider;

  private ItemMultipartMessageDetailReferenceVoiceBinding(
      @NonNull ForegroundLinearLayout rootView, @NonNull FrameLayout flVoiceBg,
      @NonNull ImageView ivVoice, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvDuration, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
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
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_voice, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookup order is flVoiceBg, ivVoice, tvDuration, tvReply, tvTitle, v_divider; if ivVoice and
    // tvDuration are both missing, the exception names ivVoice.
    missingId: {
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

      // Runs after flVoiceBg and ivVoice are found; a root that is not a ForegroundLinearLayout
      // then throws ClassCastException.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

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

      // The divider id differs in spelling from the field name, so an error for a missing divider
      // reports v_divider.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only with all six children found, so no field is null.
      return new ItemMultipartMessageDetailReferenceVoiceBinding((ForegroundLinearLayout) rootView,
          flVoiceBg, ivVoice, llChatLeftContent, tvDuration, tvReply, tvTitle, vDivider);
    }
    // Resolves the id saved before the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
