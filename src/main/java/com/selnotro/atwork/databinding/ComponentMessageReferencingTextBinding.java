/*
 * Exposes the EmojiconTextView content view and the title TextView of the
 * component_message_referencing_text layout as final fields beside its LinearLayout root. inflate
 * and bind share one path: inflate creates the tree and passes its root to bind, which resolves
 * both children before building the binding.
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
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ComponentMessageReferencingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiconTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ComponentMessageReferencingTextBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiconTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMessageReferencingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. With attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.component_message_referencing_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMessageReferencingTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tvContent;
      // The found view is assigned without a check to EmojiconTextView, so a view with this id of
      // another type fails with ClassCastException.
      EmojiconTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ComponentMessageReferencingTextBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // Reached only after a break. id is whichever of tvContent or tvTitle was missing, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
