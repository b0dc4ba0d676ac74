/*
 * Binds the common title-bar layout: a RelativeLayout root holding a bold title, a right-hand
 * linear area and two custom text-or-icon views. inflate builds the view tree and passes it to
 * bind, which resolves each child by id in field order. bind either returns a holder with all of
 * them or throws naming the first missing one. The same root object is exposed both through
 * getRoot and through the public rlRoot field.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.modules.workbench.component.WorkbenchCustomTextOrIconView;

public final class ComponentWorkbenchCommonTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRightArea;

  /**
   * References the root itself, not a child; it is the same value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00;

  @NonNull
  public final WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01;

  private ComponentWorkbenchCommonTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRightArea, @NonNull RelativeLayout rlRoot,
      @NonNull MediumBoldTextView tvTitle,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00,
      @NonNull WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01) {
    this.rootView = rootView;
    this.llRightArea = llRightArea;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
    this.vWorkbenchCustomTextOrIconView00 = vWorkbenchCustomTextOrIconView00;
    this.vWorkbenchCustomTextOrIconView01 = vWorkbenchCustomTextOrIconView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new root is what comes back; attaching happens below only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.component_workbench_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchCommonTitleViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // llRightArea is checked first, so a layout missing it fails before the root cast or the
      // title lookup.
      id = R.id.llRightArea;
      LinearLayout llRightArea = ViewBindings.findChildViewById(rootView, id);
      if (llRightArea == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type gets past the first lookup and
      // then throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconView00;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView00 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconView00 == null) {
        break missingId;
      }

      id = R.id.vWorkbenchCustomTextOrIconView01;
      WorkbenchCustomTextOrIconView vWorkbenchCustomTextOrIconView01 = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchCustomTextOrIconView01 == null) {
        break missingId;
      }

      return new ComponentWorkbenchCommonTitleViewBinding((RelativeLayout) rootView, llRightArea,
          rlRoot, tvTitle, vWorkbenchCustomTextOrIconView00, vWorkbenchCustomTextOrIconView01);
    }
    // For example, with tvTitle absent, id is R.id.tvTitle, and the two custom views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
