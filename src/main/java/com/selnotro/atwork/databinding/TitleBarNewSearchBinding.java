/*
 * Gives typed access to the seven children of a search title bar whose root is a LinearLayout: an
 * EditText, three W6sIconicImageView fields, a MediumBoldTextView, a TextView and a plain View.
 * bind searches for each of them under a root that was inflated elsewhere, in a fixed order. It
 * builds the binding only if all seven are present, and otherwise throws on the first absent id.
 * Callers read the public final fields after bind and reach the root through getRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class TitleBarNewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final W6sIconicImageView ivBack;

  @NonNull
  public final W6sIconicImageView ivIconClear;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final View vFakeStatusbar;

  /**
   * Stores references only; bind is the sole caller and guarantees that each argument is non-null.
   */
  private TitleBarNewSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchContent,
      @NonNull W6sIconicImageView ivBack, @NonNull W6sIconicImageView ivIconClear,
      @NonNull W6sIconicImageView ivIconSearch, @NonNull MediumBoldTextView tvCancel,
      @NonNull TextView tvSearchHint, @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivBack = ivBack;
    this.ivIconClear = ivIconClear;
    this.ivIconSearch = ivIconSearch;
    this.tvCancel = tvCancel;
    this.tvSearchHint = tvSearchHint;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarNewSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      W6sIconicImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      // The LinearLayout cast means bind accepts only that root type; a root of another type
      // passes every lookup and then fails here with ClassCastException.
      return new TitleBarNewSearchBinding((LinearLayout) rootView, etSearchContent, ivBack,
          ivIconClear, ivIconSearch, tvCancel, tvSearchHint, vFakeStatusbar);
    }
    // Builds the message from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
