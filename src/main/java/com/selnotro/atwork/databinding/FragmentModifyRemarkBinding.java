/*
 * Binds a view tree rooted at a RelativeLayout that holds a cancel image, a MaxInputEditText, a
 * text container and a title bar wrapped in its own TitleBarCommonBinding. bind finds each child
 * by ID and hands them to the private constructor. A missing child ends in a NullPointerException
 * naming its resource, so a returned instance has every field set.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.component.MaxInputEditText;

public final class FragmentModifyRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modifyTelCancelBtn;

  @NonNull
  public final MaxInputEditText modifyTelEdit;

  @NonNull
  public final TitleBarCommonBinding modifyTelTitle;

  @NonNull
  public final RelativeLayout rlModifyText;

  private FragmentModifyRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modifyTelCancelBtn, @NonNull MaxInputEditText modifyTelEdit,
      @NonNull TitleBarCommonBinding modifyTelTitle, @NonNull RelativeLayout rlModifyText) {
    this.rootView = rootView;
    this.modifyTelCancelBtn = modifyTelCancelBtn;
    this.modifyTelEdit = modifyTelEdit;
    this.modifyTelTitle = modifyTelTitle;
    this.rlModifyText = rlModifyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyRemarkBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which error is reported. Of the cancel button, edit text, title
    // and container, the first one missing is the one named.
    missingId: {
      id = R.id.modify_tel_cancelBtn;
      ImageView modifyTelCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyTelCancelBtn == null) {
        break missingId;
      }

      id = R.id.modify_tel_edit;
      MaxInputEditText modifyTelEdit = ViewBindings.findChildViewById(rootView, id);
      if (modifyTelEdit == null) {
        break missingId;
      }

      id = R.id.modify_tel_title;
      View modifyTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modifyTelTitle == null) {
        break missingId;
      }
      // The title bar is bound before rl_modify_text is looked up, so TitleBarCommonBinding.bind
      // runs even when that later container turns out to be missing.
      TitleBarCommonBinding binding_modifyTelTitle = TitleBarCommonBinding.bind(modifyTelTitle);

      id = R.id.rl_modify_text;
      RelativeLayout rlModifyText = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws a ClassCastException. The
      // title binding is passed before the container, matching the constructor's parameter order
      // rather than the ID names.
      return new FragmentModifyRemarkBinding((RelativeLayout) rootView, modifyTelCancelBtn,
          modifyTelEdit, binding_modifyTelTitle, rlModifyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
