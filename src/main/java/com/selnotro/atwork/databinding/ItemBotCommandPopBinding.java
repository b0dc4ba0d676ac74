/*
 * Wraps the item_bot_command_pop layout, a LinearLayout root with two text views, in an object
 * whose fields point straight at those views. inflate builds the view tree and passes it to bind,
 * and bind can also take a tree built elsewhere. bind finds both text views once, so callers use
 * the fields without searching again.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemBotCommandPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBotDesc;

  @NonNull
  public final TextView tvBotName;

  private ItemBotCommandPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBotDesc,
      @NonNull TextView tvBotName) {
    this.rootView = rootView;
    this.tvBotDesc = tvBotDesc;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotCommandPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes root the item layout
    // rather than the parent, which is the tree bind expects; when attachToParent is true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_bot_command_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotCommandPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      id = R.id.tv_bot_desc;
      TextView tvBotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDesc == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      return new ItemBotCommandPopBinding((LinearLayout) rootView, tvBotDesc, tvBotName);
    }
    // Reached only through a break, so id names the first view not found; with tv_bot_desc present
    // and tv_bot_name absent, the message names tv_bot_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
