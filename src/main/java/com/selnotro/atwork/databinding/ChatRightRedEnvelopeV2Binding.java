/*
 * Binds the chat_right_red_envelope_v2 layout to typed fields: a RelativeLayout root, six child
 * views looked up directly, and a nested binding for the envelope body. inflate creates the
 * layout, attaches it to parent by hand when asked, and passes the root to bind. bind resolves
 * each id in order and wraps the body view with ComponentRedEnvelopeInChatV2Binding. Only then
 * does it call the private constructor, so every field of a returned instance is non-null. The
 * first absent id ends binding with a NullPointerException that names it.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundRelativeLayout;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;

public final class ChatRightRedEnvelopeV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRightRedEnvelopeAvatar;

  @NonNull
  public final ChatSendStatusView chatRightRedEnvelopeSendStatus;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView rightRedEnvelopeSelect;

  @NonNull
  public final LinearLayout rightRedEnvelopeSelectLine;

  /**
   * Typed as ForegroundRelativeLayout, so the view with this id must be of that class or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final ForegroundRelativeLayout rlRedEnvelopeMain;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * A nested binding, not a view; the body view found by id becomes its root.
   */
  @NonNull
  public final ComponentRedEnvelopeInChatV2Binding viewRedEnvelopeBody;

  /**
   * Private; bind is the only caller and supplies the root twice, as rootView and as rlRoot.
   */
  private ChatRightRedEnvelopeV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRightRedEnvelopeAvatar,
      @NonNull ChatSendStatusView chatRightRedEnvelopeSendStatus, @NonNull ImageView ivPortrait,
      @NonNull ImageView rightRedEnvelopeSelect, @NonNull LinearLayout rightRedEnvelopeSelectLine,
      @NonNull ForegroundRelativeLayout rlRedEnvelopeMain, @NonNull RelativeLayout rlRoot,
      @NonNull ComponentRedEnvelopeInChatV2Binding viewRedEnvelopeBody) {
    this.rootView = rootView;
    this.chatRightRedEnvelopeAvatar = chatRightRedEnvelopeAvatar;
    this.chatRightRedEnvelopeSendStatus = chatRightRedEnvelopeSendStatus;
    this.ivPortrait = ivPortrait;
    this.rightRedEnvelopeSelect = rightRedEnvelopeSelect;
    this.rightRedEnvelopeSelectLine = rightRedEnvelopeSelectLine;
    this.rlRedEnvelopeMain = rlRedEnvelopeMain;
    this.rlRoot = rlRoot;
    this.viewRedEnvelopeBody = viewRedEnvelopeBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRightRedEnvelopeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done by the addView call below, so
    // bind sees this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.chat_right_red_envelope_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRightRedEnvelopeV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.chat_right_red_envelope_avatar;
      ImageView chatRightRedEnvelopeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRightRedEnvelopeAvatar == null) {
        break missingId;
      }

      id = R.id.chat_right_red_envelope_send_status;
      ChatSendStatusView chatRightRedEnvelopeSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatRightRedEnvelopeSendStatus == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.right_red_envelope_select;
      ImageView rightRedEnvelopeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rightRedEnvelopeSelect == null) {
        break missingId;
      }

      id = R.id.right_red_envelope_select_line;
      LinearLayout rightRedEnvelopeSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (rightRedEnvelopeSelectLine == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_main;
      ForegroundRelativeLayout rlRedEnvelopeMain = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeMain == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, and cast after six lookups. If the root is of
      // another class, ClassCastException appears only when all six of those views were found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.view_red_envelope_body;
      // Looked up as a plain View because it becomes the root of the nested binding on the next
      // line rather than a field of its own.
      View viewRedEnvelopeBody = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeBody == null) {
        break missingId;
      }
      // Any views inside the body are resolved by that binding's own bind, not by the lookups in
      // this block.
      ComponentRedEnvelopeInChatV2Binding binding_viewRedEnvelopeBody = ComponentRedEnvelopeInChatV2Binding.bind(viewRedEnvelopeBody);

      return new ChatRightRedEnvelopeV2Binding((RelativeLayout) rootView,
          chatRightRedEnvelopeAvatar, chatRightRedEnvelopeSendStatus, ivPortrait,
          rightRedEnvelopeSelect, rightRedEnvelopeSelectLine, rlRedEnvelopeMain, rlRoot,
          binding_viewRedEnvelopeBody);
    }
    // Reached only through a break. For example, if the first five ids resolve but
    // rl_red_envelope_main does not, id is R.id.rl_red_envelope_main and the message reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
