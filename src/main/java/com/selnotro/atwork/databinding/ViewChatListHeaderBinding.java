/*
 * Binds a chat list header with a network-error row (icon and text) and a search entry row (icon
 * and text) inside a ConstraintLayout. It has only bind and no inflate, so the caller must supply
 * an already inflated root. bind looks up the six children in a fixed order, and the first missing
 * one stops the lookup with an exception. Callers toggle or fill the public fields of the returned
 * binding.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ViewChatListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final W6sIconicImageView ivError;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  @NonNull
  public final RelativeLayout layoutNetworkError;

  @NonNull
  public final RelativeLayout llSearchEntry;

  @NonNull
  public final TextView mainNetworkError;

  @NonNull
  public final TextView tvSearchEntry;

  private ViewChatListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull W6sIconicImageView ivError, @NonNull W6sIconicImageView ivIconSearch,
      @NonNull RelativeLayout layoutNetworkError, @NonNull RelativeLayout llSearchEntry,
      @NonNull TextView mainNetworkError, @NonNull TextView tvSearchEntry) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivIconSearch = ivIconSearch;
    this.layoutNetworkError = layoutNetworkError;
    this.llSearchEntry = llSearchEntry;
    this.mainNetworkError = mainNetworkError;
    this.tvSearchEntry = tvSearchEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the failed child. For example,
    // if the four lookups from iv_error to ll_search_entry all succeed and main_network_error is
    // absent, the exception reports main_network_error and tv_search_entry is never searched.
    missingId: {
      id = R.id.iv_error;
      W6sIconicImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      W6sIconicImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      RelativeLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_search_entry;
      RelativeLayout llSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEntry == null) {
        break missingId;
      }

      id = R.id.main_network_error;
      TextView mainNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (mainNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_search_entry;
      TextView tvSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEntry == null) {
        break missingId;
      }

      // This runs only after all six lookups succeed. The cast requires a ConstraintLayout root
      // and otherwise throws ClassCastException.
      return new ViewChatListHeaderBinding((ConstraintLayout) rootView, ivError, ivIconSearch,
          layoutNetworkError, llSearchEntry, mainNetworkError, tvSearchEntry);
    }
    // getResourceName can itself throw if the id has no name in these resources. In the normal
    // case it yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
