/*
 * Binds the chat_red_envelope_refund_notice_message layout: a LinearLayout root with one required
 * TextView, tv_notice. inflate builds the root and optionally attaches it before passing it to
 * bind. bind casts the root, looks up the text view and constructs the binding, or throws a
 * NullPointerException naming the absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ChatRedEnvelopeRefundNoticeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so llRoot, rootView and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvNotice;

  private ChatRedEnvelopeRefundNoticeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRedEnvelopeRefundNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_red_envelope_refund_notice_message, parent, false);
    // Attaching happens after inflation and before bind, so if bind throws, the root stays in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRedEnvelopeRefundNoticeMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast comes first: a root that is not a LinearLayout fails here with ClassCastException
      // before tv_notice is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Only one id is checked, so id always holds R.id.tv_notice when the block is left by break.
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ChatRedEnvelopeRefundNoticeMessageBinding((LinearLayout) rootView, llRoot,
          tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
