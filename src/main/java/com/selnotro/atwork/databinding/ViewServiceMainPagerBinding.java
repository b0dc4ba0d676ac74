/*
 * Wraps a layout whose one required child is a RecyclerView. inflate builds the tree from
 * R.layout.view_service_main_pager, adds it to the parent only when asked, and then passes the new
 * root to bind. bind finds rvMessageList and builds the binding, or throws a NullPointerException
 * naming the id if it is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewServiceMainPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMessageList;

  private ViewServiceMainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // what bind must receive. The parent is still passed so that the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.view_service_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceMainPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rvMessageList;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type fails with a
      // ClassCastException.
      return new ViewServiceMainPagerBinding((ConstraintLayout) rootView, rvMessageList);
    }
    // Only reached when rvMessageList was not found; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
