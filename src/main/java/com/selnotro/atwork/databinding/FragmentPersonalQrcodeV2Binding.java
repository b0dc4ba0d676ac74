/*
 * Wraps an already-inflated personal QR code screen, whose root must be a RelativeLayout, in typed
 * references to its avatar, contact, QR image, action and title bar views. The static bind looks
 * up every required child by id in a fixed order. Only when all of them are present does it pass
 * them to the private constructor. The first absent view stops binding with an exception naming
 * its resource id. The title bar is wrapped in its own nested binding, so its inner views are
 * reached through vTitleBar.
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
import com.selnotro.atwork.component.CustomRoundImageView;

public final class FragmentPersonalQrcodeV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTel;

  @NonNull
  public final LinearLayout llInfoArea;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTel;

  /**
   * Nested binding over the view found under R.id.vTitleBar, so the title bar's own children are
   * read from this object rather than searched from the root.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private FragmentPersonalQrcodeV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomRoundImageView ivAvatar, @NonNull ImageView ivEmail,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivTel, @NonNull LinearLayout llInfoArea,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llTel,
      @NonNull RelativeLayout rlAvatar, @NonNull TextView tvEmail, @NonNull TextView tvHint,
      @NonNull TextView tvJobTitle, @NonNull MediumBoldTextView tvName, @NonNull TextView tvOrg,
      @NonNull TextView tvSave, @NonNull TextView tvScan, @NonNull TextView tvTel,
      @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEmail = ivEmail;
    this.ivQrcode = ivQrcode;
    this.ivTel = ivTel;
    this.llInfoArea = llInfoArea;
    this.llMainContent = llMainContent;
    this.llTel = llTel;
    this.rlAvatar = rlAvatar;
    this.tvEmail = tvEmail;
    this.tvHint = tvHint;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvSave = tvSave;
    this.tvScan = tvScan;
    this.tvTel = tvTel;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView; ViewBindings.findChildViewById returns null
   * when none has the id, and any null breaks out of the labeled block. For example, if ivAvatar
   * and ivEmail are found but ivQrcode is not, id still holds R.id.ivQrcode at the break, the
   * thirteen views after it are never searched, and the exception names ivQrcode.
   */
  @NonNull
  public static FragmentPersonalQrcodeV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CustomRoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ivTel;
      ImageView ivTel = ViewBindings.findChildViewById(rootView, id);
      if (ivTel == null) {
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

      id = R.id.llTel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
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

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar lookup yields a plain View; its own bind is called only after the null
      // check, so the nested binding never receives null.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast requires rootView itself to be a RelativeLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FragmentPersonalQrcodeV2Binding((RelativeLayout) rootView, ivAvatar, ivEmail,
          ivQrcode, ivTel, llInfoArea, llMainContent, llTel, rlAvatar, tvEmail, tvHint, tvJobTitle,
          tvName, tvOrg, tvSave, tvScan, tvTel, binding_vTitleBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
