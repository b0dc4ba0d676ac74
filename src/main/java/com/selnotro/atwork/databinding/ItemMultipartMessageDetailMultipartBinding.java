/*
 * Binds the multipart-message item layout: a ForegroundLinearLayout root, also exposed as
 * llChatLeftContent, with an emoji-capable content text and two plain title texts. inflate builds
 * the views from the layout resource and forwards the root to bind. bind checks
 * tvMultipartContent, tvMultipartTitle and tvTitle in that order and returns a binding only when
 * all three are found; otherwise it throws naming the first missing one.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailMultipartBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final EmojiconTextView tvMultipartContent;

  @NonNull
  public final TextView tvMultipartTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemMultipartMessageDetailMultipartBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull EmojiconTextView tvMultipartContent, @NonNull TextView tvMultipartTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llChatLeftContent = llChatLeftContent;
    this.tvMultipartContent = tvMultipartContent;
    this.tvMultipartTitle = tvMultipartTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailMultipartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_multipart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailMultipartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break leaves the block with id set to the lookup that just failed, which the code after
    // the block reports.
    missingId: {
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.tvMultipartContent;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when the id is absent, which the null check turns into a break.
      EmojiconTextView tvMultipartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipartContent == null) {
        break missingId;
      }

      id = R.id.tvMultipartTitle;
      TextView tvMultipartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipartTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailMultipartBinding((ForegroundLinearLayout) rootView,
          llChatLeftContent, tvMultipartContent, tvMultipartTitle, tvTitle);
    }
    // Example: if tvMultipartContent exists but tvMultipartTitle does not, id is
    // R.id.tvMultipartTitle and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
