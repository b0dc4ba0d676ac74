/*
 * Holds typed references to the five named views of the chat-info bot layout, found once by ID so
 * callers can use them without their own lookups. inflate adds the layout's views straight into
 * the given parent and then calls bind on that same parent, so the parent becomes the root. bind
 * checks each required ID in turn and fails with the resource name of the first one it cannot
 * find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ComponentChatInfoBotBinding implements ViewBinding {
  /**
   * The view the lookups were made under; when created through inflate this is the parent passed
   * in, not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final LinearLayout llBotContainer;

  @NonNull
  public final RecyclerView rvBot;

  @NonNull
  public final TextView tvBotNum;

  @NonNull
  public final TextView tvTitle;

  private ComponentChatInfoBotBinding(@NonNull View rootView, @NonNull ImageView ivNameArrow,
      @NonNull LinearLayout llBotContainer, @NonNull RecyclerView rvBot,
      @NonNull TextView tvBotNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNameArrow = ivNameArrow;
    this.llBotContainer = llBotContainer;
    this.rvBot = rvBot;
    this.tvBotNum = tvBotNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentChatInfoBotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check stops a null parent despite the annotation, since there would be no
    // container to add the views to and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so no
    // separate root view is kept; each call adds another set of views to the same parent.
    inflater.inflate(R.layout.component_chat_info_bot, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentChatInfoBotBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently tried, so after a break it names the missing view; for
    // example, if the arrow image is found but ll_bot_container is not, the message uses that
    // container's resource name.
    missingId: {
      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.ll_bot_container;
      LinearLayout llBotContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBotContainer == null) {
        break missingId;
      }

      id = R.id.rv_bot;
      RecyclerView rvBot = ViewBindings.findChildViewById(rootView, id);
      if (rvBot == null) {
        break missingId;
      }

      id = R.id.tv_bot_num;
      TextView tvBotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBotNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ComponentChatInfoBotBinding(rootView, ivNameArrow, llBotContainer, rvBot, tvBotNum,
          tvTitle);
    }
    // getResourceName gives the name in package:type/entry form and throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
