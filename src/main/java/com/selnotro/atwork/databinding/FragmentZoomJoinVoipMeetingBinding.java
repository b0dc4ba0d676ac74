/*
 * Binds a meeting-join form whose root is a LinearLayout, giving typed fields for its button, two
 * input fields, two switches, their labels and a title bar. The static bind method resolves every
 * required child by id in a fixed order, and the private constructor stores them, so an instance
 * exists only when all were found. The title bar is not stored as a plain view: bind wraps the
 * found view in its own TitleBarCommonBinding, so the title bar's children are reached through
 * that nested object. A missing child ends bind with a NullPointerException naming the first
 * absent id.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.editText.InputInfoEditText;

public final class FragmentZoomJoinVoipMeetingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view, so a root of another type fails
   * with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btJoinMeeting;

  @NonNull
  public final InputInfoEditText etDisplayName;

  @NonNull
  public final InputInfoEditText etMeetingNumber;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlMeetingNumber;

  @NonNull
  public final WorkplusSwitchCompat swAutoConnectAudio;

  @NonNull
  public final WorkplusSwitchCompat swOpenCamera;

  @NonNull
  public final MediumBoldTextView tvAutoConnectAudioLabel;

  @NonNull
  public final MediumBoldTextView tvInputDisplayNameLabel;

  @NonNull
  public final MediumBoldTextView tvInputMeetingNumberLabel;

  @NonNull
  public final TextView tvJoinMeetingConfig;

  @NonNull
  public final MediumBoldTextView tvOpenCameraLabel;

  /**
   * A nested binding rather than a view: its children are reached through this object, and its own
   * root is the view bind found under v_title_bar_common.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentZoomJoinVoipMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btJoinMeeting, @NonNull InputInfoEditText etDisplayName,
      @NonNull InputInfoEditText etMeetingNumber, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlMeetingNumber, @NonNull WorkplusSwitchCompat swAutoConnectAudio,
      @NonNull WorkplusSwitchCompat swOpenCamera,
      @NonNull MediumBoldTextView tvAutoConnectAudioLabel,
      @NonNull MediumBoldTextView tvInputDisplayNameLabel,
      @NonNull MediumBoldTextView tvInputMeetingNumberLabel, @NonNull TextView tvJoinMeetingConfig,
      @NonNull MediumBoldTextView tvOpenCameraLabel, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.btJoinMeeting = btJoinMeeting;
    this.etDisplayName = etDisplayName;
    this.etMeetingNumber = etMeetingNumber;
    this.ivArrow = ivArrow;
    this.rlMeetingNumber = rlMeetingNumber;
    this.swAutoConnectAudio = swAutoConnectAudio;
    this.swOpenCamera = swOpenCamera;
    this.tvAutoConnectAudioLabel = tvAutoConnectAudioLabel;
    this.tvInputDisplayNameLabel = tvInputDisplayNameLabel;
    this.tvInputMeetingNumberLabel = tvInputMeetingNumberLabel;
    this.tvJoinMeetingConfig = tvJoinMeetingConfig;
    this.tvOpenCameraLabel = tvOpenCameraLabel;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so on failure id names that view; the order decides
   * which id is reported when several are missing, for example btJoinMeeting before etDisplayName.
   */
  @NonNull
  public static FragmentZoomJoinVoipMeetingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Breaking out of this block jumps over the return to the error code below, keeping the last
    // assigned id.
    missingId: {
      id = R.id.btJoinMeeting;
      Button btJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btJoinMeeting == null) {
        break missingId;
      }

      id = R.id.etDisplayName;
      InputInfoEditText etDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etDisplayName == null) {
        break missingId;
      }

      id = R.id.etMeetingNumber;
      InputInfoEditText etMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingNumber == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlMeetingNumber;
      RelativeLayout rlMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingNumber == null) {
        break missingId;
      }

      id = R.id.swAutoConnectAudio;
      WorkplusSwitchCompat swAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (swAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.swOpenCamera;
      WorkplusSwitchCompat swOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (swOpenCamera == null) {
        break missingId;
      }

      id = R.id.tvAutoConnectAudioLabel;
      MediumBoldTextView tvAutoConnectAudioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoConnectAudioLabel == null) {
        break missingId;
      }

      id = R.id.tvInputDisplayNameLabel;
      MediumBoldTextView tvInputDisplayNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDisplayNameLabel == null) {
        break missingId;
      }

      id = R.id.tvInputMeetingNumberLabel;
      MediumBoldTextView tvInputMeetingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMeetingNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvJoinMeetingConfig;
      TextView tvJoinMeetingConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeetingConfig == null) {
        break missingId;
      }

      id = R.id.tvOpenCameraLabel;
      MediumBoldTextView tvOpenCameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCameraLabel == null) {
        break missingId;
      }

      // The field name vTitleBarCommon comes from this id; the nested binding is built only after
      // the null check, so bind is never handed a missing view.
      id = R.id.v_title_bar_common;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Binding the found view here means the outer binding holds a nested binding object rather
      // than a raw View, so callers need no second bind call.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      return new FragmentZoomJoinVoipMeetingBinding((LinearLayout) rootView, btJoinMeeting,
          etDisplayName, etMeetingNumber, ivArrow, rlMeetingNumber, swAutoConnectAudio, swOpenCamera,
          tvAutoConnectAudioLabel, tvInputDisplayNameLabel, tvInputMeetingNumberLabel,
          tvJoinMeetingConfig, tvOpenCameraLabel, binding_vTitleBarCommon);
    }
    // Only reached through a break; getResourceName gives the full resource name, of the form
    // package:id/name, for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
