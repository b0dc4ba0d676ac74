/*
 * Gives typed access to the icon and name views of a home bot list item. inflate builds the layout
 * from the item_home_bot_list layout and passes the new root to bind. bind finds the two children
 * by id and fails with the missing id's name if either is absent. The root must be a LinearLayout,
 * since bind casts it.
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

public final class ItemHomeBotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final TextView tvBotName;

  private ItemHomeBotListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBot,
      @NonNull TextView tvBotName) {
    this.rootView = rootView;
    this.ivBot = ivBot;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ItemHomeBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without adding the view, so the
    // view is added below only when the caller asks.
    View root = inflater.inflate(R.layout.item_home_bot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout missing either view fails at once, not
    // later on first use.
    return bind(root);
  }

  @NonNull
  public static ItemHomeBotListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_bot is absent the block breaks with id still set to it, so the error names iv_bot
      // even when tv_bot_name is missing too.
      id = R.id.iv_bot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      return new ItemHomeBotListBinding((LinearLayout) rootView, ivBot, tvBotName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
