/*
 * Holds typed references to the views of the fragment_new_bing_v2 layout so callers can reach them
 * without repeated lookups. A caller either uses inflate, which builds the view tree from that
 * layout and passes it to bind, or calls bind on a tree that already exists. bind looks up each
 * required child ID in a fixed order. Only when every one is found does it call the private
 * constructor, which stores the references in public final fields; the root stays private behind
 * getRoot. If any ID is missing, no instance is created and a NullPointerException naming the
 * resource is thrown instead.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.modules.bing.component.BingNewVoiceRecordView;

/**
 * Each field is assigned once in the constructor. Because bind checks every lookup for null before
 * constructing, none of them is null in an instance.
 */
public final class FragmentNewBingV2Binding implements ViewBinding {
  /**
   * The top-level view of the layout, cast to RelativeLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddLink;

  @NonNull
  public final EditText etAddLink;

  @NonNull
  public final EditText etNewBingContent;

  @NonNull
  public final BingNewVoiceRecordView ivAddVoice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBingInternalIcon;

  @NonNull
  public final ImageView ivBingSmsIcon;

  @NonNull
  public final ImageView ivBingTelIcon;

  @NonNull
  public final ImageView ivCloseAddLink;

  @NonNull
  public final ImageView ivContentIcon;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final WorkplusSwitchCompat notifyAgainSwitcher;

  /**
   * Declared with the fully qualified com.selnotro.atwork.component.WorkplusSwitchCompat, a
   * different class from the imported WorkplusSwitchCompat used by notifyAgainSwitcher. The layout
   * must use the matching class for each ID, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final com.selnotro.atwork.component.WorkplusSwitchCompat sendToImSwitcher;

  @NonNull
  public final TextView textSendBy;

  @NonNull
  public final TextView tvAddAttachment;

  @NonNull
  public final TextView tvAddLink;

  @NonNull
  public final TextView tvAddLinkLabel;

  @NonNull
  public final TextView tvAddVoice;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvRemindAgain;

  /**
   * Looked up under R.id.tv_remind_tip rather than a camel-case ID like its neighbours. Renaming
   * this field does not change the ID, and a missing-view error for it names tv_remind_tip.
   */
  @NonNull
  public final TextView tvRemindTip;

  @NonNull
  public final TextView tvSendInternal;

  @NonNull
  public final TextView tvSendOnTime;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final TextView tvSendToImLabel;

  @NonNull
  public final TextView tvTelNotify;

  @NonNull
  public final View vAddLinkDiver;

  @NonNull
  public final RelativeLayout vAddLinkPop;

  @NonNull
  public final LinearLayout vAdditional;

  @NonNull
  public final LinearLayout vAttachmentLayout;

  @NonNull
  public final ConstraintLayout vBingContent;

  @NonNull
  public final View vDiver;

  @NonNull
  public final LinearLayout vNewBingInternal;

  @NonNull
  public final LinearLayout vNewBingSms;

  @NonNull
  public final LinearLayout vNewBingTel;

  /**
   * A nested binding over the title bar view found under R.id.vNewBingTitle rather than a view
   * itself, so the title bar's children are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding vNewBingTitle;

  @NonNull
  public final LinearLayout vNewBingTypeHeader;

  @NonNull
  public final ConstraintLayout vRemainLayout;

  @NonNull
  public final RelativeLayout vSendBy;

  @NonNull
  public final RelativeLayout vSendOnTime;

  @NonNull
  public final ConstraintLayout vSendTargetView;

  @NonNull
  public final View vSplit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameters follow the field order, and the call in bind must keep it. There is a
   * run of 14 TextView parameters from textSendBy to tvTelNotify, so swapping two of them would
   * still compile while binding the wrong views.
   */
  private FragmentNewBingV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnAddLink,
      @NonNull EditText etAddLink, @NonNull EditText etNewBingContent,
      @NonNull BingNewVoiceRecordView ivAddVoice, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBingInternalIcon, @NonNull ImageView ivBingSmsIcon,
      @NonNull ImageView ivBingTelIcon, @NonNull ImageView ivCloseAddLink,
      @NonNull ImageView ivContentIcon, @NonNull ImageView ivDefaultAvatar,
      @NonNull WorkplusSwitchCompat notifyAgainSwitcher,
      @NonNull com.selnotro.atwork.component.WorkplusSwitchCompat sendToImSwitcher,
      @NonNull TextView textSendBy,
      @NonNull TextView tvAddAttachment, @NonNull TextView tvAddLink,
      @NonNull TextView tvAddLinkLabel, @NonNull TextView tvAddVoice,
      @NonNull TextView tvBottomTip, @NonNull TextView tvRemindAgain,
      @NonNull TextView tvRemindTip, @NonNull TextView tvSendInternal,
      @NonNull TextView tvSendOnTime, @NonNull TextView tvSendSms, @NonNull TextView tvSendTo,
      @NonNull TextView tvSendToImLabel, @NonNull TextView tvTelNotify, @NonNull View vAddLinkDiver,
      @NonNull RelativeLayout vAddLinkPop, @NonNull LinearLayout vAdditional,
      @NonNull LinearLayout vAttachmentLayout, @NonNull ConstraintLayout vBingContent,
      @NonNull View vDiver, @NonNull LinearLayout vNewBingInternal,
      @NonNull LinearLayout vNewBingSms, @NonNull LinearLayout vNewBingTel,
      @NonNull TitleBarCommonBinding vNewBingTitle, @NonNull LinearLayout vNewBingTypeHeader,
      @NonNull ConstraintLayout vRemainLayout, @NonNull RelativeLayout vSendBy,
      @NonNull RelativeLayout vSendOnTime, @NonNull ConstraintLayout vSendTargetView,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnAddLink = btnAddLink;
    this.etAddLink = etAddLink;
    this.etNewBingContent = etNewBingContent;
    this.ivAddVoice = ivAddVoice;
    this.ivArrow = ivArrow;
    this.ivBingInternalIcon = ivBingInternalIcon;
    this.ivBingSmsIcon = ivBingSmsIcon;
    this.ivBingTelIcon = ivBingTelIcon;
    this.ivCloseAddLink = ivCloseAddLink;
    this.ivContentIcon = ivContentIcon;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.notifyAgainSwitcher = notifyAgainSwitcher;
    this.sendToImSwitcher = sendToImSwitcher;
    this.textSendBy = textSendBy;
    this.tvAddAttachment = tvAddAttachment;
    this.tvAddLink = tvAddLink;
    this.tvAddLinkLabel = tvAddLinkLabel;
    this.tvAddVoice = tvAddVoice;
    this.tvBottomTip = tvBottomTip;
    this.tvRemindAgain = tvRemindAgain;
    this.tvRemindTip = tvRemindTip;
    this.tvSendInternal = tvSendInternal;
    this.tvSendOnTime = tvSendOnTime;
    this.tvSendSms = tvSendSms;
    this.tvSendTo = tvSendTo;
    this.tvSendToImLabel = tvSendToImLabel;
    this.tvTelNotify = tvTelNotify;
    this.vAddLinkDiver = vAddLinkDiver;
    this.vAddLinkPop = vAddLinkPop;
    this.vAdditional = vAdditional;
    this.vAttachmentLayout = vAttachmentLayout;
    this.vBingContent = vBingContent;
    this.vDiver = vDiver;
    this.vNewBingInternal = vNewBingInternal;
    this.vNewBingSms = vNewBingSms;
    this.vNewBingTel = vNewBingTel;
    this.vNewBingTitle = vNewBingTitle;
    this.vNewBingTypeHeader = vNewBingTypeHeader;
    this.vRemainLayout = vRemainLayout;
    this.vSendBy = vSendBy;
    this.vSendOnTime = vSendOnTime;
    this.vSendTargetView = vSendTargetView;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind was given, typed as RelativeLayout through the covariant return
    // type.
    return rootView;
  }

  /**
   * Builds the layout's view tree and binds it in one call.
   */
  @NonNull
  public static FragmentNewBingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent, which is what bind needs. A non-null parent still supplies the layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_new_bing_v2, parent, false);
    // Attaching is done here, after inflation. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing ID throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Checks and wraps an existing tree. rootView must be the root of this layout, a RelativeLayout,
   * or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentNewBingV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The labeled block acts as a forward jump: every failed lookup breaks out to the error path
    // below. Normal flow never falls off the end because the block finishes with a return.
    missingId: {
      // Each lookup sets id first, then searches rootView's descendants. Lookups run in field
      // order, so when both btnAddLink and etAddLink are missing, the error names btnAddLink.
      id = R.id.btnAddLink;
      TextView btnAddLink = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLink == null) {
        break missingId;
      }

      id = R.id.etAddLink;
      EditText etAddLink = ViewBindings.findChildViewById(rootView, id);
      if (etAddLink == null) {
        break missingId;
      }

      id = R.id.etNewBingContent;
      EditText etNewBingContent = ViewBindings.findChildViewById(rootView, id);
      if (etNewBingContent == null) {
        break missingId;
      }

      id = R.id.ivAddVoice;
      BingNewVoiceRecordView ivAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVoice == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBingInternalIcon;
      ImageView ivBingInternalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBingInternalIcon == null) {
        break missingId;
      }

      id = R.id.ivBingSmsIcon;
      ImageView ivBingSmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBingSmsIcon == null) {
        break missingId;
      }

      id = R.id.ivBingTelIcon;
      ImageView ivBingTelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBingTelIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseAddLink;
      ImageView ivCloseAddLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddLink == null) {
        break missingId;
      }

      id = R.id.ivContentIcon;
      ImageView ivContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContentIcon == null) {
        break missingId;
      }

      id = R.id.ivDefaultAvatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.notifyAgainSwitcher;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      WorkplusSwitchCompat notifyAgainSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (notifyAgainSwitcher == null) {
        break missingId;
      }

      id = R.id.sendToImSwitcher;
      com.selnotro.atwork.component.WorkplusSwitchCompat sendToImSwitcher =
          ViewBindings.findChildViewById(rootView, id);
      if (sendToImSwitcher == null) {
        break missingId;
      }

      id = R.id.textSendBy;
      TextView textSendBy = ViewBindings.findChildViewById(rootView, id);
      if (textSendBy == null) {
        break missingId;
      }

      id = R.id.tvAddAttachment;
      TextView tvAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAttachment == null) {
        break missingId;
      }

      id = R.id.tvAddLink;
      TextView tvAddLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLink == null) {
        break missingId;
      }

      id = R.id.tvAddLinkLabel;
      TextView tvAddLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLinkLabel == null) {
        break missingId;
      }

      id = R.id.tvAddVoice;
      TextView tvAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoice == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvRemindAgain;
      TextView tvRemindAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindAgain == null) {
        break missingId;
      }

      id = R.id.tv_remind_tip;
      TextView tvRemindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTip == null) {
        break missingId;
      }

      id = R.id.tvSendInternal;
      TextView tvSendInternal = ViewBindings.findChildViewById(rootView, id);
      if (tvSendInternal == null) {
        break missingId;
      }

      id = R.id.tvSendOnTime;
      TextView tvSendOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOnTime == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tvSendToImLabel;
      TextView tvSendToImLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToImLabel == null) {
        break missingId;
      }

      id = R.id.tvTelNotify;
      TextView tvTelNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTelNotify == null) {
        break missingId;
      }

      id = R.id.vAddLinkDiver;
      View vAddLinkDiver = ViewBindings.findChildViewById(rootView, id);
      if (vAddLinkDiver == null) {
        break missingId;
      }

      id = R.id.vAddLinkPop;
      RelativeLayout vAddLinkPop = ViewBindings.findChildViewById(rootView, id);
      if (vAddLinkPop == null) {
        break missingId;
      }

      id = R.id.vAdditional;
      LinearLayout vAdditional = ViewBindings.findChildViewById(rootView, id);
      if (vAdditional == null) {
        break missingId;
      }

      id = R.id.vAttachmentLayout;
      LinearLayout vAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.vBingContent;
      ConstraintLayout vBingContent = ViewBindings.findChildViewById(rootView, id);
      if (vBingContent == null) {
        break missingId;
      }

      id = R.id.vDiver;
      View vDiver = ViewBindings.findChildViewById(rootView, id);
      if (vDiver == null) {
        break missingId;
      }

      id = R.id.vNewBingInternal;
      LinearLayout vNewBingInternal = ViewBindings.findChildViewById(rootView, id);
      if (vNewBingInternal == null) {
        break missingId;
      }

      id = R.id.vNewBingSms;
      LinearLayout vNewBingSms = ViewBindings.findChildViewById(rootView, id);
      if (vNewBingSms == null) {
        break missingId;
      }

      id = R.id.vNewBingTel;
      LinearLayout vNewBingTel = ViewBindings.findChildViewById(rootView, id);
      if (vNewBingTel == null) {
        break missingId;
      }

      id = R.id.vNewBingTitle;
      // Found as a plain View because the typed access to its children comes through
      // TitleBarCommonBinding.
      View vNewBingTitle = ViewBindings.findChildViewById(rootView, id);
      if (vNewBingTitle == null) {
        break missingId;
      }
      // Runs only after the null check passes. If this nested bind throws, the exception leaves
      // this method before the remaining IDs are checked.
      TitleBarCommonBinding binding_vNewBingTitle = TitleBarCommonBinding.bind(vNewBingTitle);

      id = R.id.vNewBingTypeHeader;
      LinearLayout vNewBingTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (vNewBingTypeHeader == null) {
        break missingId;
      }

      id = R.id.vRemainLayout;
      ConstraintLayout vRemainLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRemainLayout == null) {
        break missingId;
      }

      id = R.id.vSendBy;
      RelativeLayout vSendBy = ViewBindings.findChildViewById(rootView, id);
      if (vSendBy == null) {
        break missingId;
      }

      id = R.id.vSendOnTime;
      RelativeLayout vSendOnTime = ViewBindings.findChildViewById(rootView, id);
      if (vSendOnTime == null) {
        break missingId;
      }

      id = R.id.vSendTargetView;
      ConstraintLayout vSendTargetView = ViewBindings.findChildViewById(rootView, id);
      if (vSendTargetView == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list exactly.
      return new FragmentNewBingV2Binding((RelativeLayout) rootView, btnAddLink, etAddLink,
          etNewBingContent, ivAddVoice, ivArrow, ivBingInternalIcon, ivBingSmsIcon, ivBingTelIcon,
          ivCloseAddLink, ivContentIcon, ivDefaultAvatar, notifyAgainSwitcher, sendToImSwitcher,
          textSendBy, tvAddAttachment, tvAddLink, tvAddLinkLabel, tvAddVoice, tvBottomTip,
          tvRemindAgain, tvRemindTip, tvSendInternal, tvSendOnTime, tvSendSms, tvSendTo,
          tvSendToImLabel, tvTelNotify, vAddLinkDiver, vAddLinkPop, vAdditional, vAttachmentLayout,
          vBingContent, vDiver, vNewBingInternal, vNewBingSms, vNewBingTel, binding_vNewBingTitle,
          vNewBingTypeHeader, vRemainLayout, vSendBy, vSendOnTime, vSendTargetView, vSplit);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its full
    // package:type/entry name, so a missing vSplit gives a name ending in id/vSplit. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw number. No partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
