/*
 * Binds the views of a history article item: a cover image, a content text, a time text and the
 * root itself. inflate builds the layout and hands the root to bind. bind searches for the three
 * children and raises an error naming the first id not found. The root is cast to RelativeLayout
 * once for getRoot and once more for vRoot, so both give back the same object.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMessageHistoryArticleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout vRoot;

  /**
   * Private, so inflate and bind are the only ways to get an instance; each field is assigned once
   * and never changes.
   */
  private ItemMessageHistoryArticleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the view out of the parent until the check below,
    // while still using the parent for layout parameters.
    View root = inflater.inflate(R.layout.item_message_history_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cover, content, time, and the first null one sets which id the
    // error reports.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // vRoot is not looked up but is the root cast again, so it never causes a break and always
      // equals getRoot().
      android.widget.RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ItemMessageHistoryArticleViewBinding((RelativeLayout) rootView, ivCover, tvContent,
          tvTime, vRoot);
    }
    // Reached only after a break; getResourceName turns the stored id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
