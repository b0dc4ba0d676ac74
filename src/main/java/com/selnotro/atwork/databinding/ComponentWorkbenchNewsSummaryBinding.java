/*
 * Holds typed references to the news summary card's views: its icon, jump icon, header area, list
 * and empty-data text, under a FrameLayout root. inflate creates the tree detached and optionally
 * attaches it. bind then resolves each child by id in a fixed order and builds the holder only if
 * all five are found.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ComponentWorkbenchNewsSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final W6sIconicImageView ivJump;

  @NonNull
  public final RecyclerView lvNewsSummary;

  @NonNull
  public final RelativeLayout rlNewSummary;

  @NonNull
  public final TextView tvNullData;

  private ComponentWorkbenchNewsSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull W6sIconicImageView ivJump,
      @NonNull RecyclerView lvNewsSummary, @NonNull RelativeLayout rlNewSummary,
      @NonNull TextView tvNullData) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivJump = ivJump;
    this.lvNewsSummary = lvNewsSummary;
    this.rlNewSummary = rlNewSummary;
    this.tvNullData = tvNullData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchNewsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The view is added to it on the next line
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_news_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchNewsSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, ivIcon first, so if both ivIcon and tvNullData are absent the
    // message reports ivIcon.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivJump;
      W6sIconicImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.lvNewsSummary;
      RecyclerView lvNewsSummary = ViewBindings.findChildViewById(rootView, id);
      if (lvNewsSummary == null) {
        break missingId;
      }

      id = R.id.rlNewSummary;
      RelativeLayout rlNewSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlNewSummary == null) {
        break missingId;
      }

      id = R.id.tvNullData;
      TextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ComponentWorkbenchNewsSummaryBinding((FrameLayout) rootView, ivIcon, ivJump,
          lvNewsSummary, rlNewSummary, tvNullData);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null. The
    // NullPointerException carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
