/*
 * Binds a LinearLayout-rooted search screen. It holds a FrameLayout, four type text views for
 * date, file, link and media, a searched-results RecyclerView, a no-result group with an image and
 * a text, a search button, a hint text and an included search title bar. bind resolves the twelve
 * children by id in a fixed order, wraps the title bar in its own binding and returns an instance
 * whose public final fields callers use directly. Only bind is offered, so the view tree must
 * already be inflated and passed in.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentSearchChatContentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupSearchType;

  @NonNull
  public final ImageView imgNoResult;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView rvSearchedList;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvSearchBtn;

  @NonNull
  public final TextView tvSearchTextHint;

  @NonNull
  public final TextView tvTypeDate;

  @NonNull
  public final TextView tvTypeFile;

  @NonNull
  public final TextView tvTypeLink;

  @NonNull
  public final TextView tvTypeMedia;

  /**
   * Holds the binding of the included title bar rather than its view, so the bar's children are
   * reached through this binding's fields.
   */
  @NonNull
  public final TitleBarNewSearchBinding vTitleBar;

  /**
   * Private, with bind as its only caller, so every argument has already been checked for null.
   */
  private FragmentSearchChatContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupSearchType, @NonNull ImageView imgNoResult,
      @NonNull LinearLayout llNoResult, @NonNull RecyclerView rvSearchedList,
      @NonNull TextView tvNoResult, @NonNull TextView tvSearchBtn,
      @NonNull TextView tvSearchTextHint, @NonNull TextView tvTypeDate,
      @NonNull TextView tvTypeFile, @NonNull TextView tvTypeLink, @NonNull TextView tvTypeMedia,
      @NonNull TitleBarNewSearchBinding vTitleBar) {
    this.rootView = rootView;
    this.groupSearchType = groupSearchType;
    this.imgNoResult = imgNoResult;
    this.llNoResult = llNoResult;
    this.rvSearchedList = rvSearchedList;
    this.tvNoResult = tvNoResult;
    this.tvSearchBtn = tvSearchBtn;
    this.tvSearchTextHint = tvSearchTextHint;
    this.tvTypeDate = tvTypeDate;
    this.tvTypeFile = tvTypeFile;
    this.tvTypeLink = tvTypeLink;
    this.tvTypeMedia = tvTypeMedia;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChatContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the missing view. Order
    // decides only which name is reported: with tv_no_result and tv_type_link both absent,
    // tv_no_result is named because it is checked first.
    missingId: {
      id = R.id.group_search_type;
      FrameLayout groupSearchType = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchType == null) {
        break missingId;
      }

      id = R.id.img_no_result;
      ImageView imgNoResult = ViewBindings.findChildViewById(rootView, id);
      if (imgNoResult == null) {
        break missingId;
      }

      // Every view is required, including the no-result image, text and group. Leaving any of them
      // out of the layout throws here instead of yielding a null field.
      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.rv_searched_list;
      RecyclerView rvSearchedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedList == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      id = R.id.tv_search_text_hint;
      TextView tvSearchTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTextHint == null) {
        break missingId;
      }

      id = R.id.tv_type_date;
      TextView tvTypeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDate == null) {
        break missingId;
      }

      id = R.id.tv_type_file;
      TextView tvTypeFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFile == null) {
        break missingId;
      }

      id = R.id.tv_type_link;
      TextView tvTypeLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLink == null) {
        break missingId;
      }

      id = R.id.tv_type_media;
      TextView tvTypeMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMedia == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The nested bind checks the title bar's own children and may throw before this method
      // returns.
      TitleBarNewSearchBinding binding_vTitleBar = TitleBarNewSearchBinding.bind(vTitleBar);

      // Reached only after all twelve lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentSearchChatContentBinding((LinearLayout) rootView, groupSearchType,
          imgNoResult, llNoResult, rvSearchedList, tvNoResult, tvSearchBtn, tvSearchTextHint,
          tvTypeDate, tvTypeFile, tvTypeLink, tvTypeMedia, binding_vTitleBar);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
