/*
 * Binds a ConstraintLayout holding an avatar image and five text views. The inflate overloads
 * build the tree from R.layout.view_service_main_top and then pass it to bind. bind finds each
 * child by id in field order, failing at the first missing one. The one-argument inflate passes a
 * null parent and no attach, so its result stands alone until the caller adds it somewhere.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewServiceMainTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSendMsg;

  private ViewServiceMainTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvDesc, @NonNull TextView tvInstall, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvInstall = tvInstall;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params for the root, so the
    // root's layout_* attributes are not applied until it is added with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so inflate still returns the layout's own root
    // for bind to use rather than the parent.
    View root = inflater.inflate(R.layout.view_service_main_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six lookups must succeed. For example, if ivAvatar and tvDesc are found but tvInstall is
   * not, id holds R.id.tvInstall at the break and the exception names it, while tvIntro, tvName
   * and tvSendMsg are never looked up.
   */
  @NonNull
  public static ViewServiceMainTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of the
      // wrong type fails here with a ClassCastException.
      return new ViewServiceMainTopBinding((ConstraintLayout) rootView, ivAvatar, tvDesc, tvInstall,
          tvIntro, tvName, tvSendMsg);
    }
    // Turns the int id left in id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
