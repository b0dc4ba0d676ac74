/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers use
 * fields instead of repeated findViewById calls. The static bind method takes a root that is
 * already inflated and looks up each required child by id, in field order. It builds a nested
 * TitleBarCommonBinding for the title bar and passes everything to the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming that view, so an instance exists
 * only when every view was found. No inflate method is offered, so the caller inflates the layout
 * and then calls bind.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentEmpIncomingCallSettingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept with its LinearLayout type so getRoot can return it without
   * a cast by the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseEmpIncoming;

  @NonNull
  public final ImageView ivOpenEmpIncoming;

  @NonNull
  public final LinearLayout llCloseEmpIncomingCallLayout;

  @NonNull
  public final LinearLayout llOpenEmpIncomingCallLayout;

  @NonNull
  public final TextView tvCloseEmpIncoming;

  @NonNull
  public final TextView tvOpenEmpIncoming;

  /**
   * Binding for the included title bar; views inside it are reached through this nested object
   * rather than through fields of this class.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentEmpIncomingCallSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseEmpIncoming, @NonNull ImageView ivOpenEmpIncoming,
      @NonNull LinearLayout llCloseEmpIncomingCallLayout,
      @NonNull LinearLayout llOpenEmpIncomingCallLayout, @NonNull TextView tvCloseEmpIncoming,
      @NonNull TextView tvOpenEmpIncoming, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.ivCloseEmpIncoming = ivCloseEmpIncoming;
    this.ivOpenEmpIncoming = ivOpenEmpIncoming;
    this.llCloseEmpIncomingCallLayout = llCloseEmpIncomingCallLayout;
    this.llOpenEmpIncomingCallLayout = llOpenEmpIncomingCallLayout;
    this.tvCloseEmpIncoming = tvCloseEmpIncoming;
    this.tvOpenEmpIncoming = tvOpenEmpIncoming;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmpIncomingCallSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed, so
    // the code after the block knows which view was missing. For example, if ivOpenEmpIncoming is
    // absent, id equals R.id.ivOpenEmpIncoming when the message is built, and the later ids are
    // never checked.
    missingId: {
      id = R.id.ivCloseEmpIncoming;
      ImageView ivCloseEmpIncoming = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEmpIncoming == null) {
        break missingId;
      }

      id = R.id.ivOpenEmpIncoming;
      ImageView ivOpenEmpIncoming = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenEmpIncoming == null) {
        break missingId;
      }

      id = R.id.llCloseEmpIncomingCallLayout;
      LinearLayout llCloseEmpIncomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCloseEmpIncomingCallLayout == null) {
        break missingId;
      }

      id = R.id.llOpenEmpIncomingCallLayout;
      LinearLayout llOpenEmpIncomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOpenEmpIncomingCallLayout == null) {
        break missingId;
      }

      id = R.id.tvCloseEmpIncoming;
      TextView tvCloseEmpIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseEmpIncoming == null) {
        break missingId;
      }

      id = R.id.tvOpenEmpIncoming;
      TextView tvOpenEmpIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenEmpIncoming == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      // Held as a plain View because its only use is as the root handed to
      // TitleBarCommonBinding.bind below.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast runs only after every lookup succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentEmpIncomingCallSettingBinding((LinearLayout) rootView, ivCloseEmpIncoming,
          ivOpenEmpIncoming, llCloseEmpIncomingCallLayout, llOpenEmpIncomingCallLayout,
          tvCloseEmpIncoming, tvOpenEmpIncoming, binding_vTitleBar);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
