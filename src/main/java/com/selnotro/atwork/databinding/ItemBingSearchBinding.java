/*
 * Binds a search result row whose root is a RelativeLayout, holding an icon and two text views.
 * The inflate method creates the view and hands it to bind, which looks up the three children by
 * id and builds the binding only when all exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemBingSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBingIcon;

  @NonNull
  public final TextView tvBingContent;

  @NonNull
  public final TextView tvBingDate;

  private ItemBingSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBingIcon,
      @NonNull TextView tvBingContent, @NonNull TextView tvBingDate) {
    this.rootView = rootView;
    this.ivBingIcon = ivBingIcon;
    this.tvBingContent = tvBingContent;
    this.tvBingDate = tvBingDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the row view itself is returned with the parent's layout params;
   * if attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemBingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bing_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run icon, content, then date, so when several are absent the icon id is reported
   * first.
   */
  @NonNull
  public static ItemBingSearchBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivBingIcon;
      ImageView ivBingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBingIcon == null) {
        break missingId;
      }

      id = R.id.tvBingContent;
      TextView tvBingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBingContent == null) {
        break missingId;
      }

      id = R.id.tvBingDate;
      TextView tvBingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBingDate == null) {
        break missingId;
      }

      return new ItemBingSearchBinding((RelativeLayout) rootView, ivBingIcon, tvBingContent,
          tvBingDate);
    }
    // Reached only through a break; getResourceName turns the failed id into a name such as
    // package:id/tvBingDate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
