/*
 * Holds typed references for a text size settings layout rooted in a RelativeLayout: a setting
 * container, a bottom area, another relative container, a line view and a sliding seek bar. Only
 * bind is provided, so the caller inflates the layout and passes in its root. bind checks the
 * children one at a time and exposes the root twice, as getRoot and as rlRoot, without looking it
 * up.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.seekbar.sliding.SlidingSeekBar;

public final class FragmentWebviewTextsizeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTextsizeSettingLayout;

  /**
   * The same object as the root view passed to bind, not a separate child; changes through rlRoot
   * and getRoot() affect one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTextSettingBottomArea;

  @NonNull
  public final RelativeLayout vAaLayout;

  @NonNull
  public final View vLine;

  @NonNull
  public final SlidingSeekBar vTextsizeSettingBar;

  private FragmentWebviewTextsizeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTextsizeSettingLayout, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTextSettingBottomArea, @NonNull RelativeLayout vAaLayout,
      @NonNull View vLine, @NonNull SlidingSeekBar vTextsizeSettingBar) {
    this.rootView = rootView;
    this.llTextsizeSettingLayout = llTextsizeSettingLayout;
    this.rlRoot = rlRoot;
    this.rlTextSettingBottomArea = rlTextSettingBottomArea;
    this.vAaLayout = vAaLayout;
    this.vLine = vLine;
    this.vTextsizeSettingBar = vTextsizeSettingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewTextsizeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. For example, if vAaLayout and vLine are
    // both absent, the error names vAaLayout.
    missingId: {
      id = R.id.llTextsizeSettingLayout;
      LinearLayout llTextsizeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextsizeSettingLayout == null) {
        break missingId;
      }

      // The root is taken by a direct cast with no id lookup, so it never reaches the error path;
      // a non-RelativeLayout root throws ClassCastException here instead. The id variable is left
      // holding the previous id, which is harmless because no check follows.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlTextSettingBottomArea;
      RelativeLayout rlTextSettingBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSettingBottomArea == null) {
        break missingId;
      }

      id = R.id.vAaLayout;
      RelativeLayout vAaLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAaLayout == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vTextsizeSettingBar;
      // The sliding seek bar comes from the app's own seekbar package; the generic lookup gives it
      // the declared type.
      SlidingSeekBar vTextsizeSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (vTextsizeSettingBar == null) {
        break missingId;
      }

      // rootView is passed both as the root and again as rlRoot, so the two fields always refer to
      // the same view.
      return new FragmentWebviewTextsizeSettingBinding((RelativeLayout) rootView,
          llTextsizeSettingLayout, rlRoot, rlTextSettingBottomArea, vAaLayout, vLine,
          vTextsizeSettingBar);
    }
    // Only a failed lookup reaches this line, and the message includes the package:type/entry name
    // of that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
