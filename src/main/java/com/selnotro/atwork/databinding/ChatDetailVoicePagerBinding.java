/*
 * Binds the voice pager layout, a RelativeLayout root holding an ImageView with id
 * ivRecordToTranslateVoiceMessage and a ViewPager with id vpVoice. Only the three-argument inflate
 * is offered, so callers always state the parent and whether to attach. It passes the new root to
 * bind, which checks both children and throws a NullPointerException naming the first one missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;

public final class ChatDetailVoicePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecordToTranslateVoiceMessage;

  @NonNull
  public final ViewPager vpVoice;

  private ChatDetailVoicePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecordToTranslateVoiceMessage, @NonNull ViewPager vpVoice) {
    this.rootView = rootView;
    this.ivRecordToTranslateVoiceMessage = ivRecordToTranslateVoiceMessage;
    this.vpVoice = vpVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDetailVoicePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; with false, a given parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.chat_detail_voice_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailVoicePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names this id rather than
      // vpVoice.
      id = R.id.ivRecordToTranslateVoiceMessage;
      ImageView ivRecordToTranslateVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordToTranslateVoiceMessage == null) {
        break missingId;
      }
      id = R.id.vpVoice;
      ViewPager vpVoice = ViewBindings.findChildViewById(rootView, id);
      if (vpVoice == null) {
        break missingId;
      }
      return new ChatDetailVoicePagerBinding((RelativeLayout) rootView,
          ivRecordToTranslateVoiceMessage, vpVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
