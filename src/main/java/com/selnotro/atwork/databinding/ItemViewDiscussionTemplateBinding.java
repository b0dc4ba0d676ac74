/*
 * Binds the template-card layout: a ConstraintLayout root with a rounded cover image and two
 * labels. inflate creates the hierarchy and routes it through bind. bind resolves each child by id
 * in a set order and fails on the first one it cannot find. All references are final and fixed
 * when the binding is built.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.CustomRoundImageView;

public final class ItemViewDiscussionTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * findChildViewById is generic and casts to the requested type without checking. A view of
   * another class under this id would throw a ClassCastException when it is assigned, not return
   * null.
   */
  @NonNull
  public final CustomRoundImageView ivTemplateCover;

  @NonNull
  public final TextView tvTemplateDesc;

  @NonNull
  public final MediumBoldTextView tvTemplateName;

  private ItemViewDiscussionTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CustomRoundImageView ivTemplateCover,
      @NonNull TextView tvTemplateDesc, @NonNull MediumBoldTextView tvTemplateName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTemplateCover = ivTemplateCover;
    this.tvTemplateDesc = tvTemplateDesc;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscussionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed without attaching, so LayoutInflater can size the root from the
    // parent's layout parameters while still returning the item view.
    View root = inflater.inflate(R.layout.item_view_discussion_template, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    // inflate and bind share one path, so an inflated layout must pass the same child checks as a
    // view bound directly.
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscussionTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // clRoot is only the root seen as a ConstraintLayout; it is not a separate child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivTemplateCover;
      CustomRoundImageView ivTemplateCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateCover == null) {
        break missingId;
      }

      id = R.id.tvTemplateDesc;
      TextView tvTemplateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDesc == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      MediumBoldTextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot, so both fields point to the
      // same view.
      return new ItemViewDiscussionTemplateBinding((ConstraintLayout) rootView, clRoot,
          ivTemplateCover, tvTemplateDesc, tvTemplateName);
    }
    // id holds whichever of the three ids failed last; for example, a missing cover gives a
    // message naming ivTemplateCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
