/*
 * Binds the item_task_main_detail_list row layout, whose thirteen named views include the two
 * ConstraintLayouts clMainItem and clMainHelpOrFollowItem and the separator View viewLine.
 * Inflating builds the tree and passes its root to bind, which looks the views up one by one in a
 * fixed order. The lookup stops at the first missing view and throws with its resource name, so a
 * binding is only ever built with every field set.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the item_task_main_detail_list layout, whose root is a RelativeLayout.
 */
public final class ItemTaskMainDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so no checked-state API is available through this field.
   */
  @NonNull
  public final ImageView cbFinish;

  @NonNull
  public final ConstraintLayout clMainHelpOrFollowItem;

  @NonNull
  public final ConstraintLayout clMainItem;

  @NonNull
  public final ImageView ivItemHelpOrFollowStar;

  @NonNull
  public final ImageView ivItemStar;

  @NonNull
  public final LinearLayout llHelpOrFollowInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvFollowTabInfo;

  @NonNull
  public final TextView tvHelpOrFollowTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTaskPriority;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which supplies every argument non-null in the same
   * order as the fields.
   */
  private ItemTaskMainDetailListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbFinish, @NonNull ConstraintLayout clMainHelpOrFollowItem, @NonNull ConstraintLayout clMainItem, @NonNull ImageView ivItemHelpOrFollowStar, @NonNull ImageView ivItemStar, @NonNull LinearLayout llHelpOrFollowInfo, @NonNull LinearLayout llInfo, @NonNull TextView tvFollowTabInfo, @NonNull TextView tvHelpOrFollowTitle, @NonNull TextView tvInfo, @NonNull TextView tvTaskPriority, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbFinish = cbFinish;
    this.clMainHelpOrFollowItem = clMainHelpOrFollowItem;
    this.clMainItem = clMainItem;
    this.ivItemHelpOrFollowStar = ivItemHelpOrFollowStar;
    this.ivItemStar = ivItemStar;
    this.llHelpOrFollowInfo = llHelpOrFollowInfo;
    this.llInfo = llInfo;
    this.tvFollowTabInfo = tvFollowTabInfo;
    this.tvHelpOrFollowTitle = tvHelpOrFollowTitle;
    this.tvInfo = tvInfo;
    this.tvTaskPriority = tvTaskPriority;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMainDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against a container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMainDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root that bind casts. The
    // parent only supplies layout params, and addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_task_main_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMainDetailListBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.cbFinish;
      // findChildViewById looks only below rootView, so an id placed on the root itself would not
      // be found.
      ImageView cbFinish = ViewBindings.findChildViewById(rootView, id);
      if (cbFinish == null) {
        break missingId;
      }

      id = R.id.clMainHelpOrFollowItem;
      // The generic lookup returns whatever type the variable asks for, so a view with this id but
      // of another class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout clMainHelpOrFollowItem = ViewBindings.findChildViewById(rootView, id);
      if (clMainHelpOrFollowItem == null) {
        break missingId;
      }

      id = R.id.clMainItem;
      ConstraintLayout clMainItem = ViewBindings.findChildViewById(rootView, id);
      if (clMainItem == null) {
        break missingId;
      }

      id = R.id.ivItemHelpOrFollowStar;
      ImageView ivItemHelpOrFollowStar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHelpOrFollowStar == null) {
        break missingId;
      }

      id = R.id.ivItemStar;
      ImageView ivItemStar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemStar == null) {
        break missingId;
      }

      id = R.id.llHelpOrFollowInfo;
      LinearLayout llHelpOrFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHelpOrFollowInfo == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvFollowTabInfo;
      TextView tvFollowTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTabInfo == null) {
        break missingId;
      }

      id = R.id.tvHelpOrFollowTitle;
      TextView tvHelpOrFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpOrFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTaskPriority;
      TextView tvTaskPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPriority == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Built only after all thirteen searches succeed. The root cast fails with
      // ClassCastException for a root that is not a RelativeLayout.
      return new ItemTaskMainDetailListBinding((RelativeLayout) rootView, cbFinish, clMainHelpOrFollowItem, clMainItem, ivItemHelpOrFollowStar, ivItemStar, llHelpOrFollowInfo, llInfo, tvFollowTabInfo, tvHelpOrFollowTitle, tvInfo, tvTaskPriority, tvTitle, viewLine);
    }
    // Example: if every view up to tvInfo is found and tvTaskPriority is missing, id stays at
    // R.id.tvTaskPriority. In that case tvTitle and viewLine are never searched, and the message
    // ends in a name like package:id/tvTaskPriority.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
