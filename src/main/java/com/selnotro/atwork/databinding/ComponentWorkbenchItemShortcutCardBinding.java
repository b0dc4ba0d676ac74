/*
 * Binds the content frame, card title, bold content text and unread indicator of the
 * component_workbench_item_shortcut_card layout to typed final fields. inflate creates the layout
 * and passes its root to bind, and bind may also be called on an existing view. bind checks the
 * four ids in order and stops at the first missing one. The binding is built only when all four
 * views are found.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.UnreadImageView;

public final class ComponentWorkbenchItemShortcutCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other public fields, this holds a view that bind has already checked is present, so
   * callers can use it without a null check.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvCardItemTitle;

  @NonNull
  public final MediumBoldTextView tvContent;

  @NonNull
  public final UnreadImageView unreadImageView;

  private ComponentWorkbenchItemShortcutCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView tvCardItemTitle,
      @NonNull MediumBoldTextView tvContent, @NonNull UnreadImageView unreadImageView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvCardItemTitle = tvCardItemTitle;
    this.tvContent = tvContent;
    this.unreadImageView = unreadImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null when attachToParent is true, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ComponentWorkbenchItemShortcutCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_workbench_item_shortcut_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as flContent, tvCardItemTitle, tvContent, unreadImageView. A layout missing only
   * unreadImageView passes the first three lookups, then breaks with id set to
   * R.id.unreadImageView.
   */
  @NonNull
  public static ComponentWorkbenchItemShortcutCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tvCardItemTitle;
      TextView tvCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardItemTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // Assigning the generic lookup to MediumBoldTextView adds a type check, so a view with this
      // id of another class throws ClassCastException rather than returning null.
      MediumBoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.unreadImageView;
      // The same typed-assignment check applies here: the view with this id must be an
      // UnreadImageView.
      UnreadImageView unreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (unreadImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all lookups have succeeded.
      return new ComponentWorkbenchItemShortcutCardBinding((RelativeLayout) rootView, flContent,
          tvCardItemTitle, tvContent, unreadImageView);
    }
    // Reached only on a break. The resource name identifies the missing view in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
