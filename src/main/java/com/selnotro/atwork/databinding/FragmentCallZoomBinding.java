/*
 * Binds a view tree whose root is a RelativeLayout into an object with fifteen typed, non-null
 * child references: one FrameLayout, three ImageViews, three LinearLayouts, three RelativeLayouts
 * and five TextViews. bind resolves the children by ID in the same order as the fields and stops
 * at the first one missing, throwing with its resource name. When all are found, it casts the root
 * and passes everything to the private constructor. No nested binding is involved, so every field
 * is the view itself.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

/**
 * All fields are final and set only in the private constructor, so a bound instance never changes
 * which views it points to.
 */
public final class FragmentCallZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flControlArea;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHangupCall;

  @NonNull
  public final ImageView ivPickupCall;

  @NonNull
  public final LinearLayout llAvatarArea;

  @NonNull
  public final LinearLayout llStatusCallingTipArea;

  /**
   * Typed as LinearLayout, unlike the RelativeLayout fields rlHangupCall, rlNoAnswer and
   * rlPickupCall. A view of another class under this ID fails the cast in bind.
   */
  @NonNull
  public final LinearLayout rlCallInitControlArea;

  @NonNull
  public final RelativeLayout rlHangupCall;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  @NonNull
  public final RelativeLayout rlPickupCall;

  @NonNull
  public final TextView tvCallingStatusTip;

  @NonNull
  public final TextView tvHangupCall;

  @NonNull
  public final TextView tvPreCallTip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWarnTipVoice;

  /**
   * Stores each reference as given, with no checks of its own; bind has already ruled out null for
   * every argument before calling.
   */
  private FragmentCallZoomBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flControlArea,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivHangupCall, @NonNull ImageView ivPickupCall,
      @NonNull LinearLayout llAvatarArea, @NonNull LinearLayout llStatusCallingTipArea,
      @NonNull LinearLayout rlCallInitControlArea, @NonNull RelativeLayout rlHangupCall,
      @NonNull RelativeLayout rlNoAnswer, @NonNull RelativeLayout rlPickupCall,
      @NonNull TextView tvCallingStatusTip, @NonNull TextView tvHangupCall,
      @NonNull TextView tvPreCallTip, @NonNull TextView tvUserName,
      @NonNull TextView tvWarnTipVoice) {
    this.rootView = rootView;
    this.flControlArea = flControlArea;
    this.ivAvatar = ivAvatar;
    this.ivHangupCall = ivHangupCall;
    this.ivPickupCall = ivPickupCall;
    this.llAvatarArea = llAvatarArea;
    this.llStatusCallingTipArea = llStatusCallingTipArea;
    this.rlCallInitControlArea = rlCallInitControlArea;
    this.rlHangupCall = rlHangupCall;
    this.rlNoAnswer = rlNoAnswer;
    this.rlPickupCall = rlPickupCall;
    this.tvCallingStatusTip = tvCallingStatusTip;
    this.tvHangupCall = tvHangupCall;
    this.tvPreCallTip = tvPreCallTip;
    this.tvUserName = tvUserName;
    this.tvWarnTipVoice = tvWarnTipVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallZoomBinding bind(@NonNull View view) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the ID
    // just tried, so only the first missing view in this order is reported. For example, with
    // flControlArea present but ivAvatar and tvUserName both missing, the message names ivAvatar,
    // because tvUserName is never searched.
    missingId: {
      id = R.id.flControlArea;
      // Returns null when no descendant of view carries this ID. A found view of the wrong class
      // throws ClassCastException at this assignment instead.
      FrameLayout flControlArea = ViewBindings.findChildViewById(view, id);
      if (flControlArea == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHangupCall;
      ImageView ivHangupCall = ViewBindings.findChildViewById(view, id);
      if (ivHangupCall == null) {
        break missingId;
      }

      id = R.id.ivPickupCall;
      ImageView ivPickupCall = ViewBindings.findChildViewById(view, id);
      if (ivPickupCall == null) {
        break missingId;
      }

      id = R.id.llAvatarArea;
      LinearLayout llAvatarArea = ViewBindings.findChildViewById(view, id);
      if (llAvatarArea == null) {
        break missingId;
      }

      id = R.id.llStatusCallingTipArea;
      LinearLayout llStatusCallingTipArea = ViewBindings.findChildViewById(view, id);
      if (llStatusCallingTipArea == null) {
        break missingId;
      }

      id = R.id.rlCallInitControlArea;
      LinearLayout rlCallInitControlArea = ViewBindings.findChildViewById(view, id);
      if (rlCallInitControlArea == null) {
        break missingId;
      }

      id = R.id.rlHangupCall;
      RelativeLayout rlHangupCall = ViewBindings.findChildViewById(view, id);
      if (rlHangupCall == null) {
        break missingId;
      }

      id = R.id.rlNoAnswer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(view, id);
      if (rlNoAnswer == null) {
        break missingId;
      }

      id = R.id.rlPickupCall;
      RelativeLayout rlPickupCall = ViewBindings.findChildViewById(view, id);
      if (rlPickupCall == null) {
        break missingId;
      }

      id = R.id.tvCallingStatusTip;
      TextView tvCallingStatusTip = ViewBindings.findChildViewById(view, id);
      if (tvCallingStatusTip == null) {
        break missingId;
      }

      id = R.id.tvHangupCall;
      TextView tvHangupCall = ViewBindings.findChildViewById(view, id);
      if (tvHangupCall == null) {
        break missingId;
      }

      id = R.id.tvPreCallTip;
      TextView tvPreCallTip = ViewBindings.findChildViewById(view, id);
      if (tvPreCallTip == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(view, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last required child; once it passes, the root cast below is the only remaining
      // way bind can fail.
      id = R.id.tvWarnTipVoice;
      TextView tvWarnTipVoice = ViewBindings.findChildViewById(view, id);
      if (tvWarnTipVoice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every child exists.
      return new FragmentCallZoomBinding((RelativeLayout) view, flControlArea, ivAvatar,
          ivHangupCall, ivPickupCall, llAvatarArea, llStatusCallingTipArea, rlCallInitControlArea,
          rlHangupCall, rlNoAnswer, rlPickupCall, tvCallingStatusTip, tvHangupCall, tvPreCallTip,
          tvUserName, tvWarnTipVoice);
    }
    // Converts the numeric ID into its full package:type/entry resource name, for example one
    // ending in id/tvUserName, so the message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
