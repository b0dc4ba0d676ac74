/*
 * Binds a history articles item, whose LinearLayout root holds a time text and a nested
 * LinearLayout named vArticleRoot. inflate builds the layout and calls bind. bind finds the two
 * children, and if either is missing it throws with the id of the one not found. getRoot returns
 * the outer root, which is a separate view from vArticleRoot.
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

/**
 * vArticleRoot comes from a child lookup, unlike the root-cast vRoot fields, so it is a different
 * view from the one getRoot returns.
 */
public final class ItemMessageHistoryArticlesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vArticleRoot;

  private ItemMessageHistoryArticlesViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime, @NonNull LinearLayout vArticleRoot) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vArticleRoot = vArticleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ItemMessageHistoryArticlesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_history_articles_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryArticlesViewBinding bind(@NonNull View rootView) {
    int id;
    // tvTime is checked first, so a layout missing both children reports the tvTime id.
    missingId: {
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vArticleRoot;
      // The lookup is typed as LinearLayout; a view with this id of another class would fail on
      // assignment, not with the missing-view error.
      LinearLayout vArticleRoot = ViewBindings.findChildViewById(rootView, id);
      if (vArticleRoot == null) {
        break missingId;
      }

      return new ItemMessageHistoryArticlesViewBinding((LinearLayout) rootView, tvTime,
          vArticleRoot);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
