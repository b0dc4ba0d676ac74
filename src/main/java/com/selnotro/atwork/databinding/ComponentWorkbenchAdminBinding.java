/*
 * Binds a layout that has a title row and four action entries under a RelativeLayout root; each
 * entry is a container, an icon view and a label. inflate creates the tree from the layout
 * resource and passes it to bind. bind looks up sixteen child views one at a time and builds the
 * binding only when all of them are present. Every reference is then fixed as a final field, and
 * the binding keeps no other state.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

@SuppressWarnings("unused")
public final class ComponentWorkbenchAdminBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the view it receives to
   * RelativeLayout only after all lookups succeed, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final W6sIconicImageView ivAdminAddWorkbench;

  @NonNull
  public final W6sIconicImageView ivAdminAdminWorkbench;

  @NonNull
  public final W6sIconicImageView ivAdminOrg;

  @NonNull
  public final W6sIconicImageView ivAdminSwitchWorkbench;

  @NonNull
  public final LinearLayout llAdminAddWorkbench;

  @NonNull
  public final LinearLayout llAdminAdminWorkbench;

  @NonNull
  public final LinearLayout llAdminOrg;

  @NonNull
  public final LinearLayout llAdminSwitchWorkbench;

  @NonNull
  public final LinearLayout llMainArea;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAdminAddWorkbench;

  @NonNull
  public final TextView tvAdminAdminWorkbench;

  @NonNull
  public final TextView tvAdminOrg;

  @NonNull
  public final TextView tvAdminSwitchWorkbench;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvTitleTip;

  /**
   * Private so that instances come only from bind, after every view has been found. Each argument
   * is stored as-is in the field of the same name.
   */
  private ComponentWorkbenchAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull W6sIconicImageView ivAdminAddWorkbench,
      @NonNull W6sIconicImageView ivAdminAdminWorkbench, @NonNull W6sIconicImageView ivAdminOrg,
      @NonNull W6sIconicImageView ivAdminSwitchWorkbench, @NonNull LinearLayout llAdminAddWorkbench,
      @NonNull LinearLayout llAdminAdminWorkbench, @NonNull LinearLayout llAdminOrg,
      @NonNull LinearLayout llAdminSwitchWorkbench, @NonNull LinearLayout llMainArea,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvAdminAddWorkbench,
      @NonNull TextView tvAdminAdminWorkbench, @NonNull TextView tvAdminOrg,
      @NonNull TextView tvAdminSwitchWorkbench, @NonNull MediumBoldTextView tvTitle,
      @NonNull MediumBoldTextView tvTitleTip) {
    this.rootView = rootView;
    this.ivAdminAddWorkbench = ivAdminAddWorkbench;
    this.ivAdminAdminWorkbench = ivAdminAdminWorkbench;
    this.ivAdminOrg = ivAdminOrg;
    this.ivAdminSwitchWorkbench = ivAdminSwitchWorkbench;
    this.llAdminAddWorkbench = llAdminAddWorkbench;
    this.llAdminAdminWorkbench = llAdminAdminWorkbench;
    this.llAdminOrg = llAdminOrg;
    this.llAdminSwitchWorkbench = llAdminSwitchWorkbench;
    this.llMainArea = llMainArea;
    this.rlTitle = rlTitle;
    this.tvAdminAddWorkbench = tvAdminAddWorkbench;
    this.tvAdminAdminWorkbench = tvAdminAdminWorkbench;
    this.tvAdminOrg = tvAdminOrg;
    this.tvAdminSwitchWorkbench = tvAdminSwitchWorkbench;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the tree stays
    // detached. When attachToParent is true, the root is added here instead, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs right after inflation, so a missing child surfaces as an exception from inflate
    // itself.
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchAdminBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if
    // ivAdminAddWorkbench is found but ivAdminAdminWorkbench is not, id holds
    // R.id.ivAdminAdminWorkbench when the block is left, and that is the id reported.
    missingId: {
      id = R.id.ivAdminAddWorkbench;
      // findChildViewById searches the descendants of rootView for the id. The result is assigned
      // to the declared type without a check, so a view of another class under this id fails with
      // ClassCastException.
      W6sIconicImageView ivAdminAddWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminAddWorkbench == null) {
        break missingId;
      }

      id = R.id.ivAdminAdminWorkbench;
      W6sIconicImageView ivAdminAdminWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminAdminWorkbench == null) {
        break missingId;
      }

      id = R.id.ivAdminOrg;
      W6sIconicImageView ivAdminOrg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminOrg == null) {
        break missingId;
      }

      id = R.id.ivAdminSwitchWorkbench;
      W6sIconicImageView ivAdminSwitchWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminSwitchWorkbench == null) {
        break missingId;
      }

      id = R.id.llAdminAddWorkbench;
      LinearLayout llAdminAddWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (llAdminAddWorkbench == null) {
        break missingId;
      }

      id = R.id.llAdminAdminWorkbench;
      LinearLayout llAdminAdminWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (llAdminAdminWorkbench == null) {
        break missingId;
      }

      id = R.id.llAdminOrg;
      LinearLayout llAdminOrg = ViewBindings.findChildViewById(rootView, id);
      if (llAdminOrg == null) {
        break missingId;
      }

      id = R.id.llAdminSwitchWorkbench;
      LinearLayout llAdminSwitchWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (llAdminSwitchWorkbench == null) {
        break missingId;
      }

      id = R.id.llMainArea;
      LinearLayout llMainArea = ViewBindings.findChildViewById(rootView, id);
      if (llMainArea == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvAdminAddWorkbench;
      TextView tvAdminAddWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAddWorkbench == null) {
        break missingId;
      }

      id = R.id.tvAdminAdminWorkbench;
      TextView tvAdminAdminWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAdminWorkbench == null) {
        break missingId;
      }

      id = R.id.tvAdminOrg;
      TextView tvAdminOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminOrg == null) {
        break missingId;
      }

      id = R.id.tvAdminSwitchWorkbench;
      TextView tvAdminSwitchWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminSwitchWorkbench == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      MediumBoldTextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every @NonNull field of the
      // binding holds a real view.
      return new ComponentWorkbenchAdminBinding((RelativeLayout) rootView, ivAdminAddWorkbench,
          ivAdminAdminWorkbench, ivAdminOrg, ivAdminSwitchWorkbench, llAdminAddWorkbench,
          llAdminAdminWorkbench, llAdminOrg, llAdminSwitchWorkbench, llMainArea, rlTitle,
          tvAdminAddWorkbench, tvAdminAdminWorkbench, tvAdminOrg, tvAdminSwitchWorkbench, tvTitle,
          tvTitleTip);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // id instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
