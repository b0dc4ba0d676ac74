/*
 * Wraps an already-inflated voice-recording layout whose root is a RelativeLayout and holds typed,
 * final references to fifteen of its views, so callers avoid repeated id lookups. The static bind
 * method is the only way to build an instance. It resolves fourteen ids in a fixed order, reuses
 * the root itself for rlRoot, and then passes everything to the private constructor. There is no
 * inflate method here, so the caller must inflate the layout and pass its root. After construction
 * the object only hands out references and never reassigns them.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;
import com.selnotro.atwork.modules.chat.component.voice.VoiceWaveView;

public final class FragmentDialogChatRecordToSendVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlRoot, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatDetailInputArea;

  @NonNull
  public final FrameLayout flFunctionArea;

  @NonNull
  public final FrameLayout flTrash;

  @NonNull
  public final ImageView ivLooseSendCoverBg;

  @NonNull
  public final ImageView ivRecordToTranslateVoiceMessage;

  @NonNull
  public final W6sIconicImageView ivTrash;

  @NonNull
  public final RelativeLayout rlContentTop;

  @NonNull
  public final RelativeLayout rlHandleLooseSendArea;

  /**
   * Not found by id: bind fills it with the root view itself, so layout changes to the root show
   * up here and in getRoot alike.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final View vBottomLineChatInput;

  @NonNull
  public final ChatDetailInputView vChatDetailInputInclude;

  @NonNull
  public final VoiceWaveView vInputVolume;

  @NonNull
  public final View vTopLineChatInput;

  /**
   * Private so that instances come only from bind. Several parameters share a type (three
   * RelativeLayouts, two FrameLayouts, two ImageViews, two Views), so a swapped argument in bind
   * would still compile and silently bind the wrong view.
   */
  private FragmentDialogChatRecordToSendVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatDetailInputArea, @NonNull FrameLayout flFunctionArea,
      @NonNull FrameLayout flTrash, @NonNull ImageView ivLooseSendCoverBg,
      @NonNull ImageView ivRecordToTranslateVoiceMessage, @NonNull W6sIconicImageView ivTrash,
      @NonNull RelativeLayout rlContentTop, @NonNull RelativeLayout rlHandleLooseSendArea,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvDuration, @NonNull AppCompatTextView tvTip,
      @NonNull View vBottomLineChatInput, @NonNull ChatDetailInputView vChatDetailInputInclude,
      @NonNull VoiceWaveView vInputVolume, @NonNull View vTopLineChatInput) {
    this.rootView = rootView;
    this.chatDetailInputArea = chatDetailInputArea;
    this.flFunctionArea = flFunctionArea;
    this.flTrash = flTrash;
    this.ivLooseSendCoverBg = ivLooseSendCoverBg;
    this.ivRecordToTranslateVoiceMessage = ivRecordToTranslateVoiceMessage;
    this.ivTrash = ivTrash;
    this.rlContentTop = rlContentTop;
    this.rlHandleLooseSendArea = rlHandleLooseSendArea;
    this.rlRoot = rlRoot;
    this.tvDuration = tvDuration;
    this.tvTip = tvTip;
    this.vBottomLineChatInput = vBottomLineChatInput;
    this.vChatDetailInputInclude = vChatDetailInputInclude;
    this.vInputVolume = vInputVolume;
    this.vTopLineChatInput = vTopLineChatInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChatRecordToSendVoiceBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so on a break, id still holds the first id that was not
    // found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.chat_detail_input_area;
      // The generic lookup casts to the declared type at assignment, so a view with the right id
      // but the wrong class fails with ClassCastException rather than null.
      LinearLayout chatDetailInputArea = ViewBindings.findChildViewById(view, id);
      if (chatDetailInputArea == null) {
        break missingId;
      }

      id = R.id.flFunctionArea;
      FrameLayout flFunctionArea = ViewBindings.findChildViewById(view, id);
      if (flFunctionArea == null) {
        break missingId;
      }

      id = R.id.flTrash;
      FrameLayout flTrash = ViewBindings.findChildViewById(view, id);
      if (flTrash == null) {
        break missingId;
      }

      id = R.id.ivLooseSendCoverBg;
      ImageView ivLooseSendCoverBg = ViewBindings.findChildViewById(view, id);
      if (ivLooseSendCoverBg == null) {
        break missingId;
      }

      id = R.id.ivRecordToTranslateVoiceMessage;
      ImageView ivRecordToTranslateVoiceMessage = ViewBindings.findChildViewById(view, id);
      if (ivRecordToTranslateVoiceMessage == null) {
        break missingId;
      }

      id = R.id.ivTrash;
      W6sIconicImageView ivTrash = ViewBindings.findChildViewById(view, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.rlContentTop;
      RelativeLayout rlContentTop = ViewBindings.findChildViewById(view, id);
      if (rlContentTop == null) {
        break missingId;
      }

      id = R.id.rlHandleLooseSendArea;
      RelativeLayout rlHandleLooseSendArea = ViewBindings.findChildViewById(view, id);
      if (rlHandleLooseSendArea == null) {
        break missingId;
      }

      // Cast rather than looked up; the root is not searched as its own descendant.
      RelativeLayout rlRoot = (RelativeLayout) view;

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(view, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(view, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_bottom_line_chat_input;
      View vBottomLineChatInput = ViewBindings.findChildViewById(view, id);
      if (vBottomLineChatInput == null) {
        break missingId;
      }

      id = R.id.vChatDetailInputInclude;
      ChatDetailInputView vChatDetailInputInclude = ViewBindings.findChildViewById(view, id);
      if (vChatDetailInputInclude == null) {
        break missingId;
      }

      id = R.id.vInputVolume;
      VoiceWaveView vInputVolume = ViewBindings.findChildViewById(view, id);
      if (vInputVolume == null) {
        break missingId;
      }

      id = R.id.v_top_line_chat_input;
      View vTopLineChatInput = ViewBindings.findChildViewById(view, id);
      if (vTopLineChatInput == null) {
        break missingId;
      }

      return new FragmentDialogChatRecordToSendVoiceBinding((RelativeLayout) view,
          chatDetailInputArea, flFunctionArea, flTrash, ivLooseSendCoverBg,
          ivRecordToTranslateVoiceMessage, ivTrash, rlContentTop, rlHandleLooseSendArea, rlRoot,
          tvDuration, tvTip, vBottomLineChatInput, vChatDetailInputInclude, vInputVolume,
          vTopLineChatInput);
    }
    // getResourceName gives the package:type/entry form. If tvDuration were absent, id would hold
    // R.id.tvDuration, and the message would end in that package-qualified id/tvDuration name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
