/*
 * Holds final, non-null references to the views of one layout. inflate creates the layout
 * detached, attaches it when asked, and hands the root to bind. bind finds four children by id and
 * reuses the root as llChatLeftContent; a missing child makes bind throw a NullPointerException
 * that names its id.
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

public final class ComponentFavoriteReferenceTextDetailBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * Refers to the root view, so it equals getRoot() rather than being a separate child.
   */
  @NonNull
  public final ForegroundLinearLayout llChatLeftContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ComponentFavoriteReferenceTextDetailBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ForegroundLinearLayout llChatLeftContent, @NonNull TextView tvContent,
      @NonNull EmojiconTextView tvReply, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.llChatLeftContent = llChatLeftContent;
    this.tvContent = tvContent;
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
  public static ComponentFavoriteReferenceTextDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind receives this layout's root. Because
    // attaching happens afterwards, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_favorite_reference_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFavoriteReferenceTextDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child id could be reported.
      ForegroundLinearLayout llChatLeftContent = (ForegroundLinearLayout) rootView;

      // id is set ahead of each null test, so a break leaves it on the first missing view; with
      // tvContent and tvTitle both absent, tvContent is named.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      return new ComponentFavoriteReferenceTextDetailBinding((ForegroundLinearLayout) rootView,
          llChatLeftContent, tvContent, tvReply, tvTitle, vDivider);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
