/*
 * Wraps the item_bot_list_select layout, a LinearLayout root with two images and a text view, in
 * an object whose fields point at those views. inflate builds the tree and passes it to bind. bind
 * resolves iv_bot, iv_bot_select and tv_bot_name in that order. A binding is returned only when
 * all three exist; otherwise the first missing id is reported in the exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemBotListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final ImageView ivBotSelect;

  @NonNull
  public final TextView tvBotName;

  private ItemBotListSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBot,
      @NonNull ImageView ivBotSelect, @NonNull TextView tvBotName) {
    this.rootView = rootView;
    this.ivBot = ivBot;
    this.ivBotSelect = ivBotSelect;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the item layout, not the parent, because attaching happens separately through
    // addView; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_bot_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotListSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      id = R.id.iv_bot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      // Each lookup casts to the declared type, so an iv_bot_select that is not an ImageView
      // throws ClassCastException here instead of reaching the missing-view message.
      id = R.id.iv_bot_select;
      ImageView ivBotSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBotSelect == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      return new ItemBotListSelectBinding((LinearLayout) rootView, ivBot, ivBotSelect, tvBotName);
    }
    // Reached only after a break; for example, if iv_bot exists but iv_bot_select does not, id
    // still holds iv_bot_select and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
