/*
 * Collects typed references to twenty-seven views of one inflated layout, so callers can reach
 * them without repeated id lookups. The static bind method is the only way to create an instance.
 * It takes a root that is already inflated, looks up each required child by resource id in a fixed
 * order, and passes them all to the private constructor. At the first absent child it stops and
 * throws, so a constructed instance never holds a null field. The root must be a RelativeLayout,
 * and it is stored twice, as rootView and as rlRoot.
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
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.editText.InputInfoEditText;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life.
 */
public final class FragmentWorkbenchAdminCardModifyBinding implements ViewBinding {
  /**
   * Set to the view passed to bind after it is cast to RelativeLayout; getRoot hands back this
   * exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind looks up these three edit fields first, starting with etCardEnName, so a layout that
   * lacks all three reports etCardEnName's id and not the other two.
   */
  @NonNull
  public final InputInfoEditText etCardEnName;

  @NonNull
  public final InputInfoEditText etCardName;

  @NonNull
  public final InputInfoEditText etCardTwName;

  @NonNull
  public final ImageView ivSelectEntryGridType;

  @NonNull
  public final ImageView ivSelectEntryListType;

  @NonNull
  public final LinearLayout llCardEntryLabel;

  @NonNull
  public final LinearLayout llCardListLabel;

  @NonNull
  public final LinearLayout llCardNameLabel;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final LinearLayout llDefinitionEntryGrid;

  @NonNull
  public final LinearLayout llDefinitionHandleRoot;

  @NonNull
  public final LinearLayout llDefinitionList;

  @NonNull
  public final RelativeLayout rlCardName;

  @NonNull
  public final RelativeLayout rlPutaway;

  /**
   * Not found by id: bind assigns the cast root view here, so rlRoot and rootView are the same
   * object and no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSelectGrid;

  @NonNull
  public final RelativeLayout rlSelectList;

  /**
   * Assigned from the generic result of findChildViewById, so a view with this id that is not a
   * WorkplusSwitchCompat makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final WorkplusSwitchCompat swPutaway;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGridName;

  /**
   * The same holds for the MediumBoldTextView fields: a plain TextView carrying one of these ids
   * passes the null check in bind but fails at the assignment.
   */
  @NonNull
  public final MediumBoldTextView tvInputWorkbenchGridLabel;

  @NonNull
  public final MediumBoldTextView tvInputWorkbenchListLabel;

  @NonNull
  public final MediumBoldTextView tvInputWorkbenchNameLabel;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final MediumBoldTextView tvMustInputNameRedStarTip;

  @NonNull
  public final MediumBoldTextView tvPutawayLabel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind is the only caller, and every argument has either been null-checked or is the
   * root. Arguments are matched by position, and many neighbours share a type, such as seven
   * LinearLayouts and five RelativeLayouts besides the root; swapping two of them compiles but
   * binds each field to the wrong view.
   */
  private FragmentWorkbenchAdminCardModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull InputInfoEditText etCardEnName, @NonNull InputInfoEditText etCardName,
      @NonNull InputInfoEditText etCardTwName, @NonNull ImageView ivSelectEntryGridType,
      @NonNull ImageView ivSelectEntryListType, @NonNull LinearLayout llCardEntryLabel,
      @NonNull LinearLayout llCardListLabel, @NonNull LinearLayout llCardNameLabel,
      @NonNull LinearLayout llContentRoot, @NonNull LinearLayout llDefinitionEntryGrid,
      @NonNull LinearLayout llDefinitionHandleRoot, @NonNull LinearLayout llDefinitionList,
      @NonNull RelativeLayout rlCardName, @NonNull RelativeLayout rlPutaway,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSelectGrid,
      @NonNull RelativeLayout rlSelectList, @NonNull WorkplusSwitchCompat swPutaway,
      @NonNull TextView tvCancel, @NonNull TextView tvGridName,
      @NonNull MediumBoldTextView tvInputWorkbenchGridLabel,
      @NonNull MediumBoldTextView tvInputWorkbenchListLabel,
      @NonNull MediumBoldTextView tvInputWorkbenchNameLabel, @NonNull TextView tvListName,
      @NonNull MediumBoldTextView tvMustInputNameRedStarTip,
      @NonNull MediumBoldTextView tvPutawayLabel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etCardEnName = etCardEnName;
    this.etCardName = etCardName;
    this.etCardTwName = etCardTwName;
    this.ivSelectEntryGridType = ivSelectEntryGridType;
    this.ivSelectEntryListType = ivSelectEntryListType;
    this.llCardEntryLabel = llCardEntryLabel;
    this.llCardListLabel = llCardListLabel;
    this.llCardNameLabel = llCardNameLabel;
    this.llContentRoot = llContentRoot;
    this.llDefinitionEntryGrid = llDefinitionEntryGrid;
    this.llDefinitionHandleRoot = llDefinitionHandleRoot;
    this.llDefinitionList = llDefinitionList;
    this.rlCardName = rlCardName;
    this.rlPutaway = rlPutaway;
    this.rlRoot = rlRoot;
    this.rlSelectGrid = rlSelectGrid;
    this.rlSelectList = rlSelectList;
    this.swPutaway = swPutaway;
    this.tvCancel = tvCancel;
    this.tvGridName = tvGridName;
    this.tvInputWorkbenchGridLabel = tvInputWorkbenchGridLabel;
    this.tvInputWorkbenchListLabel = tvInputWorkbenchListLabel;
    this.tvInputWorkbenchNameLabel = tvInputWorkbenchNameLabel;
    this.tvListName = tvListName;
    this.tvMustInputNameRedStarTip = tvMustInputNameRedStarTip;
    this.tvPutawayLabel = tvPutawayLabel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a view tree that is already inflated; nothing is inflated here. Checks run in
   * declaration order and the first null ends them, so if both tvCancel and tvSure are absent,
   * only tvCancel is reported. If the first fourteen children are found but the root is not a
   * RelativeLayout, the cast for rlRoot throws ClassCastException instead.
   */
  @NonNull
  public static FragmentWorkbenchAdminCardModifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.etCardEnName;
      // findChildViewById returns null rather than throwing when no view below the root carries
      // the id, which is what lets each null check send control to the error path.
      InputInfoEditText etCardEnName = ViewBindings.findChildViewById(rootView, id);
      if (etCardEnName == null) {
        break missingId;
      }

      id = R.id.etCardName;
      InputInfoEditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.etCardTwName;
      InputInfoEditText etCardTwName = ViewBindings.findChildViewById(rootView, id);
      if (etCardTwName == null) {
        break missingId;
      }

      id = R.id.ivSelectEntryGridType;
      ImageView ivSelectEntryGridType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEntryGridType == null) {
        break missingId;
      }

      id = R.id.ivSelectEntryListType;
      ImageView ivSelectEntryListType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEntryListType == null) {
        break missingId;
      }

      id = R.id.llCardEntryLabel;
      LinearLayout llCardEntryLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCardEntryLabel == null) {
        break missingId;
      }

      id = R.id.llCardListLabel;
      LinearLayout llCardListLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCardListLabel == null) {
        break missingId;
      }

      id = R.id.llCardNameLabel;
      LinearLayout llCardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCardNameLabel == null) {
        break missingId;
      }

      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.llDefinitionEntryGrid;
      LinearLayout llDefinitionEntryGrid = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionEntryGrid == null) {
        break missingId;
      }

      id = R.id.llDefinitionHandleRoot;
      LinearLayout llDefinitionHandleRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionHandleRoot == null) {
        break missingId;
      }

      id = R.id.llDefinitionList;
      LinearLayout llDefinitionList = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionList == null) {
        break missingId;
      }

      id = R.id.rlCardName;
      RelativeLayout rlCardName = ViewBindings.findChildViewById(rootView, id);
      if (rlCardName == null) {
        break missingId;
      }

      id = R.id.rlPutaway;
      RelativeLayout rlPutaway = ViewBindings.findChildViewById(rootView, id);
      if (rlPutaway == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is not reassigned: this step cannot break out,
      // so the value id still holds here is never reported.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlSelectGrid;
      RelativeLayout rlSelectGrid = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectGrid == null) {
        break missingId;
      }

      id = R.id.rlSelectList;
      RelativeLayout rlSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectList == null) {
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

      id = R.id.tvGridName;
      TextView tvGridName = ViewBindings.findChildViewById(rootView, id);
      if (tvGridName == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchGridLabel;
      MediumBoldTextView tvInputWorkbenchGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchGridLabel == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchListLabel;
      MediumBoldTextView tvInputWorkbenchListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchListLabel == null) {
        break missingId;
      }

      id = R.id.tvInputWorkbenchNameLabel;
      MediumBoldTextView tvInputWorkbenchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWorkbenchNameLabel == null) {
        break missingId;
      }

      id = R.id.tvListName;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = R.id.tvMustInputNameRedStarTip;
      MediumBoldTextView tvMustInputNameRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputNameRedStarTip == null) {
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

      // Reached only after all twenty-six lookups found a view; rootView is cast again for the
      // private rootView field, which gives it the same object as rlRoot.
      return new FragmentWorkbenchAdminCardModifyBinding((RelativeLayout) rootView, etCardEnName,
          etCardName, etCardTwName, ivSelectEntryGridType, ivSelectEntryListType, llCardEntryLabel,
          llCardListLabel, llCardNameLabel, llContentRoot, llDefinitionEntryGrid,
          llDefinitionHandleRoot, llDefinitionList, rlCardName, rlPutaway, rlRoot, rlSelectGrid,
          rlSelectList, swPutaway, tvCancel, tvGridName, tvInputWorkbenchGridLabel,
          tvInputWorkbenchListLabel, tvInputWorkbenchNameLabel, tvListName,
          tvMustInputNameRedStarTip, tvPutawayLabel, tvSure);
    }
    // Reached only through a break, so id is the one that failed. getResourceName turns it into a
    // full name of the form package:id/entry, for example one ending in id/tvSure when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: views already found are dropped, and the caller gets only this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
