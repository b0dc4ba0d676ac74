/*
 * Binds the red envelope records layout, whose root is a RelativeLayout, to typed references for a
 * SwipeRefreshLayout, a RecyclerView and a nested title bar binding. The inflate method builds the
 * tree and hands it to bind. bind looks up each required child by id and either builds the binding
 * or throws.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentMyWalletRedEnvelopeRecordsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout recordsRefreshLayout;

  @NonNull
  public final RecyclerView recyclerRedEnvelopeRecords;

  /**
   * Built by calling ViewRedEnvelopeTitlebarBinding.bind on the child view found by id, rather
   * than being stored as a plain View.
   */
  @NonNull
  public final ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar;

  /**
   * Private, so instances come only from bind, after every required view was found.
   */
  private FragmentMyWalletRedEnvelopeRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout recordsRefreshLayout,
      @NonNull RecyclerView recyclerRedEnvelopeRecords,
      @NonNull ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar) {
    this.rootView = rootView;
    this.recordsRefreshLayout = recordsRefreshLayout;
    this.recyclerRedEnvelopeRecords = recyclerRedEnvelopeRecords;
    this.viewRedEnvelopeTitlebar = viewRedEnvelopeTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletRedEnvelopeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new layout root itself, which is what bind needs; with true
    // it would return parent instead. parent still supplies layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_wallet_red_envelope_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletRedEnvelopeRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.records_refresh_layout;
      SwipeRefreshLayout recordsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_red_envelope_records;
      RecyclerView recyclerRedEnvelopeRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRedEnvelopeRecords == null) {
        break missingId;
      }

      id = R.id.view_red_envelope_titlebar;
      View viewRedEnvelopeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeTitlebar == null) {
        break missingId;
      }
      ViewRedEnvelopeTitlebarBinding binding_viewRedEnvelopeTitlebar = ViewRedEnvelopeTitlebarBinding.bind(viewRedEnvelopeTitlebar);

      return new FragmentMyWalletRedEnvelopeRecordsBinding((RelativeLayout) rootView,
          recordsRefreshLayout, recyclerRedEnvelopeRecords, binding_viewRedEnvelopeTitlebar);
    }
    // id still holds the value set just before the failed lookup, so the name shown is the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
