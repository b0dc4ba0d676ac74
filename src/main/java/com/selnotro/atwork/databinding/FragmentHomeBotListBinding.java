/*
 * Gives typed access to the bot list layout: a search box with its hint and search and clear
 * icons, a RecyclerView of bots, a title bar and a no-data layout. Only bind is offered, so the
 * caller supplies an already inflated root, which must be a LinearLayout. Two entries come from
 * included layouts and are stored as their own bindings, LayoutCommonNothingBinding and
 * TitleBarCommonBinding, each built from the view found under its id.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentHomeBotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final W6sIconicImageView ivIconClear;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  /**
   * Nested binding for the included no-data layout, built in bind from the view with id
   * layout_no_data.
   */
  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RecyclerView rvBots;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentHomeBotListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull W6sIconicImageView ivIconClear,
      @NonNull W6sIconicImageView ivIconSearch, @NonNull LayoutCommonNothingBinding layoutNoData,
      @NonNull RecyclerView rvBots, @NonNull TextView tvSearchHint,
      @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivIconClear = ivIconClear;
    this.ivIconSearch = ivIconSearch;
    this.layoutNoData = layoutNoData;
    this.rvBots = rvBots;
    this.tvSearchHint = tvSearchHint;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the seven views under rootView in field order, wraps the two included ones in their
   * bindings, and throws naming the first id that is not found.
   */
  @NonNull
  public static FragmentHomeBotListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_clear;
      W6sIconicImageView ivIconClear = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      W6sIconicImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      // Fetched as a plain View because only its binding is stored; the binding is built right
      // after the null check, so the nested bind never receives null.
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it is invoked even when a later
      // view such as rv_bots turns out to be missing and the method then throws.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rv_bots;
      RecyclerView rvBots = ViewBindings.findChildViewById(rootView, id);
      if (rvBots == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.v_title_bar_common;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Built only after the title bar view is confirmed present, and it is the last step before
      // construction.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // rootView is cast to LinearLayout here, after all seven lookups passed; any other root type
      // throws ClassCastException.
      return new FragmentHomeBotListBinding((LinearLayout) rootView, etSearchContent, ivIconClear,
          ivIconSearch, binding_layoutNoData, rvBots, tvSearchHint, binding_vTitleBarCommon);
    }
    // Reached only through a break, with id still holding the first id not found, for example
    // R.id.rv_bots when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
