/*
 * Wraps one layout's views in an immutable holder with non-null fields for two multipart text
 * views, a reply view, a title, a divider and the root. inflate inflates the layout detached, adds
 * it to parent on request, and passes the root to bind. bind resolves five children by id, reuses
 * the root as llChatLeftContent, and throws a NullPointerException naming the first id it cannot
 * find.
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

public final class ComponentFavoriteReferenceMulpartDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * Holds the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final EmojiconTextView tvMultipartContent;

  @NonNull
  public final TextView tvMultipartTitle;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ComponentFavoriteReferenceMulpartDetailBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull EmojiconTextView tvMultipartContent, @NonNull TextView tvMultipartTitle,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.llChatLeftContent = llChatLeftContent;
    this.tvMultipartContent = tvMultipartContent;
    this.tvMultipartTitle = tvMultipartTitle;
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
  public static ComponentFavoriteReferenceMulpartDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind must receive the layout root, not parent, hence false here. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.component_favorite_reference_mulpart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceMulpartDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the cast is the first step, so a root that is not a ForegroundLinearLayout fails with
      // ClassCastException before any child id is checked.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      // Lookups run in field order and stop at the first null; a layout lacking both
      // tvMultipartContent and tvTitle reports tvMultipartContent.
      id = R.id.tvMultipartContent;
      EmojiconTextView tvMultipartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipartContent == null) {
        break missingId;
      }

      id = R.id.tvMultipartTitle;
      TextView tvMultipartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipartTitle == null) {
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ComponentFavoriteReferenceMulpartDetailBinding((ForegroundLinearLayout) rootView,
          llChatLeftContent, tvMultipartContent, tvMultipartTitle, tvReply, tvTitle, vDivider);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
