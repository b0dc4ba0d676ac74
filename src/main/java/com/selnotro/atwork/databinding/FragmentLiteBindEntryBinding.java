/*
 * Holds typed references to a ConstraintLayout root, one image view and one text view. bind looks
 * both up by id and throws, naming the first one absent; otherwise it passes them to the private
 * constructor, and the fields never change after that.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentLiteBindEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivW6sLiteQrcodeClickScan;

  @NonNull
  public final TextView tvEntry;

  /**
   * Private, so instances come only from bind once both views are found.
   */
  private FragmentLiteBindEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivW6sLiteQrcodeClickScan, @NonNull TextView tvEntry) {
    this.rootView = rootView;
    this.ivW6sLiteQrcodeClickScan = ivW6sLiteQrcodeClickScan;
    this.tvEntry = tvEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteBindEntryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If the scan image is missing, the block stops before tvEntry is checked, so only the first
    // missing view is named.
    missingId: {
      id = R.id.ivW6sLiteQrcodeClickScan;
      ImageView ivW6sLiteQrcodeClickScan = ViewBindings.findChildViewById(rootView, id);
      if (ivW6sLiteQrcodeClickScan == null) {
        break missingId;
      }

      id = R.id.tvEntry;
      TextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though both children were found.
      return new FragmentLiteBindEntryBinding((ConstraintLayout) rootView,
          ivW6sLiteQrcodeClickScan, tvEntry);
    }
    // getResourceName maps the id left in id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
