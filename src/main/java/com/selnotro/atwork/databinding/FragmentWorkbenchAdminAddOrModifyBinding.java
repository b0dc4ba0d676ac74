/*
 * Holds typed references to the views of a workbench add-or-modify form, so callers can reach them
 * without repeated ID lookups. The static bind method is the only way to build an instance. It
 * looks up each required child of a given root view by resource ID, in a fixed order, and passes
 * them all to the private constructor. If any child is missing, binding stops with a
 * NullPointerException naming that ID, so a returned binding always has every field non-null. The
 * root must be a RelativeLayout, because it is cast to one and also stored as rlRoot.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.editText.InputInfoEditText;

/**
 * Instances do not change: every field is final and set once in the constructor. A binding
 * therefore reflects the views found at bind time, and a freshly inflated layout needs a new bind
 * call.
 */
public final class FragmentWorkbenchAdminAddOrModifyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it refers to the
   * same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InputInfoEditText etWorkbenchEnName;

  @NonNull
  public final InputInfoEditText etWorkbenchName;

  @NonNull
  public final InputInfoEditText etWorkbenchRemark;

  @NonNull
  public final InputInfoEditText etWorkbenchTwName;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final ImageView ivRangeAdd;

  @NonNull
  public final LinearLayout llWorkbenchNameLabel;

  @NonNull
  public final RelativeLayout rlContentRoot;

  /**
   * Not looked up by ID: bind stores the root view itself here, so rlRoot and getRoot() are the
   * same object in every instance.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitleArea;

  @NonNull
  public final RelativeLayout rlWorkbenchName;

  @NonNull
  public final RelativeLayout rlWorkbenchPutawayLabel;

  @NonNull
  public final RelativeLayout rlWorkbenchRangeLabel;

  @NonNull
  public final RecyclerView rvRangeSelect;

  @NonNull
  public final ScrollView swMainContent;

  @NonNull
  public final WorkplusSwitchCompat swPutaway;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvInputWorkbenchNameLabel;

  @NonNull
  public final MediumBoldTextView tvInputWorkbenchRangeLabel;

  @NonNull
  public final MediumBoldTextView tvInputWorkbenchRemarkLabel;

  @NonNull
  public final MediumBoldTextView tvMustInputNameRedStarTip;

  @NonNull
  public final MediumBoldTextView tvMustInputRangeRedStarTip;

  @NonNull
  public final MediumBoldTextView tvPutawayLabel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvWorkbenchRangeTip;

  private FragmentWorkbenchAdminAddOrModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull InputInfoEditText etWorkbenchEnName, @NonNull InputInfoEditText etWorkbenchName,
      @NonNull InputInfoEditText etWorkbenchRemark, @NonNull InputInfoEditText etWorkbenchTwName,
      @NonNull RelativeLayout flContent, @NonNull ImageView ivRangeAdd,
      @NonNull LinearLayout llWorkbenchNameLabel, @NonNull RelativeLayout rlContentRoot,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitleArea,
      @NonNull RelativeLayout rlWorkbenchName, @NonNull RelativeLayout rlWorkbenchPutawayLabel,
      @NonNull RelativeLayout rlWorkbenchRangeLabel, @NonNull RecyclerView rvRangeSelect,
      @NonNull ScrollView swMainContent, @NonNull WorkplusSwitchCompat swPutaway,
      @NonNull TextView tvCancel, @NonNull MediumBoldTextView tvInputWorkbenchNameLabel,
      @NonNull MediumBoldTextView tvInputWorkbenchRangeLabel,
      @NonNull MediumBoldTextView tvInputWorkbenchRemarkLabel,
      @NonNull MediumBoldTextView tvMustInputNameRedStarTip,
      @NonNull MediumBoldTextView tvMustInputRangeRedStarTip,
      @NonNull MediumBoldTextView tvPutawayLabel, @NonNull TextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvWorkbenchRangeTip) {
    this.rootView = rootView;
    this.etWorkbenchEnName = etWorkbenchEnName;
    this.etWorkbenchName = etWorkbenchName;
    this.etWorkbenchRemark = etWorkbenchRemark;
    this.etWorkbenchTwName = etWorkbenchTwName;
    this.flContent = flContent;
    this.ivRangeAdd = ivRangeAdd;
    this.llWorkbenchNameLabel = llWorkbenchNameLabel;
    this.rlContentRoot = rlContentRoot;
    this.rlRoot = rlRoot;
    this.rlTitleArea = rlTitleArea;
    this.rlWorkbenchName = rlWorkbenchName;
    this.rlWorkbenchPutawayLabel = rlWorkbenchPutawayLabel;
    this.rlWorkbenchRangeLabel = rlWorkbenchRangeLabel;
    this.rvRangeSelect = rvRangeSelect;
    this.swMainContent = swMainContent;
    this.swPutaway = swPutaway;
    this.tvCancel = tvCancel;
    this.tvInputWorkbenchNameLabel = tvInputWorkbenchNameLabel;
    this.tvInputWorkbenchRangeLabel = tvInputWorkbenchRangeLabel;
    this.tvInputWorkbenchRemarkLabel = tvInputWorkbenchRemarkLabel;
    this.tvMustInputNameRedStarTip = tvMustInputNameRedStarTip;
    this.tvMustInputRangeRedStarTip = tvMustInputRangeRedStarTip;
    this.tvPutawayLabel = tvPutawayLabel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvWorkbenchRangeTip = tvWorkbenchRangeTip;
  }

  /**
   * Returns the view that was given to bind, typed as RelativeLayout through a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the top of the inflated layout. It throws NullPointerException if a
   * required child is absent and ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentWorkbenchAdminAddOrModifyBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when a check breaks out of the block, the
    // error path knows which view was missing.
    int id;
    // Labeled block used as a forward jump: each break skips the return and lands on the error
    // code after the block. Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in this order, so the error names the first missing ID in it. For example, if
      // both etWorkbenchName and tvSure are absent, only etWorkbenchName is reported.
      id = R.id.etWorkbenchEnName;
      // The generic result is assigned to the declared type. A view with this ID but a different
      // class therefore fails here with ClassCastException rather than coming back as null.
      InputInfoEditText etWorkbenchEnName = ViewBindings.findChildViewById(rootView, id);
      if (etWorkbenchEnName == null) {
        break missingId;
      }

      id = R.id.etWorkbenchName;
      InputInfoEditText etWorkbenchName = ViewBindings.findChildViewById(rootView, id);
      if (etWorkbenchName == null) {
        break missingId;
      }

      id = R.id.etWorkbenchRemark;
      InputInfoEditText etWorkbenchRemark = ViewBindings.findChildViewById(rootView, id);
      if (etWorkbenchRemark == null) {
        break missingId;
      }

      id = R.id.etWorkbenchTwName;
      InputInfoEditText etWorkbenchTwName = ViewBindings.findChildViewById(rootView, id);
      if (etWorkbenchTwName == null) {
        break missingId;
      }

      id = R.id.flContent;
      RelativeLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivRangeAdd;
      ImageView ivRangeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRangeAdd == null) {
        break missingId;
      }

      id = R.id.llWorkbenchNameLabel;
      LinearLayout llWorkbenchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (llWorkbenchNameLabel == null) {
        break missingId;
      }

      id = R.id.rlContentRoot;
      RelativeLayout rlContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlContentRoot == null) {
        break missingId;
      }

      // No lookup here, since the root itself serves as rlRoot. This cast throws
      // ClassCastException if the root is not a RelativeLayout, even after the eight lookups above
      // have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlTitleArea;
      RelativeLayout rlTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleArea == null) {
        break missingId;
      }

      id = R.id.rlWorkbenchName;
      RelativeLayout rlWorkbenchName = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkbenchName == null) {
        break missingId;
      }

      id = R.id.rlWorkbenchPutawayLabel;
      RelativeLayout rlWorkbenchPutawayLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkbenchPutawayLabel == null) {
        break missingId;
      }

      id = R.id.rlWorkbenchRangeLabel;
      RelativeLayout rlWorkbenchRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkbenchRangeLabel == null) {
        break missingId;
      }

      id = R.id.rvRangeSelect;
      RecyclerView rvRangeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvRangeSelect == null) {
        break missingId;
      }

      id = R.id.swMainContent;
      ScrollView swMainContent = ViewBindings.findChildViewById(rootView, id);
      if (swMainContent == null) {
        break missingId;
      }

      id = R.id.swPutaway;
      WorkplusSwitchCompat swPutaway = ViewBindings.findChildViewById(rootView, id);
      if (swPutaway == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchNameLabel;
      MediumBoldTextView tvInputWorkbenchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchNameLabel == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchRangeLabel;
      MediumBoldTextView tvInputWorkbenchRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchRangeLabel == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchRemarkLabel;
      MediumBoldTextView tvInputWorkbenchRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tvMustInputNameRedStarTip;
      MediumBoldTextView tvMustInputNameRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputNameRedStarTip == null) {
        break missingId;
      }

      id = R.id.tvMustInputRangeRedStarTip;
      MediumBoldTextView tvMustInputRangeRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputRangeRedStarTip == null) {
        break missingId;
      }

      id = R.id.tvPutawayLabel;
      MediumBoldTextView tvPutawayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPutawayLabel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWorkbenchRangeTip;
      TextView tvWorkbenchRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkbenchRangeTip == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object as rlRoot. The
      // arguments must follow the constructor's parameter order.
      return new FragmentWorkbenchAdminAddOrModifyBinding((RelativeLayout) rootView, etWorkbenchEnName,
          etWorkbenchName, etWorkbenchRemark, etWorkbenchTwName, flContent, ivRangeAdd,
          llWorkbenchNameLabel, rlContentRoot, rlRoot, rlTitleArea, rlWorkbenchName,
          rlWorkbenchPutawayLabel, rlWorkbenchRangeLabel, rvRangeSelect, swMainContent, swPutaway,
          tvCancel, tvInputWorkbenchNameLabel, tvInputWorkbenchRangeLabel,
          tvInputWorkbenchRemarkLabel, tvMustInputNameRedStarTip, tvMustInputRangeRedStarTip,
          tvPutawayLabel, tvSure, tvTitle, tvWorkbenchRangeTip);
    }
    // Reached only through a break. getResourceName turns the failing int ID into its full name,
    // of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking a required view fails at bind time instead
    // of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
