/*
 * Holds typed references to a LinearLayout root, a RelativeLayout row, a custom switch, eight text
 * views and a nested title-bar binding. bind is the only route to an instance. It looks up eleven
 * child ids in a fixed order and throws on the first one missing; otherwise it passes all views to
 * the private constructor. Callers read the final public fields and getRoot, and nothing is
 * reassigned later.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentLoginDeviceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the class bind casts the incoming view to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout, so a view with this id of another class makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout rlDeviceName;

  /**
   * A custom switch type; the lookup in bind throws ClassCastException if the view with this id is
   * not a WorkplusSwitchCompat.
   */
  @NonNull
  public final WorkplusSwitchCompat switchBtn;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvDeviceLastLoginTime;

  @NonNull
  public final TextView tvDeviceLastLoginTimeLabel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameLabel;

  @NonNull
  public final TextView tvDeviceStatusLabel;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceTypeLabel;

  /**
   * The title bar's binding, built in bind from the view found under the vTitleBar id.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Private; bind calls it only once all eleven lookups have returned non-null.
   */
  private FragmentLoginDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDeviceName, @NonNull WorkplusSwitchCompat switchBtn,
      @NonNull TextView tvDeleteDevice, @NonNull TextView tvDeviceLastLoginTime,
      @NonNull TextView tvDeviceLastLoginTimeLabel, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameLabel, @NonNull TextView tvDeviceStatusLabel,
      @NonNull TextView tvDeviceType, @NonNull TextView tvDeviceTypeLabel,
      @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.rlDeviceName = rlDeviceName;
    this.switchBtn = switchBtn;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeviceLastLoginTime = tvDeviceLastLoginTime;
    this.tvDeviceLastLoginTimeLabel = tvDeviceLastLoginTimeLabel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameLabel = tvDeviceNameLabel;
    this.tvDeviceStatusLabel = tvDeviceStatusLabel;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceTypeLabel = tvDeviceTypeLabel;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order: if rlDeviceName and switchBtn are found but tvDeleteDevice is
      // absent, id is left at R.id.tvDeleteDevice and the other eight views are not looked up.
      id = R.id.rlDeviceName;
      RelativeLayout rlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceName == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      WorkplusSwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvDeleteDevice;
      TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceLastLoginTime;
      TextView tvDeviceLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceLastLoginTimeLabel;
      TextView tvDeviceLastLoginTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLastLoginTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameLabel;
      TextView tvDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusLabel;
      TextView tvDeviceStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // Label and value views are looked up separately, so a layout that has tvDeviceType but
      // lacks tvDeviceTypeLabel still fails here.
      id = R.id.tvDeviceTypeLabel;
      TextView tvDeviceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeLabel == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Runs only once vTitleBar exists; the wrapped binding, not the bare View, goes to the
      // constructor.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The LinearLayout cast assumes the caller passed this layout's root; another type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentLoginDeviceDetailBinding((LinearLayout) rootView, rlDeviceName, switchBtn,
          tvDeleteDevice, tvDeviceLastLoginTime, tvDeviceLastLoginTimeLabel, tvDeviceName,
          tvDeviceNameLabel, tvDeviceStatusLabel, tvDeviceType, tvDeviceTypeLabel,
          binding_vTitleBar);
    }
    // Maps the id left from the failed lookup to its full resource name, so the message reads
    // Missing required view with ID: followed by package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
