/*
 * Wraps an already-inflated voice-to-text recording layout whose root is a RelativeLayout and
 * keeps final references to ten of its views. Only the static bind method builds instances. It
 * looks up nine ids in a fixed order, takes the root itself as rlRoot, and fills the private
 * constructor. With no inflate method present, the caller supplies the inflated root.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.WaveView;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;

public final class FragmentDialogChatRecordToTranslateVoiceBinding implements ViewBinding {
  /**
   * Same object as rlRoot; both come from the cast of the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatDetailInputArea;

  @NonNull
  public final FrameLayout flFunctionArea;

  @NonNull
  public final FrameLayout flRecordToTranslateVoiceMessage;

  @NonNull
  public final ImageView ivRecordToTranslateVoiceMessage;

  @NonNull
  public final RelativeLayout rlContentTop;

  /**
   * Filled with the root view itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View vBottomLineChatInput;

  @NonNull
  public final ChatDetailInputView vChatDetailInputInclude;

  @NonNull
  public final View vTopLineChatInput;

  @NonNull
  public final WaveView waveView;

  /**
   * Positional arguments must follow the field order. Two View parameters and three RelativeLayout
   * parameters sit side by side, so swapping them still compiles.
   */
  private FragmentDialogChatRecordToTranslateVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatDetailInputArea, @NonNull FrameLayout flFunctionArea,
      @NonNull FrameLayout flRecordToTranslateVoiceMessage,
      @NonNull ImageView ivRecordToTranslateVoiceMessage, @NonNull RelativeLayout rlContentTop,
      @NonNull RelativeLayout rlRoot, @NonNull View vBottomLineChatInput,
      @NonNull ChatDetailInputView vChatDetailInputInclude, @NonNull View vTopLineChatInput,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.chatDetailInputArea = chatDetailInputArea;
    this.flFunctionArea = flFunctionArea;
    this.flRecordToTranslateVoiceMessage = flRecordToTranslateVoiceMessage;
    this.ivRecordToTranslateVoiceMessage = ivRecordToTranslateVoiceMessage;
    this.rlContentTop = rlContentTop;
    this.rlRoot = rlRoot;
    this.vBottomLineChatInput = vBottomLineChatInput;
    this.vChatDetailInputInclude = vChatDetailInputInclude;
    this.vTopLineChatInput = vTopLineChatInput;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChatRecordToTranslateVoiceBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing,
    // which the message then reports.
    missingId: {
      id = R.id.chat_detail_input_area;
      LinearLayout chatDetailInputArea = ViewBindings.findChildViewById(view, id);
      if (chatDetailInputArea == null) {
        break missingId;
      }

      id = R.id.flFunctionArea;
      FrameLayout flFunctionArea = ViewBindings.findChildViewById(view, id);
      if (flFunctionArea == null) {
        break missingId;
      }

      id = R.id.flRecordToTranslateVoiceMessage;
      FrameLayout flRecordToTranslateVoiceMessage = ViewBindings.findChildViewById(view, id);
      if (flRecordToTranslateVoiceMessage == null) {
        break missingId;
      }

      id = R.id.ivRecordToTranslateVoiceMessage;
      ImageView ivRecordToTranslateVoiceMessage = ViewBindings.findChildViewById(view, id);
      if (ivRecordToTranslateVoiceMessage == null) {
        break missingId;
      }

      id = R.id.rlContentTop;
      RelativeLayout rlContentTop = ViewBindings.findChildViewById(view, id);
      if (rlContentTop == null) {
        break missingId;
      }

      // Reached only after the first five lookups succeed, so a wrong root type shows up here only
      // if those ids exist below it.
      RelativeLayout rlRoot = (RelativeLayout) view;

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

      id = R.id.v_top_line_chat_input;
      View vTopLineChatInput = ViewBindings.findChildViewById(view, id);
      if (vTopLineChatInput == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(view, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same reference as rlRoot.
      return new FragmentDialogChatRecordToTranslateVoiceBinding((RelativeLayout) view,
          chatDetailInputArea, flFunctionArea, flRecordToTranslateVoiceMessage,
          ivRecordToTranslateVoiceMessage, rlContentTop, rlRoot, vBottomLineChatInput,
          vChatDetailInputInclude, vTopLineChatInput, waveView);
    }
    // For example, if waveView is the only absent view, every earlier lookup passes, and the
    // message names the resource id/waveView.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
