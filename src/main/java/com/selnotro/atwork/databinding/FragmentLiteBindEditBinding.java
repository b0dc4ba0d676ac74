/*
 * Holds typed references to a ConstraintLayout root, two text inputs, six text views and a nested
 * title-bar binding. bind is the only way to build an instance. It resolves the snake_case layout
 * ids into the camelCase fields in a fixed order and throws on the first id it cannot find.
 * Otherwise it builds the instance with every view in hand, and all fields are final and set once.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentLiteBindEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed EditText, so the lookup in bind fails with ClassCastException if the view with id
   * et_bind_content is some other class.
   */
  @NonNull
  public final EditText etBindContent;

  @NonNull
  public final EditText etBindPort;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvQrScan;

  @NonNull
  public final TextView tvServerColonLabel;

  @NonNull
  public final TextView tvServerUrlLabel;

  @NonNull
  public final TextView tvServerUrlTip;

  /**
   * Stored as the title bar's own binding, so callers reach its children through this field rather
   * than through a raw View.
   */
  @NonNull
  public final TitleBarCommonBinding vTitlebarCommon;

  /**
   * Private; bind calls it only after all nine child lookups have returned non-null.
   */
  private FragmentLiteBindEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBindContent, @NonNull EditText etBindPort, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvQrScan, @NonNull TextView tvServerColonLabel,
      @NonNull TextView tvServerUrlLabel, @NonNull TextView tvServerUrlTip,
      @NonNull TitleBarCommonBinding vTitlebarCommon) {
    this.rootView = rootView;
    this.etBindContent = etBindContent;
    this.etBindPort = etBindPort;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvQrScan = tvQrScan;
    this.tvServerColonLabel = tvServerColonLabel;
    this.tvServerUrlLabel = tvServerUrlLabel;
    this.tvServerUrlTip = tvServerUrlTip;
    this.vTitlebarCommon = vTitlebarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteBindEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order: if et_bind_content is present but et_bind_port is
      // absent, id is left at R.id.et_bind_port and the remaining seven views are not searched.
      id = R.id.et_bind_content;
      EditText etBindContent = ViewBindings.findChildViewById(rootView, id);
      if (etBindContent == null) {
        break missingId;
      }

      id = R.id.et_bind_port;
      EditText etBindPort = ViewBindings.findChildViewById(rootView, id);
      if (etBindPort == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_qr_scan;
      TextView tvQrScan = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScan == null) {
        break missingId;
      }

      id = R.id.tv_server_colon_label;
      TextView tvServerColonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerColonLabel == null) {
        break missingId;
      }

      id = R.id.tv_server_url_label;
      TextView tvServerUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrlLabel == null) {
        break missingId;
      }

      id = R.id.tv_server_url_tip;
      TextView tvServerUrlTip = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrlTip == null) {
        break missingId;
      }

      id = R.id.v_titlebar_common;
      View vTitlebarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitlebarCommon == null) {
        break missingId;
      }
      // Wraps the found view; this runs only once v_titlebar_common has been found.
      TitleBarCommonBinding binding_vTitlebarCommon = TitleBarCommonBinding.bind(vTitlebarCommon);

      // Casting to ConstraintLayout requires the caller to pass the layout's root itself; another
      // root type fails here with ClassCastException.
      return new FragmentLiteBindEditBinding((ConstraintLayout) rootView, etBindContent, etBindPort,
          tvCancel, tvOk, tvQrScan, tvServerColonLabel, tvServerUrlLabel, tvServerUrlTip,
          binding_vTitlebarCommon);
    }
    // Reads the name of whichever id was tried last, giving text of the form package:id/tv_ok
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
