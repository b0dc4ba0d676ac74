/*
 * Binds the annotated-file row of a multipart message detail, whose ForegroundLinearLayout root
 * holds a comment TextView and a ChatFileItemView. inflate builds the row and delegates to bind.
 * bind casts the root first, then finds tvComment and vChatFile, and wraps all three so callers
 * reach them as fields. The root is available both through getRoot and as llAnnoFileRoot.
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
import com.selnotro.atwork.modules.chat.component.chat.ChatFileItemView;

public final class ItemMultipartMessageDetailAnnoFileBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ChatFileItemView vChatFile;

  private ItemMultipartMessageDetailAnnoFileBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llAnnoFileRoot, @NonNull TextView tvComment,
      @NonNull ChatFileItemView vChatFile) {
    this.rootView = rootView;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.tvComment = tvComment;
    this.vChatFile = vChatFile;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailAnnoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multipart_message_detail_anno_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailAnnoFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when both children exist.
      ForegroundLinearLayout llAnnoFileRoot = (ForegroundLinearLayout) rootView;

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The generic lookup casts to ChatFileItemView on assignment, so a view of another type
      // under this id throws ClassCastException.
      id = R.id.vChatFile;
      ChatFileItemView vChatFile = ViewBindings.findChildViewById(rootView, id);
      if (vChatFile == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailAnnoFileBinding((ForegroundLinearLayout) rootView,
          llAnnoFileRoot, tvComment, vChatFile);
    }
    // This is reached only after a break. For example, if tvComment is missing, the message names
    // id/tvComment and vChatFile is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
