/*
 * Wraps the item_bot_list_not_added layout, a LinearLayout root with two images, an inner
 * LinearLayout, a text view and a MediumBoldTextView, in an object with one final field per view.
 * Callers get an instance from inflate, which builds the tree and delegates, or from bind on a
 * tree they already hold. bind resolves every child in turn and throws at the first absent id, so
 * a returned binding never holds a null view.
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

public final class ItemBotListNotAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddBot;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final LinearLayout llAddBot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemBotListNotAddedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddBot,
      @NonNull ImageView ivBot, @NonNull LinearLayout llAddBot, @NonNull TextView tvDesc,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddBot = ivAddBot;
    this.ivBot = ivBot;
    this.llAddBot = llAddBot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotListNotAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes bind receive the item layout itself;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bot_list_not_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotListNotAddedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      id = R.id.iv_add_bot;
      ImageView ivAddBot = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBot == null) {
        break missingId;
      }

      id = R.id.iv_bot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.ll_add_bot;
      // The lookup order decides which id is reported when several are missing: if ll_add_bot and
      // tv_title are both absent, the block stops at ll_add_bot and never checks tv_title.
      LinearLayout llAddBot = ViewBindings.findChildViewById(rootView, id);
      if (llAddBot == null) {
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

      return new ItemBotListNotAddedBinding((LinearLayout) rootView, ivAddBot, ivBot, llAddBot,
          tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
