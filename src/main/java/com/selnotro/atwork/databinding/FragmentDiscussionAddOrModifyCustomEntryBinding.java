/*
 * Holds typed, non-null references to each view of a form layout: two text inputs with clear
 * buttons, an icon picker, two switches, and their labels, red-dot markers and divider lines.
 * Callers read these fields instead of searching the view tree. An instance can only be built
 * through the static bind method, which takes an already inflated root, looks up each required
 * child by resource ID in a fixed order, and passes them all to the private constructor. The title
 * bar comes from an included layout, so it is kept as its own nested TitleBarCommonBinding. If any
 * required child is absent, bind throws rather than returning a partly filled binding.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentDiscussionAddOrModifyCustomEntryBinding implements ViewBinding {
  /**
   * Same object as clRoot. It is private and read through getRoot so the ViewBinding contract
   * returns the layout's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not looked up by ID; bind fills it by casting the root view itself, so it always refers to the
   * same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Uses the project's W6sIconicImageView type rather than a plain ImageView, so the layout must
   * declare that class for this ID, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final W6sIconicImageView ivIconAdd;

  @NonNull
  public final ImageView ivNameCancel;

  @NonNull
  public final ImageView ivUrlCancel;

  @NonNull
  public final WorkplusSwitchCompat swSessionDiscussionDisplay;

  @NonNull
  public final WorkplusSwitchCompat swSessionQuickEntryBarDisplay;

  @NonNull
  public final TextView tvIconUploadTip;

  @NonNull
  public final TextView tvLabelDiscussionDisplay;

  @NonNull
  public final TextView tvLabelIcon;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelSessionQuickEntryBarDisplay;

  @NonNull
  public final TextView tvLabelUrl;

  @NonNull
  public final TextView tvRedDotDiscussionDisplay;

  @NonNull
  public final TextView tvRedDotIcon;

  @NonNull
  public final TextView tvRedDotName;

  @NonNull
  public final TextView tvRedDotSessionQuickEntryBarDisplay;

  @NonNull
  public final TextView tvRedDotUrl;

  @NonNull
  public final View vLineDiscussionDisplay;

  @NonNull
  public final View vLineIcon;

  @NonNull
  public final View vLineName;

  @NonNull
  public final View vLineSessionQuickEntryBarDisplay;

  @NonNull
  public final View vLineUrl;

  /**
   * Holds a nested binding instead of a View; the title bar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  /**
   * Only bind calls this, after every lookup has succeeded, so each final field is set exactly
   * once and none is null.
   */
  private FragmentDiscussionAddOrModifyCustomEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etName, @NonNull EditText etUrl, @NonNull ImageView ivIcon,
      @NonNull W6sIconicImageView ivIconAdd, @NonNull ImageView ivNameCancel,
      @NonNull ImageView ivUrlCancel, @NonNull WorkplusSwitchCompat swSessionDiscussionDisplay,
      @NonNull WorkplusSwitchCompat swSessionQuickEntryBarDisplay,
      @NonNull TextView tvIconUploadTip, @NonNull TextView tvLabelDiscussionDisplay,
      @NonNull TextView tvLabelIcon, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelSessionQuickEntryBarDisplay, @NonNull TextView tvLabelUrl,
      @NonNull TextView tvRedDotDiscussionDisplay, @NonNull TextView tvRedDotIcon,
      @NonNull TextView tvRedDotName, @NonNull TextView tvRedDotSessionQuickEntryBarDisplay,
      @NonNull TextView tvRedDotUrl, @NonNull View vLineDiscussionDisplay, @NonNull View vLineIcon,
      @NonNull View vLineName, @NonNull View vLineSessionQuickEntryBarDisplay,
      @NonNull View vLineUrl, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.etName = etName;
    this.etUrl = etUrl;
    this.ivIcon = ivIcon;
    this.ivIconAdd = ivIconAdd;
    this.ivNameCancel = ivNameCancel;
    this.ivUrlCancel = ivUrlCancel;
    this.swSessionDiscussionDisplay = swSessionDiscussionDisplay;
    this.swSessionQuickEntryBarDisplay = swSessionQuickEntryBarDisplay;
    this.tvIconUploadTip = tvIconUploadTip;
    this.tvLabelDiscussionDisplay = tvLabelDiscussionDisplay;
    this.tvLabelIcon = tvLabelIcon;
    this.tvLabelName = tvLabelName;
    this.tvLabelSessionQuickEntryBarDisplay = tvLabelSessionQuickEntryBarDisplay;
    this.tvLabelUrl = tvLabelUrl;
    this.tvRedDotDiscussionDisplay = tvRedDotDiscussionDisplay;
    this.tvRedDotIcon = tvRedDotIcon;
    this.tvRedDotName = tvRedDotName;
    this.tvRedDotSessionQuickEntryBarDisplay = tvRedDotSessionQuickEntryBarDisplay;
    this.tvRedDotUrl = tvRedDotUrl;
    this.vLineDiscussionDisplay = vLineDiscussionDisplay;
    this.vLineIcon = vLineIcon;
    this.vLineName = vLineName;
    this.vLineSessionQuickEntryBarDisplay = vLineSessionQuickEntryBarDisplay;
    this.vLineUrl = vLineUrl;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be inflated from the matching layout. Each lookup goes through
   * ViewBindings.findChildViewById, which searches within the root's children, and a null result
   * jumps out of the labelled block straight to the error path.
   */
  @NonNull
  public static FragmentDiscussionAddOrModifyCustomEntryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the ID of the
    // last view that was tried.
    int id;
    // Labelled block used as a single exit: any break skips the constructor call and falls through
    // to the throw below it.
    missingId: {
      // The ID is assigned before each lookup, so when a break happens id names exactly the view
      // that was missing. For example, if etName is found but etUrl is not, id still holds
      // R.id.etUrl when the block is left.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The cast comes after the clContent check. A missing clContent therefore gives the
      // missing-view exception, while a root of another type, with clContent present, gives a
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconAdd;
      W6sIconicImageView ivIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdd == null) {
        break missingId;
      }

      id = R.id.ivNameCancel;
      ImageView ivNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivNameCancel == null) {
        break missingId;
      }

      id = R.id.ivUrlCancel;
      ImageView ivUrlCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivUrlCancel == null) {
        break missingId;
      }

      id = R.id.swSessionDiscussionDisplay;
      // The switch type must match the class declared in the layout for this ID; a mismatch
      // surfaces as a ClassCastException, not as the missing-view error.
      WorkplusSwitchCompat swSessionDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (swSessionDiscussionDisplay == null) {
        break missingId;
      }

      id = R.id.swSessionQuickEntryBarDisplay;
      WorkplusSwitchCompat swSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
      if (swSessionQuickEntryBarDisplay == null) {
        break missingId;
      }

      id = R.id.tvIconUploadTip;
      TextView tvIconUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIconUploadTip == null) {
        break missingId;
      }

      id = R.id.tvLabelDiscussionDisplay;
      TextView tvLabelDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDiscussionDisplay == null) {
        break missingId;
      }

      id = R.id.tvLabelIcon;
      TextView tvLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIcon == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelSessionQuickEntryBarDisplay;
      TextView tvLabelSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSessionQuickEntryBarDisplay == null) {
        break missingId;
      }

      id = R.id.tvLabelUrl;
      TextView tvLabelUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUrl == null) {
        break missingId;
      }

      id = R.id.tvRedDotDiscussionDisplay;
      TextView tvRedDotDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotDiscussionDisplay == null) {
        break missingId;
      }

      id = R.id.tvRedDotIcon;
      TextView tvRedDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotIcon == null) {
        break missingId;
      }

      id = R.id.tvRedDotName;
      TextView tvRedDotName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotName == null) {
        break missingId;
      }

      id = R.id.tvRedDotSessionQuickEntryBarDisplay;
      TextView tvRedDotSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotSessionQuickEntryBarDisplay == null) {
        break missingId;
      }

      id = R.id.tvRedDotUrl;
      TextView tvRedDotUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotUrl == null) {
        break missingId;
      }

      id = R.id.vLineDiscussionDisplay;
      View vLineDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
      if (vLineDiscussionDisplay == null) {
        break missingId;
      }

      id = R.id.vLineIcon;
      View vLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (vLineIcon == null) {
        break missingId;
      }

      id = R.id.vLineName;
      View vLineName = ViewBindings.findChildViewById(rootView, id);
      if (vLineName == null) {
        break missingId;
      }

      id = R.id.vLineSessionQuickEntryBarDisplay;
      View vLineSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
      if (vLineSessionQuickEntryBarDisplay == null) {
        break missingId;
      }

      id = R.id.vLineUrl;
      View vLineUrl = ViewBindings.findChildViewById(rootView, id);
      if (vLineUrl == null) {
        break missingId;
      }

      id = R.id.vTitleBarCommon;
      // Found as a plain View because only the included layout's root is known at this point; its
      // contents are bound on the next step.
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; it can throw
      // on its own if the included layout lacks a view it requires.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The root is cast again for the private field; it cannot fail here because the same cast
      // already succeeded for clRoot.
      return new FragmentDiscussionAddOrModifyCustomEntryBinding((ConstraintLayout) rootView,
          clContent, clRoot, etName, etUrl, ivIcon, ivIconAdd, ivNameCancel, ivUrlCancel,
          swSessionDiscussionDisplay, swSessionQuickEntryBarDisplay, tvIconUploadTip,
          tvLabelDiscussionDisplay, tvLabelIcon, tvLabelName, tvLabelSessionQuickEntryBarDisplay,
          tvLabelUrl, tvRedDotDiscussionDisplay, tvRedDotIcon, tvRedDotName,
          tvRedDotSessionQuickEntryBarDisplay, tvRedDotUrl, vLineDiscussionDisplay, vLineIcon,
          vLineName, vLineSessionQuickEntryBarDisplay, vLineUrl, binding_vTitleBarCommon);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch
    // exceptions from bind should expect this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
