/*
 * Binds a layout whose ConstraintLayout root holds a change-time label, a send-other label and a
 * WorkplusSwitchCompat toggle. bind takes an already inflated view and finds the three children by
 * id. It returns a binding, or throws naming the first id it could not find. The root itself is
 * also offered as vRootView.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;

public final class PopupNewBingSendOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvSendOther;

  @NonNull
  public final ConstraintLayout vRootView;

  @NonNull
  public final WorkplusSwitchCompat wsSendOther;

  private PopupNewBingSendOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangeTime, @NonNull TextView tvSendOther,
      @NonNull ConstraintLayout vRootView, @NonNull WorkplusSwitchCompat wsSendOther) {
    this.rootView = rootView;
    this.tvChangeTime = tvChangeTime;
    this.tvSendOther = tvSendOther;
    this.vRootView = vRootView;
    this.wsSendOther = wsSendOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewBingSendOtherBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The lookup order is tvChangeTime, tvSendOther, wsSendOther, and the first one absent is the
    // one named in the exception.
    missingId: {
      id = R.id.tvChangeTime;
      TextView tvChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      id = R.id.tvSendOther;
      TextView tvSendOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOther == null) {
        break missingId;
      }

      // The root is cast here, between the label and switch lookups. A non-ConstraintLayout root
      // therefore raises a ClassCastException before wsSendOther is checked.
      ConstraintLayout vRootView = (ConstraintLayout) rootView;

      id = R.id.wsSendOther;
      WorkplusSwitchCompat wsSendOther = ViewBindings.findChildViewById(rootView, id);
      if (wsSendOther == null) {
        break missingId;
      }

      return new PopupNewBingSendOtherBinding((ConstraintLayout) rootView, tvChangeTime,
          tvSendOther, vRootView, wsSendOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
