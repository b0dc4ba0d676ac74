/*
 * Binds the content pager page layout, which holds a RecyclerView for content and an included
 * empty-state layout wrapped in its own LayoutCommonNothingBinding. inflate builds the tree and
 * passes its root to bind. bind resolves the include first, then the list, and throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewBingContentPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RecyclerView rvBingContent;

  private ViewBingContentPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull RecyclerView rvBingContent) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.rvBingContent = rvBingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingContentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bing_content_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingContentPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is layout_no_data in snake case while the field is layoutNoData, so search
      // the layout by the id, not the field name.
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Wrapped before rvBingContent is searched, so the nested bind runs even if the list is
      // later found missing.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rvBingContent;
      RecyclerView rvBingContent = ViewBindings.findChildViewById(rootView, id);
      if (rvBingContent == null) {
        break missingId;
      }

      return new ViewBingContentPagerBinding((ConstraintLayout) rootView, binding_layoutNoData,
          rvBingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
