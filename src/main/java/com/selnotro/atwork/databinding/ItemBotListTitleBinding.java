/*
 * Wraps the item_bot_list_title layout, whose LinearLayout root holds a single title text view, in
 * an object with fields for the title and for the root itself. inflate builds the tree and
 * delegates to bind. bind checks for the title, then exposes the root under a second field.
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

public final class ItemBotListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewSwipe;

  private ItemBotListTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewSwipe) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewSwipe = viewSwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bot_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotListTitleBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, never the root itself; with only one view to
    // find, the check throws directly instead of using a labelled block.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // viewSwipe is the same object as rootView, taken by cast because findChildViewById cannot
    // return the root. This cast runs only after tv_title is found, so a missing title is reported
    // before a wrong root class would throw ClassCastException.
    LinearLayout viewSwipe = (LinearLayout) rootView;

    return new ItemBotListTitleBinding((LinearLayout) rootView, tvTitle, viewSwipe);
  }
}
