/*
 * Binds the create-or-edit work-status form to typed fields: a title input, two icon views, a
 * reply list, a do-not-disturb switch with its labels, two background views and a nested title
 * bar. inflate builds the tree from the layout resource, then bind resolves eleven children by id
 * in a fixed order. The private constructor only stores what bind found. Callers then work through
 * the public fields. A missing child stops binding with a NullPointerException naming the first
 * absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.component.editText.InputInfoEditText;

public final class FragmentWorkStatusNewOrUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputInfoEditText etWorkStatusTitle;

  @NonNull
  public final W6sIconicImageView ivIconWorkStatus;

  @NonNull
  public final W6sIconicImageView ivWorkStatusRandom;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final WorkplusSwitchCompat swMessageNotificationDoNotDisturb;

  @NonNull
  public final TextView tvAutoReplyLabel;

  @NonNull
  public final MediumBoldTextView tvMessageNotificationDoNotDisturb;

  @NonNull
  public final TextView tvMessageNotificationLabel;

  /**
   * This field and the next are typed as plain View, so callers get only the View API from them
   * unless they cast.
   */
  @NonNull
  public final View vBgAreaWorkStatusIcon;

  @NonNull
  public final View vBgMessageNotificationDoNotDisturb;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Several parameters share a type: two W6sIconicImageView, two TextView and two View. Passing
   * them in the wrong order would still compile but would put views in the wrong fields.
   */
  private FragmentWorkStatusNewOrUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputInfoEditText etWorkStatusTitle, @NonNull W6sIconicImageView ivIconWorkStatus,
      @NonNull W6sIconicImageView ivWorkStatusRandom, @NonNull RecyclerView rvReply,
      @NonNull WorkplusSwitchCompat swMessageNotificationDoNotDisturb,
      @NonNull TextView tvAutoReplyLabel,
      @NonNull MediumBoldTextView tvMessageNotificationDoNotDisturb,
      @NonNull TextView tvMessageNotificationLabel, @NonNull View vBgAreaWorkStatusIcon,
      @NonNull View vBgMessageNotificationDoNotDisturb, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.etWorkStatusTitle = etWorkStatusTitle;
    this.ivIconWorkStatus = ivIconWorkStatus;
    this.ivWorkStatusRandom = ivWorkStatusRandom;
    this.rvReply = rvReply;
    this.swMessageNotificationDoNotDisturb = swMessageNotificationDoNotDisturb;
    this.tvAutoReplyLabel = tvAutoReplyLabel;
    this.tvMessageNotificationDoNotDisturb = tvMessageNotificationDoNotDisturb;
    this.tvMessageNotificationLabel = tvMessageNotificationLabel;
    this.vBgAreaWorkStatusIcon = vBgAreaWorkStatusIcon;
    this.vBgMessageNotificationDoNotDisturb = vBgMessageNotificationDoNotDisturb;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkStatusNewOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_work_status_new_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkStatusNewOrUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the eleven lookups sets id first and breaks on null, so the throw below always
    // reports the exact id whose lookup failed, and later ids are never tried.
    missingId: {
      id = R.id.et_work_status_title;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with this id but a different class throws ClassCastException here, not a
      // NullPointerException.
      InputInfoEditText etWorkStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (etWorkStatusTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon_work_status;
      W6sIconicImageView ivIconWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWorkStatus == null) {
        break missingId;
      }

      id = R.id.iv_work_status_random;
      W6sIconicImageView ivWorkStatusRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkStatusRandom == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.sw_message_notification_do_not_disturb;
      // The switch is typed as the project's own switch class, so a plain switch placed under this
      // id in the layout would fail at this assignment.
      WorkplusSwitchCompat swMessageNotificationDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (swMessageNotificationDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_label;
      TextView tvAutoReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReplyLabel == null) {
        break missingId;
      }

      id = R.id.tv_message_notification_do_not_disturb;
      MediumBoldTextView tvMessageNotificationDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotificationDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_message_notification_label;
      TextView tvMessageNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNotificationLabel == null) {
        break missingId;
      }

      id = R.id.v_bg_area_work_status_icon;
      View vBgAreaWorkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBgAreaWorkStatusIcon == null) {
        break missingId;
      }

      id = R.id.v_bg_message_notification_do_not_disturb;
      View vBgMessageNotificationDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (vBgMessageNotificationDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar's inner views are resolved by its own binding class rather than by lookups
      // in this method.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // Arguments must stay aligned with the constructor's parameter order, as noted there; the
      // root is cast to ConstraintLayout, so a root of any other type throws ClassCastException.
      return new FragmentWorkStatusNewOrUpdateBinding((ConstraintLayout) rootView,
          etWorkStatusTitle, ivIconWorkStatus, ivWorkStatusRandom, rvReply,
          swMessageNotificationDoNotDisturb, tvAutoReplyLabel, tvMessageNotificationDoNotDisturb,
          tvMessageNotificationLabel, vBgAreaWorkStatusIcon, vBgMessageNotificationDoNotDisturb,
          binding_vTitleBar);
    }
    // Example: if rv_reply is absent, the fourth lookup breaks with id still set to R.id.rv_reply,
    // so the message ends with that resource's full name. The switch and all later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
