/*
 * Binds a layout whose ConstraintLayout root holds a delete icon, a change-time label, a send-time
 * label, a divider and a title. bind finds the five children by their camel-case ids in order and
 * throws if any is absent, naming the first id not found. The root is exposed twice, through
 * getRoot and through vRootView.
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

public final class PopupNewBingSendAtTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final View vDiver;

  @NonNull
  public final TextView vPopupTitle;

  @NonNull
  public final ConstraintLayout vRootView;

  private PopupNewBingSendAtTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvChangeTime, @NonNull TextView tvSendTime,
      @NonNull View vDiver, @NonNull TextView vPopupTitle, @NonNull ConstraintLayout vRootView) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvChangeTime = tvChangeTime;
    this.tvSendTime = tvSendTime;
    this.vDiver = vDiver;
    this.vPopupTitle = vPopupTitle;
    this.vRootView = vRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewBingSendAtTimeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A break skips straight to the throw. ivDelete is checked first, so if both ivDelete and
    // vPopupTitle are absent the message names ivDelete.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvChangeTime;
      TextView tvChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.vDiver;
      View vDiver = ViewBindings.findChildViewById(rootView, id);
      if (vDiver == null) {
        break missingId;
      }

      id = R.id.vPopupTitle;
      TextView vPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPopupTitle == null) {
        break missingId;
      }

      // vRootView is rootView cast, not a child lookup. Because the cast runs after all five
      // lookups, a root that is not a ConstraintLayout throws a ClassCastException only once every
      // child has been found.
      ConstraintLayout vRootView = (ConstraintLayout) rootView;

      return new PopupNewBingSendAtTimeBinding((ConstraintLayout) rootView, ivDelete, tvChangeTime,
          tvSendTime, vDiver, vPopupTitle, vRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
