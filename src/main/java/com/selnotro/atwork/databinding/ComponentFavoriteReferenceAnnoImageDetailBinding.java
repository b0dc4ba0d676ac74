/*
 * Binds the image-detail layout of a reference item. Its root ForegroundLinearLayout serves as
 * both rootView and llChatLeftContent, while a second ForegroundLinearLayout, llAnnoFileRoot, is
 * found as a child by ID. inflate creates the root unattached, adds it to parent when asked, and
 * passes it to bind, which checks six child IDs in order and throws on the first missing one.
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
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ComponentFavoriteReferenceAnnoImageDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * A child found beneath the root by ID, distinct from the root itself.
   */
  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  /**
   * Holds the root, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final RecyclerView rvImageContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ComponentFavoriteReferenceAnnoImageDetailBinding(
      @NonNull ForegroundLinearLayout rootView, @NonNull ForegroundLinearLayout llAnnoFileRoot,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull RecyclerView rvImageContent,
      @NonNull TextView tvComment, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.llChatLeftContent = llChatLeftContent;
    this.rvImageContent = rvImageContent;
    this.tvComment = tvComment;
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
  public static ComponentFavoriteReferenceAnnoImageDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout root for the binding to hold;
    // addView then attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_favorite_reference_anno_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceAnnoImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAnnoFileRoot;
      // The ID is matched only among the root's descendants, so a root that itself carried this ID
      // would not satisfy the lookup.
      ForegroundLinearLayout llAnnoFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAnnoFileRoot == null) {
        break missingId;
      }

      // The root cast happens after the llAnnoFileRoot check; a root of the wrong type surfaces
      // here as ClassCastException.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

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

      // Reached only when all six lookups returned non-null views, which matches the @NonNull
      // annotations on the constructor parameters.
      return new ComponentFavoriteReferenceAnnoImageDetailBinding(
          (ForegroundLinearLayout) rootView, llAnnoFileRoot, llChatLeftContent, rvImageContent,
          tvComment, tvReply, tvTitle, vDivider);
    }
    // The message contains the resource name of the ID held in id, for example the name of
    // rvImageContent when the image list alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
