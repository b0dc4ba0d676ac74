/*
 * Holds typed references to a RelativeLayout root and eleven views found under it, one of which is
 * a nested title-bar binding. The static bind method is the only way to build an instance. It
 * looks up each child id in a fixed order and stops at the first one that is absent; otherwise it
 * passes every found view to the private constructor. Callers then read the public final fields or
 * call getRoot, and no field changes after construction.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class FragmentIntroFriendsV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llInfoArea;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvJobTitle;

  /**
   * Looked up as MediumBoldTextView, so a view with this id of another class fails at the
   * assignment in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScan;

  /**
   * A binding object rather than a View: bind wraps the found title-bar view, so the bar's own
   * children are reached through this field.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Private, so every instance comes from bind, which calls it only once all eleven lookups have
   * returned non-null.
   */
  private FragmentIntroFriendsV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivQrcode, @NonNull LinearLayout llInfoArea,
      @NonNull LinearLayout llMainContent, @NonNull TextView tvHint, @NonNull TextView tvJobTitle,
      @NonNull MediumBoldTextView tvName, @NonNull TextView tvOrg, @NonNull TextView tvSave,
      @NonNull TextView tvScan, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivQrcode = ivQrcode;
    this.llInfoArea = llInfoArea;
    this.llMainContent = llMainContent;
    this.tvHint = tvHint;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvSave = tvSave;
    this.tvScan = tvScan;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroFriendsV2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labelled block lets each failed check jump past the return to the shared error path,
    // with id still holding the last id tried.
    missingId: {
      // The order decides what the error names: if ivAvatar and ivQrcode are found but llInfoArea
      // is not, the break leaves id equal to R.id.llInfoArea and the later views are never looked
      // up.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llInfoArea;
      LinearLayout llInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (llInfoArea == null) {
        break missingId;
      }

      id = R.id.llMainContent;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrg;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Only reached when the title-bar view exists; the result replaces the raw View in the
      // constructor call.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast assumes the passed view is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentIntroFriendsV2Binding((RelativeLayout) rootView, ivAvatar, ivQrcode,
          llInfoArea, llMainContent, tvHint, tvJobTitle, tvName, tvOrg, tvSave, tvScan,
          binding_vTitleBar);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // exception text shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
