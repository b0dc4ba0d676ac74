/*
 * Binds a favorites list row rooted in a RelativeLayout that combines a nested selector binding, a
 * ForegroundLinearLayout, a comment TextView and a ChatFileItemView. There is no inflate here, so
 * callers inflate the row themselves and pass its root to bind. bind finds each child in order,
 * throws on the first one missing, and otherwise builds the holder.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.foregroundview.ForegroundLinearLayout;
import com.selnotro.atwork.modules.chat.component.chat.ChatFileItemView;

public final class ItemFavoriteAnnoFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a bare view, so the selector's own children are reached
   * through this field.
   */
  @NonNull
  public final ViewFavoriteSelectorBinding favoriteSelectToggle;

  @NonNull
  public final ForegroundLinearLayout llAnnoFileRoot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ChatFileItemView vChatFile;

  private ItemFavoriteAnnoFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFavoriteSelectorBinding favoriteSelectToggle,
      @NonNull ForegroundLinearLayout llAnnoFileRoot, @NonNull TextView tvComment,
      @NonNull ChatFileItemView vChatFile) {
    this.rootView = rootView;
    this.favoriteSelectToggle = favoriteSelectToggle;
    this.llAnnoFileRoot = llAnnoFileRoot;
    this.tvComment = tvComment;
    this.vChatFile = vChatFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteAnnoFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorite_select_toggle;
      // The toggle is found as a plain View because its children are resolved by
      // ViewFavoriteSelectorBinding.bind. That call runs before the remaining lookups here, so its
      // outcome comes first.
      View favoriteSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectToggle == null) {
        break missingId;
      }
      ViewFavoriteSelectorBinding binding_favoriteSelectToggle = ViewFavoriteSelectorBinding.bind(favoriteSelectToggle);

      id = R.id.llAnnoFileRoot;
      ForegroundLinearLayout llAnnoFileRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAnnoFileRoot == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.vChatFile;
      ChatFileItemView vChatFile = ViewBindings.findChildViewById(rootView, id);
      if (vChatFile == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails with ClassCastException,
      // even when every child was found.
      return new ItemFavoriteAnnoFileBinding((RelativeLayout) rootView, binding_favoriteSelectToggle,
          llAnnoFileRoot, tvComment, vChatFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
