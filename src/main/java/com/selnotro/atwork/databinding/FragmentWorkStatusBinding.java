/*
 * Wraps the work-status layout so callers reach its views through typed fields instead of repeated
 * id lookups. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * finds each required child by id and hands them all to the private constructor, which stores
 * them. Callers can bind a view that was inflated elsewhere, or use inflate to create one. If any
 * required child is absent, binding fails with a NullPointerException that names that child's
 * resource.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentWorkStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvWorkStatus;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  private FragmentWorkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvWorkStatus,
      @NonNull ScrollView svContent, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvWorkStatus = rvWorkStatus;
    this.svContent = svContent;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the call returns the layout root itself rather than the parent, while a
    // non-null parent still supplies layout params; any attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_work_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return means
    // all four views exist; lookups run in a fixed order and only the first missing one is
    // reported.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvWorkStatus;
      RecyclerView rvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkStatus == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped in its own nested binding, so its
      // children are reached through vTitleBar rather than through fields here.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The cast assumes the layout root is a ConstraintLayout; binding any other root throws
      // ClassCastException here.
      return new FragmentWorkStatusBinding((ConstraintLayout) rootView, pbLoading, rvWorkStatus,
          svContent, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
