/*
 * Wraps the micro-video reference item layout in an object with typed references to its required
 * views. Callers either call inflate, which builds the view tree and passes its root to bind, or
 * call bind on a root they already have. bind looks up each child by id in a fixed order and
 * builds the binding only when every lookup succeeds. The root must be a ForegroundLinearLayout,
 * and that same object is stored both as the root and as llChatLeftContent. Instances cannot
 * change after construction: the constructor is private and every field is final.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailReferenceMicroVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the same object as llChatLeftContent.
   */
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * bind does not look this view up by id; it stores the root view itself, so this always equals
   * getRoot().
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemMultipartMessageDetailReferenceMicroVideoBinding(
      @NonNull ForegroundLinearLayout rootView, @NonNull FrameLayout flVideoContent,
      @NonNull ImageView ivVideoCover, @NonNull ForegroundLinearLayout llChatLeftContent,
      @NonNull TextView tvDesc, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.ivVideoCover = ivVideoCover;
    this.llChatLeftContent = llChatLeftContent;
    this.tvDesc = tvDesc;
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
  public static ItemMultipartMessageDetailReferenceMicroVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so it returns the layout's own root
    // rather than the parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_reference_micro_video, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailReferenceMicroVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break id names the missing view.
    // Checks run in field order: if both tvReply and tvTitle are absent, the error reports
    // tvReply.
    missingId: {
      id = R.id.flVideoContent;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      FrameLayout flVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContent == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ForegroundLinearLayout; here it
      // runs only after flVideoContent and ivVideoCover were found.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // Reached only when all six child lookups succeeded, so every annotated field is non-null.
      return new ItemMultipartMessageDetailReferenceMicroVideoBinding((ForegroundLinearLayout) rootView,
          flVideoContent, ivVideoCover, llChatLeftContent, tvDesc, tvReply, tvTitle, vDivider);
    }
    // Turns the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast with an exception rather than yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
