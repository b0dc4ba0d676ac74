/*
 * Binds a list item layout whose root is a LinearLayout, holding a text label, two images and an
 * icon background. The inflate method creates the view and passes it to bind, which resolves each
 * child by id in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The rlJump field is the root itself.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemAppRecentUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView excText;

  @NonNull
  public final ImageView imgBody;

  @NonNull
  public final ImageView ivPointUnread;

  /**
   * Same object as the root; bind assigns it from rootView by cast, not from a child lookup.
   */
  @NonNull
  public final LinearLayout rlJump;

  @NonNull
  public final RelativeLayout vIconBg;

  private ItemAppRecentUseBinding(@NonNull LinearLayout rootView, @NonNull TextView excText,
      @NonNull ImageView imgBody, @NonNull ImageView ivPointUnread, @NonNull LinearLayout rlJump,
      @NonNull RelativeLayout vIconBg) {
    this.rootView = rootView;
    this.excText = excText;
    this.imgBody = imgBody;
    this.ivPointUnread = ivPointUnread;
    this.rlJump = rlJump;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the item view itself is returned with the parent's layout
   * params, then adds it by hand; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemAppRecentUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_recent_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppRecentUseBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.excText;
      TextView excText = ViewBindings.findChildViewById(rootView, id);
      if (excText == null) {
        break missingId;
      }

      id = R.id.imgBody;
      ImageView imgBody = ViewBindings.findChildViewById(rootView, id);
      if (imgBody == null) {
        break missingId;
      }

      id = R.id.ivPointUnread;
      ImageView ivPointUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivPointUnread == null) {
        break missingId;
      }

      // The cast happens before v_icon_bg is looked up, so a root that is not a LinearLayout
      // throws ClassCastException even if that later child is also missing.
      LinearLayout rlJump = (LinearLayout) rootView;

      // This id is snake_case while the field is vIconBg; the name in the error message follows
      // the id.
      id = R.id.v_icon_bg;
      RelativeLayout vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new ItemAppRecentUseBinding((LinearLayout) rootView, excText, imgBody, ivPointUnread,
          rlJump, vIconBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
