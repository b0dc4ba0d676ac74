/*
 * Binds a laid-out view tree whose root is a LinearLayout into one object with a typed, non-null
 * field for each required child: an EditText, two W6sIconicImageView icons, two TextViews, a
 * FrameLayout, a ProgressBar, a RelativeLayout, a BetterGesturesRecyclerView and a nested
 * TitleBarCommonBinding. bind looks up each child by ID in a fixed order. It either returns a
 * fully filled instance or throws, naming the first ID it could not find, so callers never get a
 * half-bound object.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.task.component.BetterGesturesRecyclerView;

/**
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentBotListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final W6sIconicImageView ivIconClear;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final BetterGesturesRecyclerView rvBots;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * Holds the binding object built for the view under v_title_bar_common, not that raw View
   * itself.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentBotListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchContent,
      @NonNull FrameLayout flCover, @NonNull W6sIconicImageView ivIconClear,
      @NonNull W6sIconicImageView ivIconSearch, @NonNull TextView noDataView,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlSearch,
      @NonNull BetterGesturesRecyclerView rvBots, @NonNull TextView tvSearchHint,
      @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.flCover = flCover;
    this.ivIconClear = ivIconClear;
    this.ivIconSearch = ivIconSearch;
    this.noDataView = noDataView;
    this.pbLoading = pbLoading;
    this.rlSearch = rlSearch;
    this.rvBots = rvBots;
    this.tvSearchHint = tvSearchHint;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotListBinding bind(@NonNull View view) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the ID just tried. The message therefore names the first missing view. For example, if
    // fl_cover is absent, the break happens with id set to R.id.fl_cover, and the later lookups
    // never run.
    missingId: {
      id = R.id.et_search_content;
      // findChildViewById returns null when no descendant has this ID. A found view of the wrong
      // class instead fails with ClassCastException at this assignment, because the generic result
      // is cast to the declared type.
      EditText etSearchContent = ViewBindings.findChildViewById(view, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(view, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      W6sIconicImageView ivIconClear = ViewBindings.findChildViewById(view, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      W6sIconicImageView ivIconSearch = ViewBindings.findChildViewById(view, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(view, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(view, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(view, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_bots;
      BetterGesturesRecyclerView rvBots = ViewBindings.findChildViewById(view, id);
      if (rvBots == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(view, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.v_title_bar_common;
      // Looked up as a plain View and wrapped by TitleBarCommonBinding.bind only after the null
      // check has passed.
      View vTitleBarCommon = ViewBindings.findChildViewById(view, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The root is cast only after every child was found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentBotListBinding((LinearLayout) view, etSearchContent, flCover, ivIconClear,
          ivIconSearch, noDataView, pbLoading, rlSearch, rvBots, tvSearchHint,
          binding_vTitleBarCommon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in id/rl_search, which reads better in the message than the raw integer.
    String missingId = view.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout lacking a required view fails at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
