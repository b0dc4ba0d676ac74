/*
 * Binds an employee row laid out in a ConstraintLayout: an avatar image, a selection CheckBox and
 * two text views. inflate creates the row and passes it to bind, which looks up each child in a
 * fixed order. bind either returns a holder with all four children or throws, naming the first one
 * that is absent. Fields are final, so a holder keeps the same views it was built with.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.CustomRoundImageView;

public final class ItemEmployeeNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRoundImageView ivEmployeeAvatar;

  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvEmployeePos;

  private ItemEmployeeNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivEmployeeAvatar, @NonNull CheckBox ivSelect,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvEmployeePos) {
    this.rootView = rootView;
    this.ivEmployeeAvatar = ivEmployeeAvatar;
    this.ivSelect = ivSelect;
    this.tvEmployeeName = tvEmployeeName;
    this.tvEmployeePos = tvEmployeePos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent provide layout params while returning the row itself.
    // Attaching afterward requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_employee_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeNodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, ivSelect, tvEmployeeName, tvEmployeePos. If, say, ivSelect
    // is absent, the break leaves id equal to R.id.ivSelect, and the later views are never
    // searched.
    missingId: {
      id = R.id.ivEmployeeAvatar;
      CustomRoundImageView ivEmployeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeeAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      CheckBox ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvEmployeePos;
      TextView tvEmployeePos = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeePos == null) {
        break missingId;
      }

      return new ItemEmployeeNodeBinding((ConstraintLayout) rootView, ivEmployeeAvatar, ivSelect,
          tvEmployeeName, tvEmployeePos);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
