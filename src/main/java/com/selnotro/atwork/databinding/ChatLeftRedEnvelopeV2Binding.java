/*
 * Holds typed references to the views of the chat_left_red_envelope_v2 layout so callers can reach
 * them without their own findViewById calls. Callers either call inflate, which inflates the
 * layout and hands the new root to bind, or call bind directly on a root they already have. bind
 * looks up each required child by ID, wraps the body child in a nested
 * ComponentRedEnvelopeInChatV2Binding, and only then calls the private constructor, so an instance
 * exists only when every view was found. The first missing ID ends the lookup with a
 * NullPointerException naming that ID.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundRelativeLayout;

public final class ChatLeftRedEnvelopeV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatLeftRedEnvelopeAvatar;

  @NonNull
  public final TextView chatLeftRedEnvelopeSubTitle;

  @NonNull
  public final TextView chatLeftRedEnvelopeUsername;

  @NonNull
  public final LinearLayout chatLeftRedEnvelopeUsernameLine;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView leftRedEnvelopeSelect;

  @NonNull
  public final LinearLayout llLeftUserInfoLine;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLeftUserInfo;

  /**
   * A binding over the view_red_envelope_body child rather than a plain View, so that child's
   * inner views are reached through this nested object.
   */
  @NonNull
  public final ComponentRedEnvelopeInChatV2Binding viewRedEnvelopeBody;

  @NonNull
  public final ForegroundRelativeLayout viewRedEnvelopeInChat;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ChatLeftRedEnvelopeV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatLeftRedEnvelopeAvatar,
      @NonNull TextView chatLeftRedEnvelopeSubTitle, @NonNull TextView chatLeftRedEnvelopeUsername,
      @NonNull LinearLayout chatLeftRedEnvelopeUsernameLine, @NonNull ImageView ivEmblem,
      @NonNull ImageView ivPortrait, @NonNull ImageView leftRedEnvelopeSelect,
      @NonNull LinearLayout llLeftUserInfoLine, @NonNull LinearLayout llTags,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvLeftUserInfo,
      @NonNull ComponentRedEnvelopeInChatV2Binding viewRedEnvelopeBody,
      @NonNull ForegroundRelativeLayout viewRedEnvelopeInChat) {
    this.rootView = rootView;
    this.chatLeftRedEnvelopeAvatar = chatLeftRedEnvelopeAvatar;
    this.chatLeftRedEnvelopeSubTitle = chatLeftRedEnvelopeSubTitle;
    this.chatLeftRedEnvelopeUsername = chatLeftRedEnvelopeUsername;
    this.chatLeftRedEnvelopeUsernameLine = chatLeftRedEnvelopeUsernameLine;
    this.ivEmblem = ivEmblem;
    this.ivPortrait = ivPortrait;
    this.leftRedEnvelopeSelect = leftRedEnvelopeSelect;
    this.llLeftUserInfoLine = llLeftUserInfoLine;
    this.llTags = llTags;
    this.rlRoot = rlRoot;
    this.tvLeftUserInfo = tvLeftUserInfo;
    this.viewRedEnvelopeBody = viewRedEnvelopeBody;
    this.viewRedEnvelopeInChat = viewRedEnvelopeInChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftRedEnvelopeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the inflater uses parent only for
    // layout params and returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.chat_left_red_envelope_v2, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftRedEnvelopeV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so after a break out of the labeled block
    // this still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.chat_left_red_envelope_avatar;
      // findChildViewById searches the children of rootView, and its generic result is cast at
      // this assignment, so a view with this ID but another class throws ClassCastException
      // instead of taking the missing-ID path.
      ImageView chatLeftRedEnvelopeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRedEnvelopeAvatar == null) {
        break missingId;
      }

      id = R.id.chat_left_red_envelope_sub_title;
      TextView chatLeftRedEnvelopeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRedEnvelopeSubTitle == null) {
        break missingId;
      }

      id = R.id.chat_left_red_envelope_username;
      TextView chatLeftRedEnvelopeUsername = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRedEnvelopeUsername == null) {
        break missingId;
      }

      id = R.id.chat_left_red_envelope_username_line;
      LinearLayout chatLeftRedEnvelopeUsernameLine = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftRedEnvelopeUsernameLine == null) {
        break missingId;
      }

      id = R.id.iv_emblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.left_red_envelope_select;
      ImageView leftRedEnvelopeSelect = ViewBindings.findChildViewById(rootView, id);
      if (leftRedEnvelopeSelect == null) {
        break missingId;
      }

      id = R.id.ll_left_user_info_line;
      LinearLayout llLeftUserInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (llLeftUserInfoLine == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_left_user_info;
      TextView tvLeftUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserInfo == null) {
        break missingId;
      }

      id = R.id.view_red_envelope_body;
      View viewRedEnvelopeBody = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeBody == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      ComponentRedEnvelopeInChatV2Binding binding_viewRedEnvelopeBody = ComponentRedEnvelopeInChatV2Binding.bind(viewRedEnvelopeBody);

      id = R.id.view_red_envelope_in_chat;
      ForegroundRelativeLayout viewRedEnvelopeInChat = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeInChat == null) {
        break missingId;
      }

      return new ChatLeftRedEnvelopeV2Binding((RelativeLayout) rootView, chatLeftRedEnvelopeAvatar,
          chatLeftRedEnvelopeSubTitle, chatLeftRedEnvelopeUsername, chatLeftRedEnvelopeUsernameLine,
          ivEmblem, ivPortrait, leftRedEnvelopeSelect, llLeftUserInfoLine, llTags, rlRoot,
          tvLeftUserInfo, binding_viewRedEnvelopeBody, viewRedEnvelopeInChat);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing iv_emblem yields "Missing required view with ID: <package>:id/iv_emblem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
