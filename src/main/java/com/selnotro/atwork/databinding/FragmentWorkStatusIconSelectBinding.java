/*
 * Binds the icon-selection layout, whose root is a RelativeLayout, to typed fields for its content
 * area, loading bar, list and title bar. inflate creates the view tree from the layout resource
 * and defers to bind. bind looks up four children by id, and any that is missing makes it throw,
 * naming that id. The root itself is exposed twice: once through getRoot and once through the
 * public rlRoot field.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentWorkStatusIconSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Holds the same object as rootView, so changes made through rlRoot and through getRoot() affect
   * one view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvWorkStatusSelect;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentWorkStatusIconSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvWorkStatusSelect,
      @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.pbLoading = pbLoading;
    this.rlRoot = rlRoot;
    this.rvWorkStatusSelect = rvWorkStatusSelect;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkStatusIconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root rather than the parent; when attachToParent is
    // true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_work_status_icon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkStatusIconSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The id is updated before every lookup, so when a break lands on the throw, id names the
    // child that was not found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // rlRoot is not looked up: it is the root cast directly, so no id is recorded for it and it
      // can never be reported missing. A non-RelativeLayout root fails here with
      // ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_work_status_select;
      RecyclerView rvWorkStatusSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkStatusSelect == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar view is handed to its own binding class, which resolves the children inside
      // it.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The arguments follow the constructor's parameter order, with rlRoot in the fourth slot as
      // the same object as the first.
      return new FragmentWorkStatusIconSelectBinding((RelativeLayout) rootView, clContent, pbLoading,
          rlRoot, rvWorkStatusSelect, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
