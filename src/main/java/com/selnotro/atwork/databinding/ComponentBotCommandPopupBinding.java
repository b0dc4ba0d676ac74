/*
 * Holds direct references to the views of the component_bot_command_popup layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands its root to bind, which resolves each
 * required child by id in a fixed order. bind stops at the first missing view and throws an
 * exception naming it; otherwise it passes all references to the private constructor.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentBotCommandPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final LinearLayout llBotSelected;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvBot;

  @NonNull
  public final RecyclerView rvCommandList;

  @NonNull
  public final TextView tvBotName;

  @NonNull
  public final TextView tvTitle;

  private ComponentBotCommandPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack, @NonNull ImageView ivBot,
      @NonNull LinearLayout llBotSelected, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rvBot, @NonNull RecyclerView rvCommandList,
      @NonNull TextView tvBotName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivBot = ivBot;
    this.llBotSelected = llBotSelected;
    this.llTop = llTop;
    this.rvBot = rvBot;
    this.rvCommandList = rvCommandList;
    this.tvBotName = tvBotName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBotCommandPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, while parent still
    // supplies the layout params; attachment, when asked for, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.component_bot_command_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBotCommandPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById covers only the children of the root;
      // a root of another type throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      // Each lookup first records its id in id, so a break leaves the failing id for the error
      // message after the block.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.ll_bot_selected;
      LinearLayout llBotSelected = ViewBindings.findChildViewById(rootView, id);
      if (llBotSelected == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rvBot;
      // bind sets no adapter or layout manager on either RecyclerView; it only stores the
      // references.
      RecyclerView rvBot = ViewBindings.findChildViewById(rootView, id);
      if (rvBot == null) {
        break missingId;
      }

      id = R.id.rv_command_list;
      RecyclerView rvCommandList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommandList == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and clRoot go in as the same instance.
      return new ComponentBotCommandPopupBinding((ConstraintLayout) rootView, clRoot, ivBack, ivBot,
          llBotSelected, llTop, rvBot, rvCommandList, tvBotName, tvTitle);
    }
    // getResourceName turns the id into a name like package:id/iv_bot; with iv_back present and
    // iv_bot missing, the lookups stop at iv_bot and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
