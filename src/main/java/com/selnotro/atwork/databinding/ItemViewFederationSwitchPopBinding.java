/*
 * Binds a row layout with a loading progress bar, info and name labels, a switch label and an
 * unread indicator, all under a ConstraintLayout root. inflate creates the views, adds them to
 * parent only when asked, and passes the root to bind. bind looks up the five children in a set
 * order. It builds the binding only if every one is present, otherwise it throws, naming the first
 * missing id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.NewMessageView;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemViewFederationSwitchPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every child field here, this is final and non-null once construction succeeds, because
   * bind refuses to build a binding with any child missing.
   */
  @NonNull
  public final ProgressBar pbFederationStatusLoading;

  @NonNull
  public final TextView tvFederationInfo;

  @NonNull
  public final MediumBoldTextView tvFederationName;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final NewMessageView vUnread;

  private ItemViewFederationSwitchPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbFederationStatusLoading, @NonNull TextView tvFederationInfo,
      @NonNull MediumBoldTextView tvFederationName, @NonNull TextView tvSwitch,
      @NonNull NewMessageView vUnread) {
    this.rootView = rootView;
    this.pbFederationStatusLoading = pbFederationStatusLoading;
    this.tvFederationInfo = tvFederationInfo;
    this.tvFederationName = tvFederationName;
    this.tvSwitch = tvSwitch;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFederationSwitchPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false in this call, so the inflated item comes back even when the
    // caller wants it attached; parent is used for layout parameters.
    View root = inflater.inflate(R.layout.item_view_federation_switch_pop, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFederationSwitchPopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // Order matters for reporting: with both the progress bar and v_unread absent, the break
      // happens here and the message names pb_federation_status_loading.
      id = R.id.pb_federation_status_loading;
      ProgressBar pbFederationStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFederationStatusLoading == null) {
        break missingId;
      }

      id = R.id.tv_federation_info;
      TextView tvFederationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFederationInfo == null) {
        break missingId;
      }

      id = R.id.tv_federation_name;
      MediumBoldTextView tvFederationName = ViewBindings.findChildViewById(rootView, id);
      if (tvFederationName == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // This is the fifth and last lookup. Its id uses the snake_case name v_unread and fills the
      // vUnread field.
      id = R.id.v_unread;
      NewMessageView vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a wrong
      // root type shows up as a ClassCastException here.
      return new ItemViewFederationSwitchPopBinding((ConstraintLayout) rootView,
          pbFederationStatusLoading, tvFederationInfo, tvFederationName, tvSwitch, vUnread);
    }
    // getResourceName turns the id that failed into the full name shown in the error, for example
    // one ending in id/tv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
