/*
 * Wraps the item_bot_list_added layout, a LinearLayout root holding an image, two inner
 * LinearLayouts, a text view and a MediumBoldTextView, in an object with one final field per view.
 * inflate builds the tree and hands it to bind. bind looks up the five children in a fixed order.
 * It either returns a binding holding all of them or throws at the first one it cannot find, so a
 * binding never exists with a view left unset.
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
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemBotListAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llRemoveBot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemBotListAddedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBot,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llRemoveBot, @NonNull TextView tvDesc,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBot = ivBot;
    this.llMain = llMain;
    this.llRemoveBot = llRemoveBot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotListAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root equal to the item layout, not the
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bot_list_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotListAddedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      id = R.id.iv_bot;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. The result is cast to the field's type, so a view with this id but of another
      // class throws ClassCastException rather than being reported as missing.
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_remove_bot;
      LinearLayout llRemoveBot = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveBot == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ItemBotListAddedBinding((LinearLayout) rootView, ivBot, llMain, llRemoveBot,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
