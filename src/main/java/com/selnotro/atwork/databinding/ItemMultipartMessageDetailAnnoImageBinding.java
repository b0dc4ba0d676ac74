/*
 * Binds the annotated-image row of a multipart message detail: a ForegroundLinearLayout root with
 * a RecyclerView for image content and a comment TextView. inflate produces the row and always
 * finishes in bind. bind casts the root, resolves the RecyclerView and then the comment view, and
 * returns a holder whose fields are final. A missing child yields a NullPointerException carrying
 * its resource name.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;

public final class ItemMultipartMessageDetailAnnoImageBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * This is set to the same view as rootView, and bind never searches for it.
   */
  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  @NonNull
  public final RecyclerView rvImageContent;

  @NonNull
  public final TextView tvComment;

  private ItemMultipartMessageDetailAnnoImageBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llAnnoFileRoot, @NonNull RecyclerView rvImageContent,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.rvImageContent = rvImageContent;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailAnnoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent without attaching, so its layout params fit that
    // parent. The addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_anno_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailAnnoImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ForegroundLinearLayout llAnnoFileRoot = (ForegroundLinearLayout) rootView;

      // The RecyclerView is looked up before tvComment, so its absence is the one reported when
      // the comment view is missing too.
      id = R.id.rvImageContent;
      RecyclerView rvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvImageContent == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailAnnoImageBinding((ForegroundLinearLayout) rootView,
          llAnnoFileRoot, rvImageContent, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
