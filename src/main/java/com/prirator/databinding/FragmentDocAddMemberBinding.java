/*
 * Wraps an inflated fragment layout whose root is a RelativeLayout and exposes its required
 * children as typed, non-null fields. The static bind method finds each child by resource id,
 * wraps the included title bar in its own TitleBarCommonBinding, and passes everything to the
 * private constructor. bind either returns a complete binding or throws, so holders never see a
 * partly filled instance. getRoot hands back the same view that was given to bind.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentDocAddMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarCommonBinding docAddMemberTitleBar;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectAuth;

  @NonNull
  public final LinearLayout viewAddMember;

  @NonNull
  public final RelativeLayout viewStartGetAuth;

  /**
   * Private, so bind is the only way to create an instance; every field is assigned once here and
   * never changes.
   */
  private FragmentDocAddMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarCommonBinding docAddMemberTitleBar, @NonNull TextView tvAddMember,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectAuth,
      @NonNull LinearLayout viewAddMember, @NonNull RelativeLayout viewStartGetAuth) {
    this.rootView = rootView;
    this.docAddMemberTitleBar = docAddMemberTitleBar;
    this.tvAddMember = tvAddMember;
    this.tvConfirm = tvConfirm;
    this.tvSelectAuth = tvSelectAuth;
    this.viewAddMember = viewAddMember;
    this.viewStartGetAuth = viewStartGetAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in a fixed order: title bar, tv_add_member, tv_confirm, tv_select_auth,
   * view_add_member, view_start_get_auth. Only the first missing id is reported. The final cast of
   * rootView throws ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentDocAddMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves this block with id still holding the id that failed, so the code
    // after the block can name that view. Falling out of the block any other way cannot happen,
    // because its last statement returns.
    missingId: {
      id = com.prirator.R.id.doc_add_member_title_bar;
      View docAddMemberTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (docAddMemberTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it is found as a plain View and then bound by its
      // own binding class, which runs its own required-view checks.
      TitleBarCommonBinding binding_docAddMemberTitleBar = TitleBarCommonBinding.bind(docAddMemberTitleBar);

      id = com.prirator.R.id.tv_add_member;
      TextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_select_auth;
      TextView tvSelectAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAuth == null) {
        break missingId;
      }

      id = com.prirator.R.id.view_add_member;
      LinearLayout viewAddMember = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMember == null) {
        break missingId;
      }

      id = com.prirator.R.id.view_start_get_auth;
      RelativeLayout viewStartGetAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewStartGetAuth == null) {
        break missingId;
      }

      return new FragmentDocAddMemberBinding((RelativeLayout) rootView, binding_docAddMemberTitleBar,
          tvAddMember, tvConfirm, tvSelectAuth, viewAddMember, viewStartGetAuth);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name, which makes the exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
