/*
 * Holds typed references to the views of the fragment_search_bing layout: a ConstraintLayout root
 * with a welcome panel, a results list, two text views, an included no-data component, an included
 * search title bar and a voice float view. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id, wraps the two included layouts in their own bindings and
 * returns an instance. Callers then read the public final fields instead of searching the tree
 * again. Because every field is final, one instance stays tied to the tree it was built from.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout;
import com.velbevan.workplus.ui.component.databinding.ComponentNoDataBinding;
import com.selnotro.atwork.modules.search.component.searchVoice.SearchVoiceFloatView;

public final class FragmentSearchBingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardRelativeLayout rlSearchWelcome;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvSearchBingRang;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * This holds the binding of an included layout, not a view, so its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ComponentNoDataBinding vNoData;

  @NonNull
  public final TitleBarNewSearchBinding vSearchBar;

  @NonNull
  public final SearchVoiceFloatView vSearchVoiceFloatView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private FragmentSearchBingBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardRelativeLayout rlSearchWelcome, @NonNull RecyclerView rvSearchResults,
      @NonNull TextView tvSearchBingRang, @NonNull TextView tvSearchTip,
      @NonNull ComponentNoDataBinding vNoData, @NonNull TitleBarNewSearchBinding vSearchBar,
      @NonNull SearchVoiceFloatView vSearchVoiceFloatView) {
    this.rootView = rootView;
    this.rlSearchWelcome = rlSearchWelcome;
    this.rvSearchResults = rvSearchResults;
    this.tvSearchBingRang = tvSearchBingRang;
    this.tvSearchTip = tvSearchTip;
    this.vNoData = vNoData;
    this.vSearchBar = vSearchBar;
    this.vSearchVoiceFloatView = vSearchVoiceFloatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching is done by hand below so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.fragment_search_bing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after any break it holds the id of the view that was
    // not found. Lookups run in field order, so if both tvSearchTip and v_no_data were absent the
    // message would name tvSearchTip.
    missingId: {
      id = R.id.rl_search_welcome;
      KeyboardRelativeLayout rlSearchWelcome = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchWelcome == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tvSearchBingRang;
      TextView tvSearchBingRang = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBingRang == null) {
        break missingId;
      }

      id = R.id.tvSearchTip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.v_no_data;
      View vNoData = ViewBindings.findChildViewById(rootView, id);
      if (vNoData == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then bound; the nested bind runs its own
      // checks and can throw for a missing child of its own.
      ComponentNoDataBinding binding_vNoData = ComponentNoDataBinding.bind(vNoData);

      id = R.id.v_search_bar;
      View vSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBar == null) {
        break missingId;
      }
      TitleBarNewSearchBinding binding_vSearchBar = TitleBarNewSearchBinding.bind(vSearchBar);

      id = R.id.v_search_voice_float_view;
      SearchVoiceFloatView vSearchVoiceFloatView = ViewBindings.findChildViewById(rootView, id);
      if (vSearchVoiceFloatView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout, and a root of another type raises ClassCastException here.
      return new FragmentSearchBingBinding((ConstraintLayout) rootView, rlSearchWelcome,
          rvSearchResults, tvSearchBingRang, tvSearchTip, binding_vNoData, binding_vSearchBar,
          vSearchVoiceFloatView);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
