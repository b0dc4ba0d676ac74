/*
 * Binds the fragment_search_app layout. bind finds the included search bar, the history tag
 * container, the tag flow, the empty-state text and the result list under a ConstraintLayout root,
 * and builds the binding only if all five are present. A missing view stops the lookups and throws
 * a NullPointerException naming its resource. The search bar is wrapped in its own
 * TitleBarNewSearchBinding. With no inflate here, the caller must inflate the layout and pass its
 * root to bind.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentSearchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included search bar, not a raw view.
   */
  @NonNull
  public final TitleBarNewSearchBinding appSearchBar;

  @NonNull
  public final LinearLayout appSearchHistoryTagView;

  @NonNull
  public final TagFlowLayout flHistoryTags;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final RecyclerView rvAppSearchResult;

  private FragmentSearchAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarNewSearchBinding appSearchBar,
      @NonNull LinearLayout appSearchHistoryTagView, @NonNull TagFlowLayout flHistoryTags,
      @NonNull TextView noDataView, @NonNull RecyclerView rvAppSearchResult) {
    this.rootView = rootView;
    this.appSearchBar = appSearchBar;
    this.appSearchHistoryTagView = appSearchHistoryTagView;
    this.flHistoryTags = flHistoryTags;
    this.noDataView = noDataView;
    this.rvAppSearchResult = rvAppSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is required; the first null leaves the labeled block with id pointing at that
   * view. The root must be a ConstraintLayout for the cast at the return.
   */
  @NonNull
  public static FragmentSearchAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.appSearchBar;
      View appSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (appSearchBar == null) {
        break missingId;
      }
      // Wrapping follows the null check; an exception from TitleBarNewSearchBinding.bind is not
      // caught here.
      TitleBarNewSearchBinding appSearchBar_ = TitleBarNewSearchBinding.bind(appSearchBar);

      id = R.id.appSearchHistoryTagView;
      LinearLayout appSearchHistoryTagView = ViewBindings.findChildViewById(rootView, id);
      if (appSearchHistoryTagView == null) {
        break missingId;
      }

      id = R.id.flHistoryTags;
      TagFlowLayout flHistoryTags = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryTags == null) {
        break missingId;
      }

      id = R.id.noDataView;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rvAppSearchResult;
      RecyclerView rvAppSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvAppSearchResult == null) {
        break missingId;
      }

      return new FragmentSearchAppBinding((ConstraintLayout) rootView, appSearchBar_,
          appSearchHistoryTagView, flHistoryTags, noDataView, rvAppSearchResult);
    }
    // Reached only by a break; reports the failing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
