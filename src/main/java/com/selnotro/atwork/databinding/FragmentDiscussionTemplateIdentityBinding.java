/*
 * Binds a ConstraintLayout-rooted layout to typed final fields. These cover ImageViews, two
 * EditText inputs, a constraint Group, several TextView labels, the vColorPick and vColorPickCore
 * views, two line views and an included title bar. bind resolves each required child by resource
 * id in field order and wraps the title bar subtree in a TitleBarCommonBinding. It then passes all
 * of them to the private constructor. The first missing view stops bind with a
 * NullPointerException that names its resource, and getRoot returns the view passed in.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

/**
 * Pure view holder: it adds no listeners, validation or state of its own, so all behaviour
 * attached to these views lives in its callers.
 */
public final class FragmentDiscussionTemplateIdentityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind's cast means the inflated root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the binding offers only ImageView methods for it.
   */
  @NonNull
  public final ImageView cbTypeImage;

  @NonNull
  public final ImageView cbTypeText;

  /**
   * Exposed as a raw EditText; any reading or parsing of its text happens in callers, since this
   * class does none.
   */
  @NonNull
  public final EditText etColor;

  @NonNull
  public final EditText etTextContent;

  /**
   * A ConstraintLayout Group helper; bind stores it like any other view and treats its absence as
   * fatal too.
   */
  @NonNull
  public final Group groupTextContent;

  /**
   * Typed as W6sIconicImageView; if the layout declares another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final W6sIconicImageView ivImageAdd;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivTextContentCancel;

  @NonNull
  public final TextView tvIconUploadTip;

  @NonNull
  public final TextView tvImageContentLabel;

  @NonNull
  public final TextView tvImageType;

  @NonNull
  public final TextView tvLabelColor;

  @NonNull
  public final TextView tvPoundSign;

  @NonNull
  public final TextView tvTextColorLabel;

  @NonNull
  public final TextView tvTextContentLabel;

  @NonNull
  public final TextView tvTextType;

  /**
   * vColorPick0 to vColorPick4 and vColorPickCore0 to vColorPickCore4 are stored as plain View, so
   * callers needing a subtype must cast them themselves.
   */
  @NonNull
  public final View vColorPick0;

  @NonNull
  public final View vColorPick1;

  @NonNull
  public final View vColorPick2;

  @NonNull
  public final View vColorPick3;

  @NonNull
  public final View vColorPick4;

  @NonNull
  public final View vColorPickCore0;

  @NonNull
  public final View vColorPickCore1;

  @NonNull
  public final View vColorPickCore2;

  @NonNull
  public final View vColorPickCore3;

  @NonNull
  public final View vColorPickCore4;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLineLabelColor;

  @NonNull
  public final View vLineTextContent;

  /**
   * A nested binding whose own fields reach the views inside the included title bar layout.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  /**
   * Parameter order must stay aligned with the argument order in bind. Many neighbours share a
   * type, such as the ten colour Views or the TextView labels, so a swap would compile and wire
   * the wrong field.
   */
  private FragmentDiscussionTemplateIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbTypeImage, @NonNull ImageView cbTypeText, @NonNull EditText etColor,
      @NonNull EditText etTextContent, @NonNull Group groupTextContent,
      @NonNull W6sIconicImageView ivImageAdd, @NonNull ImageView ivImageIcon,
      @NonNull ImageView ivTextContentCancel, @NonNull TextView tvIconUploadTip,
      @NonNull TextView tvImageContentLabel, @NonNull TextView tvImageType,
      @NonNull TextView tvLabelColor, @NonNull TextView tvPoundSign,
      @NonNull TextView tvTextColorLabel, @NonNull TextView tvTextContentLabel,
      @NonNull TextView tvTextType, @NonNull View vColorPick0, @NonNull View vColorPick1,
      @NonNull View vColorPick2, @NonNull View vColorPick3, @NonNull View vColorPick4,
      @NonNull View vColorPickCore0, @NonNull View vColorPickCore1, @NonNull View vColorPickCore2,
      @NonNull View vColorPickCore3, @NonNull View vColorPickCore4, @NonNull View vLineLabelColor,
      @NonNull View vLineTextContent, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.cbTypeImage = cbTypeImage;
    this.cbTypeText = cbTypeText;
    this.etColor = etColor;
    this.etTextContent = etTextContent;
    this.groupTextContent = groupTextContent;
    this.ivImageAdd = ivImageAdd;
    this.ivImageIcon = ivImageIcon;
    this.ivTextContentCancel = ivTextContentCancel;
    this.tvIconUploadTip = tvIconUploadTip;
    this.tvImageContentLabel = tvImageContentLabel;
    this.tvImageType = tvImageType;
    this.tvLabelColor = tvLabelColor;
    this.tvPoundSign = tvPoundSign;
    this.tvTextColorLabel = tvTextColorLabel;
    this.tvTextContentLabel = tvTextContentLabel;
    this.tvTextType = tvTextType;
    this.vColorPick0 = vColorPick0;
    this.vColorPick1 = vColorPick1;
    this.vColorPick2 = vColorPick2;
    this.vColorPick3 = vColorPick3;
    this.vColorPick4 = vColorPick4;
    this.vColorPickCore0 = vColorPickCore0;
    this.vColorPickCore1 = vColorPickCore1;
    this.vColorPickCore2 = vColorPickCore2;
    this.vColorPickCore3 = vColorPickCore3;
    this.vColorPickCore4 = vColorPickCore4;
    this.vLineLabelColor = vLineLabelColor;
    this.vLineTextContent = vLineTextContent;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup is required; the search covers views below rootView, and the final cast needs
   * rootView to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentDiscussionTemplateIdentityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this block to the exception after it, and only a run where
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.cbTypeImage;
      ImageView cbTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeImage == null) {
        break missingId;
      }

      id = R.id.cbTypeText;
      ImageView cbTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeText == null) {
        break missingId;
      }

      id = R.id.etColor;
      EditText etColor = ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.etTextContent;
      EditText etTextContent = ViewBindings.findChildViewById(rootView, id);
      if (etTextContent == null) {
        break missingId;
      }

      // A Group is looked up the same way as ordinary views, by id among rootView's descendants.
      id = R.id.groupTextContent;
      Group groupTextContent = ViewBindings.findChildViewById(rootView, id);
      if (groupTextContent == null) {
        break missingId;
      }

      id = R.id.ivImageAdd;
      W6sIconicImageView ivImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAdd == null) {
        break missingId;
      }

      id = R.id.ivImageIcon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.ivTextContentCancel;
      ImageView ivTextContentCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTextContentCancel == null) {
        break missingId;
      }

      id = R.id.tvIconUploadTip;
      TextView tvIconUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIconUploadTip == null) {
        break missingId;
      }

      id = R.id.tvImageContentLabel;
      TextView tvImageContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageContentLabel == null) {
        break missingId;
      }

      id = R.id.tvImageType;
      TextView tvImageType = ViewBindings.findChildViewById(rootView, id);
      if (tvImageType == null) {
        break missingId;
      }

      id = R.id.tvLabelColor;
      TextView tvLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelColor == null) {
        break missingId;
      }

      id = R.id.tvPoundSign;
      TextView tvPoundSign = ViewBindings.findChildViewById(rootView, id);
      if (tvPoundSign == null) {
        break missingId;
      }

      id = R.id.tvTextColorLabel;
      TextView tvTextColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColorLabel == null) {
        break missingId;
      }

      id = R.id.tvTextContentLabel;
      TextView tvTextContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContentLabel == null) {
        break missingId;
      }

      id = R.id.tvTextType;
      TextView tvTextType = ViewBindings.findChildViewById(rootView, id);
      if (tvTextType == null) {
        break missingId;
      }

      // The ten colour lookups that follow are all required, so removing any one of those views
      // from the layout makes every call to bind throw.
      id = R.id.vColorPick0;
      View vColorPick0 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPick0 == null) {
        break missingId;
      }

      id = R.id.vColorPick1;
      View vColorPick1 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPick1 == null) {
        break missingId;
      }

      id = R.id.vColorPick2;
      View vColorPick2 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPick2 == null) {
        break missingId;
      }

      id = R.id.vColorPick3;
      View vColorPick3 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPick3 == null) {
        break missingId;
      }

      id = R.id.vColorPick4;
      View vColorPick4 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPick4 == null) {
        break missingId;
      }

      id = R.id.vColorPickCore0;
      View vColorPickCore0 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPickCore0 == null) {
        break missingId;
      }

      id = R.id.vColorPickCore1;
      View vColorPickCore1 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPickCore1 == null) {
        break missingId;
      }

      id = R.id.vColorPickCore2;
      View vColorPickCore2 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPickCore2 == null) {
        break missingId;
      }

      id = R.id.vColorPickCore3;
      View vColorPickCore3 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPickCore3 == null) {
        break missingId;
      }

      id = R.id.vColorPickCore4;
      View vColorPickCore4 = ViewBindings.findChildViewById(rootView, id);
      if (vColorPickCore4 == null) {
        break missingId;
      }

      id = R.id.vLineLabelColor;
      View vLineLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (vLineLabelColor == null) {
        break missingId;
      }

      id = R.id.vLineTextContent;
      View vLineTextContent = ViewBindings.findChildViewById(rootView, id);
      if (vLineTextContent == null) {
        break missingId;
      }

      // The title bar is the last lookup, so it is reported only when every earlier view was
      // found.
      id = R.id.vTitleBarCommon;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Binding the subtree here means a problem inside the title bar surfaces from
      // TitleBarCommonBinding.bind rather than from this method's check.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The argument list mirrors the constructor's parameter list one for one; adding a field
      // means updating the field, the constructor, a lookup and this call together.
      return new FragmentDiscussionTemplateIdentityBinding((ConstraintLayout) rootView, cbTypeImage,
          cbTypeText, etColor, etTextContent, groupTextContent, ivImageAdd, ivImageIcon,
          ivTextContentCancel, tvIconUploadTip, tvImageContentLabel, tvImageType, tvLabelColor,
          tvPoundSign, tvTextColorLabel, tvTextContentLabel, tvTextType, vColorPick0, vColorPick1,
          vColorPick2, vColorPick3, vColorPick4, vColorPickCore0, vColorPickCore1, vColorPickCore2,
          vColorPickCore3, vColorPickCore4, vLineLabelColor, vLineTextContent,
          binding_vTitleBarCommon);
    }
    // Only a break reaches here, so id holds the failing lookup's id. If only etColor is missing,
    // cbTypeImage and cbTypeText resolve, id becomes R.id.etColor, its lookup returns null, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
