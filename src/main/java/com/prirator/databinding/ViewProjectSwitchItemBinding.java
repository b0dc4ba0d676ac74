/*
 * Wraps a RelativeLayout root and three child views, one TextView and two ImageView, which bind
 * finds by resource ID.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewProjectSwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAssistantMemberNum;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView tvSwitcherTitle;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private ViewProjectSwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivAssistantMemberNum, @NonNull ImageView ivSearch,
      @NonNull ImageView tvSwitcherTitle) {
    this.rootView = rootView;
    this.ivAssistantMemberNum = ivAssistantMemberNum;
    this.ivSearch = ivSearch;
    this.tvSwitcherTitle = tvSwitcherTitle;
  }

  /**
   * Returns the root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is followed by its own null check, so the first missing ID in the order
   * iv_assistant_member_num, iv_search, tv_switcher_title is the one reported, by resource name,
   * in a NullPointerException. The declared field types must match the views' classes, otherwise
   * the assignment throws ClassCastException.
   */
  @NonNull
  public static ViewProjectSwitchItemBinding bind(@NonNull View rootView) {
    int id = com.prirator.R.id.iv_assistant_member_num;
    TextView ivAssistantMemberNum = ViewBindings.findChildViewById(rootView, id);
    if (ivAssistantMemberNum == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = com.prirator.R.id.iv_search;
    ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
    if (ivSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = com.prirator.R.id.tv_switcher_title;
    ImageView tvSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSwitcherTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when all three views exist; rootView must be a RelativeLayout or this cast
    // throws.
    return new ViewProjectSwitchItemBinding((RelativeLayout) rootView, ivAssistantMemberNum,
        ivSearch, tvSwitcherTitle);
  }
}
