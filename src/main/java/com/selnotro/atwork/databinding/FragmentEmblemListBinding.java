/*
 * Builds typed references to the fragment_emblem_list layout: a RelativeLayout root with two
 * required children, rlEmblemEmpty and rvEmblemList. inflate produces the tree and bind finds both
 * children in that order. bind throws NullPointerException naming the first one absent, or builds
 * the binding once both are present.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the fragment_emblem_list layout, whose root is a RelativeLayout.
 */
public final class FragmentEmblemListBinding implements ViewBinding {
  /**
   * The root cast in bind; the same class as rlEmblemEmpty, but it is the view passed in, not a
   * looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with R.id.rlEmblemEmpty must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlEmblemEmpty;

  @NonNull
  public final RecyclerView rvEmblemList;

  private FragmentEmblemListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlEmblemEmpty, @NonNull RecyclerView rvEmblemList) {
    this.rootView = rootView;
    this.rlEmblemEmpty = rlEmblemEmpty;
    this.rvEmblemList = rvEmblemList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmblemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmblemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_emblem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmblemListBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      // Searched first, so if both children are missing the exception names rlEmblemEmpty, not
      // rvEmblemList.
      id = R.id.rlEmblemEmpty;
      RelativeLayout rlEmblemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmblemEmpty == null) {
        break missingId;
      }

      id = R.id.rvEmblemList;
      RecyclerView rvEmblemList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmblemList == null) {
        break missingId;
      }
      return new FragmentEmblemListBinding((RelativeLayout) rootView, rlEmblemEmpty, rvEmblemList);
    }
    // Example: with rlEmblemEmpty found and rvEmblemList missing, id holds R.id.rvEmblemList here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
