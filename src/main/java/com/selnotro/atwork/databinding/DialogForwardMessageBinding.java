/*
 * Holds typed references to the sixteen identified views of the forward-message dialog layout
 * under a RelativeLayout root: two RecyclerViews, an EmojiconEditText, image and text views, and
 * several container layouts. The one-argument inflate forwards to the three-argument form with no
 * parent and no attach. That form inflates the layout, optionally adds it to the parent and calls
 * bind. bind resolves the children in a fixed order and throws at the first absent one, naming its
 * resource, so any binding it returns has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.rockerhieu.emojicon.EmojiconEditText;

public final class DialogForwardMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View diver;

  @NonNull
  public final EmojiconEditText etAdditionMsg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMsgPreviewView;

  @NonNull
  public final RelativeLayout rlAvatarListView;

  @NonNull
  public final RelativeLayout rlButtonView;

  /**
   * Unlike the other rl fields, this one is a RecyclerView. The assignment in bind casts the found
   * view to RecyclerView, so the layout element under this ID must be one.
   */
  @NonNull
  public final RecyclerView rlContacts;

  @NonNull
  public final RelativeLayout rlHeaderView;

  /**
   * This field is filled from the ID rl_main, so the field name and the layout ID differ in form.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvSelectContacts;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvSend;

  /**
   * bind casts the view found under this ID to MediumBoldTextView, so the layout must use that
   * class there, or a ClassCastException results.
   */
  @NonNull
  public final MediumBoldTextView tvSendTo;

  @NonNull
  public final View vSplit;

  private DialogForwardMessageBinding(@NonNull RelativeLayout rootView, @NonNull View diver,
      @NonNull EmojiconEditText etAdditionMsg, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull LinearLayout llMsgPreviewView,
      @NonNull RelativeLayout rlAvatarListView, @NonNull RelativeLayout rlButtonView,
      @NonNull RecyclerView rlContacts, @NonNull RelativeLayout rlHeaderView,
      @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvSelectContacts,
      @NonNull TextView tvCancel, @NonNull TextView tvContactName, @NonNull TextView tvSend,
      @NonNull MediumBoldTextView tvSendTo, @NonNull View vSplit) {
    this.rootView = rootView;
    this.diver = diver;
    this.etAdditionMsg = etAdditionMsg;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llMsgPreviewView = llMsgPreviewView;
    this.rlAvatarListView = rlAvatarListView;
    this.rlButtonView = rlButtonView;
    this.rlContacts = rlContacts;
    this.rlHeaderView = rlHeaderView;
    this.rlMain = rlMain;
    this.rvSelectContacts = rvSelectContacts;
    this.tvCancel = tvCancel;
    this.tvContactName = tvContactName;
    this.tvSend = tvSend;
    this.tvSendTo = tvSendTo;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent. With a null root, the inflater ignores the
   * layout-parameter attributes on the root element, and the view is never attached.
   */
  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout parameters. Attaching separately keeps the
    // return value as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_forward_message, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but a true attachToParent with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves id holding the ID that
    // failed. For example, if tvSend is absent, thirteen lookups succeed first and the message
    // names the tvSend resource.
    missingId: {
      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.etAdditionMsg;
      EmojiconEditText etAdditionMsg = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionMsg == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMsgPreviewView;
      LinearLayout llMsgPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (llMsgPreviewView == null) {
        break missingId;
      }

      id = R.id.rlAvatarListView;
      RelativeLayout rlAvatarListView = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarListView == null) {
        break missingId;
      }

      id = R.id.rlButtonView;
      RelativeLayout rlButtonView = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonView == null) {
        break missingId;
      }

      id = R.id.rlContacts;
      RecyclerView rlContacts = ViewBindings.findChildViewById(rootView, id);
      if (rlContacts == null) {
        break missingId;
      }

      id = R.id.rlHeaderView;
      RelativeLayout rlHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderView == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvSelectContacts;
      RecyclerView rvSelectContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContacts == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      MediumBoldTextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Arguments must stay in
      // the constructor's parameter order: many share a type such as RelativeLayout or TextView,
      // so a swapped pair would still compile and silently bind the wrong views.
      return new DialogForwardMessageBinding((RelativeLayout) rootView, diver, etAdditionMsg,
          ivArrow, ivBack, llMsgPreviewView, rlAvatarListView, rlButtonView, rlContacts,
          rlHeaderView, rlMain, rvSelectContacts, tvCancel, tvContactName, tvSend, tvSendTo,
          vSplit);
    }
    // Resources.getResourceName returns the ID in package:type/entry form, which makes the message
    // identify the exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
