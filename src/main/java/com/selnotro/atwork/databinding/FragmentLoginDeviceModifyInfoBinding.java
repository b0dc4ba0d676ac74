/*
 * Wraps a view tree whose root is a LinearLayout and exposes its edit field, cancel image, text
 * container and nested title bar binding as public final fields. bind is the only way to build it.
 * It looks up each child by ID in a fixed order and either returns a fully populated instance or
 * throws, so every field is non-null once constructed.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentLoginDeviceModifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etModify;

  @NonNull
  public final ImageView ivModifyCancelBtn;

  @NonNull
  public final RelativeLayout rlModifyText;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentLoginDeviceModifyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etModify, @NonNull ImageView ivModifyCancelBtn,
      @NonNull RelativeLayout rlModifyText, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.etModify = etModify;
    this.ivModifyCancelBtn = ivModifyCancelBtn;
    this.rlModifyText = rlModifyText;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceModifyInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the error path while id still holds the ID just tried, so
    // the message names the first missing view. For example, if etModify is found but
    // ivModifyCancelBtn is not, the exception names ivModifyCancelBtn.
    missingId: {
      id = R.id.etModify;
      EditText etModify = ViewBindings.findChildViewById(rootView, id);
      if (etModify == null) {
        break missingId;
      }

      id = R.id.ivModifyCancelBtn;
      ImageView ivModifyCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyCancelBtn == null) {
        break missingId;
      }

      id = R.id.rlModifyText;
      RelativeLayout rlModifyText = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyText == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar is kept as its own TitleBarCommonBinding built from the child found above,
      // not as a raw View.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast assumes the given root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentLoginDeviceModifyInfoBinding((LinearLayout) rootView, etModify,
          ivModifyCancelBtn, rlModifyText, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
