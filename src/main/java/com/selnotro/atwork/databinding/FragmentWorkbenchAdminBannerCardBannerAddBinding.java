/*
 * Gives typed, direct access to the views of a banner-add form whose root is a RelativeLayout, so
 * callers never look views up by ID themselves. The static bind method takes a view tree that has
 * already been inflated. It finds each child by resource ID through ViewBindings and passes every
 * result to the private constructor, which stores them in final public fields. getRoot returns the
 * root kept by that constructor. Either bind returns a binding with all fields set from that one
 * tree, or it throws, so no caller ever holds a partly filled binding.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.scrollView.MaxHeightScrollView;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.editText.InputInfoEditText;

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are public
 * and final, so callers read views directly but cannot swap them. One instance stays tied to the
 * single view tree it was bound to.
 */
public final class FragmentWorkbenchAdminBannerCardBannerAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object as rlRoot, because bind
   * passes the root both as this argument and, cast, as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in alphabetical order of their view IDs, and the constructor parameters,
   * the lookups in bind and the arguments of its final call follow the same order. Keep all four
   * in step when a view is added or removed.
   */
  @NonNull
  public final InputInfoEditText etBannerLink;

  @NonNull
  public final InputInfoEditText etBannerName;

  @NonNull
  public final InputInfoEditText etBannerSortNumber;

  @NonNull
  public final FrameLayout flBannerActionAddArea;

  @NonNull
  public final FrameLayout flBannerImgAdd;

  @NonNull
  public final FrameLayout flBannerImgUploading;

  /**
   * The declared type, not the name prefix, decides what bind expects. The layout must hold a
   * RelativeLayout under this ID, or the typed assignment in bind throws ClassCastException. The
   * same holds for flLinkContent, flNameContent, flSortNumberContent, flValidDurationContent and
   * llRootContent.
   */
  @NonNull
  public final RelativeLayout flImgContent;

  @NonNull
  public final RelativeLayout flLinkContent;

  @NonNull
  public final RelativeLayout flNameContent;

  @NonNull
  public final RelativeLayout flSortNumberContent;

  @NonNull
  public final RelativeLayout flValidDurationContent;

  @NonNull
  public final ImageView ivBannerImg;

  @NonNull
  public final ImageView ivBannerImgAdd;

  @NonNull
  public final ImageView ivCancelBannerImg;

  @NonNull
  public final ImageView ivValidDurationRefresh;

  @NonNull
  public final LinearLayout llBannerImgLabel;

  @NonNull
  public final LinearLayout llBannerLinkLabel;

  @NonNull
  public final LinearLayout llBannerNameLabel;

  @NonNull
  public final LinearLayout llBannerSortNumberLabel;

  @NonNull
  public final LinearLayout llBannerValidDurationLabel;

  @NonNull
  public final LinearLayout llInputValidDuration;

  @NonNull
  public final RelativeLayout llRootContent;

  @NonNull
  public final ProgressBar pbBannerImgUploading;

  @NonNull
  public final RelativeLayout rlBannerLink;

  @NonNull
  public final RelativeLayout rlBannerName;

  @NonNull
  public final RelativeLayout rlBannerSortNumber;

  /**
   * Unlike every other field, this one is never looked up by ID. bind fills it by casting the root
   * view itself, so it cannot be reported as missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitleArea;

  @NonNull
  public final RelativeLayout rlWorkbenchPutawayLabel;

  /**
   * Typed as the project's MaxHeightScrollView, so the view under this ID must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaxHeightScrollView swMainAll;

  @NonNull
  public final WorkplusSwitchCompat swPutaway;

  @NonNull
  public final TextView tvBannerImgAddTip;

  @NonNull
  public final TextView tvBannerImgUploadingProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvInputBannerImgLabel;

  @NonNull
  public final MediumBoldTextView tvInputBannerNameLabel;

  @NonNull
  public final MediumBoldTextView tvInputLinkLabel;

  @NonNull
  public final MediumBoldTextView tvInputSortNumberLabel;

  @NonNull
  public final MediumBoldTextView tvInputValidDurationLabel;

  @NonNull
  public final TextView tvInputValidDurationTip;

  @NonNull
  public final MediumBoldTextView tvMustInputLinkRedStarTip;

  @NonNull
  public final MediumBoldTextView tvMustInputNameRedStarTip;

  @NonNull
  public final MediumBoldTextView tvMustInputSortNumberRedStarTip;

  @NonNull
  public final MediumBoldTextView tvPutawayLabel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvValidDurationEnd;

  @NonNull
  public final TextView tvValidDurationStart;

  private FragmentWorkbenchAdminBannerCardBannerAddBinding(@NonNull RelativeLayout rootView,
      @NonNull InputInfoEditText etBannerLink, @NonNull InputInfoEditText etBannerName,
      @NonNull InputInfoEditText etBannerSortNumber, @NonNull FrameLayout flBannerActionAddArea,
      @NonNull FrameLayout flBannerImgAdd, @NonNull FrameLayout flBannerImgUploading,
      @NonNull RelativeLayout flImgContent, @NonNull RelativeLayout flLinkContent,
      @NonNull RelativeLayout flNameContent, @NonNull RelativeLayout flSortNumberContent,
      @NonNull RelativeLayout flValidDurationContent, @NonNull ImageView ivBannerImg,
      @NonNull ImageView ivBannerImgAdd, @NonNull ImageView ivCancelBannerImg,
      @NonNull ImageView ivValidDurationRefresh, @NonNull LinearLayout llBannerImgLabel,
      @NonNull LinearLayout llBannerLinkLabel, @NonNull LinearLayout llBannerNameLabel,
      @NonNull LinearLayout llBannerSortNumberLabel,
      @NonNull LinearLayout llBannerValidDurationLabel,
      @NonNull LinearLayout llInputValidDuration, @NonNull RelativeLayout llRootContent,
      @NonNull ProgressBar pbBannerImgUploading, @NonNull RelativeLayout rlBannerLink,
      @NonNull RelativeLayout rlBannerName, @NonNull RelativeLayout rlBannerSortNumber,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitleArea,
      @NonNull RelativeLayout rlWorkbenchPutawayLabel, @NonNull MaxHeightScrollView swMainAll,
      @NonNull WorkplusSwitchCompat swPutaway, @NonNull TextView tvBannerImgAddTip,
      @NonNull TextView tvBannerImgUploadingProgress, @NonNull TextView tvCancel,
      @NonNull MediumBoldTextView tvInputBannerImgLabel,
      @NonNull MediumBoldTextView tvInputBannerNameLabel,
      @NonNull MediumBoldTextView tvInputLinkLabel,
      @NonNull MediumBoldTextView tvInputSortNumberLabel,
      @NonNull MediumBoldTextView tvInputValidDurationLabel,
      @NonNull TextView tvInputValidDurationTip,
      @NonNull MediumBoldTextView tvMustInputLinkRedStarTip,
      @NonNull MediumBoldTextView tvMustInputNameRedStarTip,
      @NonNull MediumBoldTextView tvMustInputSortNumberRedStarTip,
      @NonNull MediumBoldTextView tvPutawayLabel, @NonNull TextView tvSure,
      @NonNull TextView tvValidDurationEnd, @NonNull TextView tvValidDurationStart) {
    // The root is stored here and again as rlRoot below, giving two references to one view.
    this.rootView = rootView;
    this.etBannerLink = etBannerLink;
    this.etBannerName = etBannerName;
    this.etBannerSortNumber = etBannerSortNumber;
    this.flBannerActionAddArea = flBannerActionAddArea;
    this.flBannerImgAdd = flBannerImgAdd;
    this.flBannerImgUploading = flBannerImgUploading;
    this.flImgContent = flImgContent;
    this.flLinkContent = flLinkContent;
    this.flNameContent = flNameContent;
    this.flSortNumberContent = flSortNumberContent;
    this.flValidDurationContent = flValidDurationContent;
    this.ivBannerImg = ivBannerImg;
    this.ivBannerImgAdd = ivBannerImgAdd;
    this.ivCancelBannerImg = ivCancelBannerImg;
    this.ivValidDurationRefresh = ivValidDurationRefresh;
    this.llBannerImgLabel = llBannerImgLabel;
    this.llBannerLinkLabel = llBannerLinkLabel;
    this.llBannerNameLabel = llBannerNameLabel;
    this.llBannerSortNumberLabel = llBannerSortNumberLabel;
    this.llBannerValidDurationLabel = llBannerValidDurationLabel;
    this.llInputValidDuration = llInputValidDuration;
    this.llRootContent = llRootContent;
    this.pbBannerImgUploading = pbBannerImgUploading;
    this.rlBannerLink = rlBannerLink;
    this.rlBannerName = rlBannerName;
    this.rlBannerSortNumber = rlBannerSortNumber;
    this.rlRoot = rlRoot;
    this.rlTitleArea = rlTitleArea;
    this.rlWorkbenchPutawayLabel = rlWorkbenchPutawayLabel;
    this.swMainAll = swMainAll;
    this.swPutaway = swPutaway;
    this.tvBannerImgAddTip = tvBannerImgAddTip;
    this.tvBannerImgUploadingProgress = tvBannerImgUploadingProgress;
    this.tvCancel = tvCancel;
    this.tvInputBannerImgLabel = tvInputBannerImgLabel;
    this.tvInputBannerNameLabel = tvInputBannerNameLabel;
    this.tvInputLinkLabel = tvInputLinkLabel;
    this.tvInputSortNumberLabel = tvInputSortNumberLabel;
    this.tvInputValidDurationLabel = tvInputValidDurationLabel;
    this.tvInputValidDurationTip = tvInputValidDurationTip;
    this.tvMustInputLinkRedStarTip = tvMustInputLinkRedStarTip;
    this.tvMustInputNameRedStarTip = tvMustInputNameRedStarTip;
    this.tvMustInputSortNumberRedStarTip = tvMustInputSortNumberRedStarTip;
    this.tvPutawayLabel = tvPutawayLabel;
    this.tvSure = tvSure;
    this.tvValidDurationEnd = tvValidDurationEnd;
    this.tvValidDurationStart = tvValidDurationStart;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * as a covariant return. Callers can use RelativeLayout methods on the result without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: rootView must be a RelativeLayout, and each of the IDs below must be on one of
   * its descendants. Otherwise the method throws instead of returning. Nothing is cached, so every
   * call repeats all the lookups on the tree it is given.
   */
  @NonNull
  public static FragmentWorkbenchAdminBannerCardBannerAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block carries the failure path. Each failed lookup breaks out with id still set
    // to the ID that was being sought, while the success path returns from inside the block. Code
    // after the block runs only on a miss. For example, if etBannerName is absent, etBannerLink
    // passes, id is set to R.id.etBannerName, the lookup returns null, and the break leaves that
    // ID for the error message.
    missingId: {
      // id is assigned before each lookup, not inlined, so that it holds the right ID at whatever
      // point a break happens.
      id = R.id.etBannerLink;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. Its generic result is cast
      // when assigned to this typed local. A view found under the ID but of another class
      // therefore throws ClassCastException here rather than taking the missing-view path.
      InputInfoEditText etBannerLink = ViewBindings.findChildViewById(rootView, id);
      if (etBannerLink == null) {
        break missingId;
      }

      id = R.id.etBannerName;
      InputInfoEditText etBannerName = ViewBindings.findChildViewById(rootView, id);
      if (etBannerName == null) {
        break missingId;
      }

      id = R.id.etBannerSortNumber;
      InputInfoEditText etBannerSortNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBannerSortNumber == null) {
        break missingId;
      }

      id = R.id.flBannerActionAddArea;
      FrameLayout flBannerActionAddArea = ViewBindings.findChildViewById(rootView, id);
      if (flBannerActionAddArea == null) {
        break missingId;
      }

      id = R.id.flBannerImgAdd;
      FrameLayout flBannerImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerImgAdd == null) {
        break missingId;
      }

      id = R.id.flBannerImgUploading;
      FrameLayout flBannerImgUploading = ViewBindings.findChildViewById(rootView, id);
      if (flBannerImgUploading == null) {
        break missingId;
      }

      id = R.id.flImgContent;
      RelativeLayout flImgContent = ViewBindings.findChildViewById(rootView, id);
      if (flImgContent == null) {
        break missingId;
      }

      id = R.id.flLinkContent;
      RelativeLayout flLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (flLinkContent == null) {
        break missingId;
      }

      id = R.id.flNameContent;
      RelativeLayout flNameContent = ViewBindings.findChildViewById(rootView, id);
      if (flNameContent == null) {
        break missingId;
      }

      id = R.id.flSortNumberContent;
      RelativeLayout flSortNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (flSortNumberContent == null) {
        break missingId;
      }

      id = R.id.flValidDurationContent;
      RelativeLayout flValidDurationContent = ViewBindings.findChildViewById(rootView, id);
      if (flValidDurationContent == null) {
        break missingId;
      }

      id = R.id.ivBannerImg;
      ImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.ivBannerImgAdd;
      ImageView ivBannerImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImgAdd == null) {
        break missingId;
      }

      id = R.id.ivCancelBannerImg;
      ImageView ivCancelBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBannerImg == null) {
        break missingId;
      }

      id = R.id.ivValidDurationRefresh;
      ImageView ivValidDurationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivValidDurationRefresh == null) {
        break missingId;
      }

      id = R.id.llBannerImgLabel;
      LinearLayout llBannerImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (llBannerImgLabel == null) {
        break missingId;
      }

      id = R.id.llBannerLinkLabel;
      LinearLayout llBannerLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (llBannerLinkLabel == null) {
        break missingId;
      }

      id = R.id.llBannerNameLabel;
      LinearLayout llBannerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (llBannerNameLabel == null) {
        break missingId;
      }

      id = R.id.llBannerSortNumberLabel;
      LinearLayout llBannerSortNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (llBannerSortNumberLabel == null) {
        break missingId;
      }

      id = R.id.llBannerValidDurationLabel;
      LinearLayout llBannerValidDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (llBannerValidDurationLabel == null) {
        break missingId;
      }

      id = R.id.llInputValidDuration;
      LinearLayout llInputValidDuration = ViewBindings.findChildViewById(rootView, id);
      if (llInputValidDuration == null) {
        break missingId;
      }

      id = R.id.llRootContent;
      // Assigned to a RelativeLayout local, so a view of any other class under this ID fails the
      // cast, not the null check.
      RelativeLayout llRootContent = ViewBindings.findChildViewById(rootView, id);
      if (llRootContent == null) {
        break missingId;
      }

      id = R.id.pbBannerImgUploading;
      ProgressBar pbBannerImgUploading = ViewBindings.findChildViewById(rootView, id);
      if (pbBannerImgUploading == null) {
        break missingId;
      }

      id = R.id.rlBannerLink;
      RelativeLayout rlBannerLink = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerLink == null) {
        break missingId;
      }

      id = R.id.rlBannerName;
      RelativeLayout rlBannerName = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerName == null) {
        break missingId;
      }

      id = R.id.rlBannerSortNumber;
      RelativeLayout rlBannerSortNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerSortNumber == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById never matches rootView itself.
      // The cast falls here only because of the alphabetical order. If the root is not a
      // RelativeLayout but every earlier view is present, the lookups from etBannerLink through
      // rlBannerSortNumber succeed, and ClassCastException is thrown here instead of the
      // missing-view exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // This and every later lookup run only after the root cast has passed. A missing view
      // further down is therefore reported only when the root type is right.
      id = R.id.rlTitleArea;
      RelativeLayout rlTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleArea == null) {
        break missingId;
      }

      id = R.id.rlWorkbenchPutawayLabel;
      RelativeLayout rlWorkbenchPutawayLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkbenchPutawayLabel == null) {
        break missingId;
      }

      id = R.id.swMainAll;
      MaxHeightScrollView swMainAll = ViewBindings.findChildViewById(rootView, id);
      if (swMainAll == null) {
        break missingId;
      }

      id = R.id.swPutaway;
      // Typed as the project's WorkplusSwitchCompat, so the view under this ID must be that class
      // or a subclass for the cast to pass.
      WorkplusSwitchCompat swPutaway = ViewBindings.findChildViewById(rootView, id);
      if (swPutaway == null) {
        break missingId;
      }

      id = R.id.tvBannerImgAddTip;
      TextView tvBannerImgAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerImgAddTip == null) {
        break missingId;
      }

      id = R.id.tvBannerImgUploadingProgress;
      TextView tvBannerImgUploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerImgUploadingProgress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The labels and tips from here on are typed as MediumBoldTextView where the field is. A
      // plain TextView under one of those IDs would pass the null check and fail the cast.
      id = R.id.tvInputBannerImgLabel;
      MediumBoldTextView tvInputBannerImgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBannerImgLabel == null) {
        break missingId;
      }

      id = R.id.tvInputBannerNameLabel;
      MediumBoldTextView tvInputBannerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBannerNameLabel == null) {
        break missingId;
      }

      id = R.id.tvInputLinkLabel;
      MediumBoldTextView tvInputLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLinkLabel == null) {
        break missingId;
      }

      id = R.id.tvInputSortNumberLabel;
      MediumBoldTextView tvInputSortNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSortNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvInputValidDurationLabel;
      MediumBoldTextView tvInputValidDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValidDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvInputValidDurationTip;
      TextView tvInputValidDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValidDurationTip == null) {
        break missingId;
      }

      // The three red-star tip views are each required like every other view. A layout that drops
      // one makes bind throw, even though it is only a label.
      id = R.id.tvMustInputLinkRedStarTip;
      MediumBoldTextView tvMustInputLinkRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputLinkRedStarTip == null) {
        break missingId;
      }

      id = R.id.tvMustInputNameRedStarTip;
      MediumBoldTextView tvMustInputNameRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputNameRedStarTip == null) {
        break missingId;
      }

      id = R.id.tvMustInputSortNumberRedStarTip;
      MediumBoldTextView tvMustInputSortNumberRedStarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInputSortNumberRedStarTip == null) {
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

      id = R.id.tvValidDurationEnd;
      TextView tvValidDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDurationEnd == null) {
        break missingId;
      }

      // This is the last check. Control reaches the return below only after all lookups, counting
      // the root cast, have produced a view.
      id = R.id.tvValidDurationStart;
      TextView tvValidDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDurationStart == null) {
        break missingId;
      }

      // The root is cast again here. Because rlRoot came from the same cast, the rootView field
      // and rlRoot point to one object.
      return new FragmentWorkbenchAdminBannerCardBannerAddBinding((RelativeLayout) rootView,
          etBannerLink, etBannerName, etBannerSortNumber, flBannerActionAddArea, flBannerImgAdd,
          flBannerImgUploading, flImgContent, flLinkContent, flNameContent, flSortNumberContent,
          flValidDurationContent, ivBannerImg, ivBannerImgAdd, ivCancelBannerImg,
          ivValidDurationRefresh, llBannerImgLabel, llBannerLinkLabel, llBannerNameLabel,
          llBannerSortNumberLabel, llBannerValidDurationLabel, llInputValidDuration, llRootContent,
          pbBannerImgUploading, rlBannerLink, rlBannerName, rlBannerSortNumber, rlRoot, rlTitleArea,
          rlWorkbenchPutawayLabel, swMainAll, swPutaway, tvBannerImgAddTip,
          tvBannerImgUploadingProgress, tvCancel, tvInputBannerImgLabel, tvInputBannerNameLabel,
          tvInputLinkLabel, tvInputSortNumberLabel, tvInputValidDurationLabel,
          tvInputValidDurationTip, tvMustInputLinkRedStarTip, tvMustInputNameRedStarTip,
          tvMustInputSortNumberRedStarTip, tvPutawayLabel, tvSure, tvValidDurationEnd,
          tvValidDurationStart);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    // getResourceName turns that integer into its full resource name in the form
    // package:type/entry, so the message names the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws, not returns null, so callers need no null check on the result. bind has no catch, so
    // the exception goes to whoever called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
