/*
 * Binds a RelativeLayout that shows a date text, a source text and a tag icon. There is no
 * inflate, so callers pass an inflated root to bind. bind finds the three children by id and
 * returns them in one object, or throws on the first one missing.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewFavoriteSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favoriteDate;

  @NonNull
  public final TextView favoriteSrouce;

  @NonNull
  public final ImageView favoriteTagIcon;

  private ViewFavoriteSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favoriteDate, @NonNull TextView favoriteSrouce,
      @NonNull ImageView favoriteTagIcon) {
    this.rootView = rootView;
    this.favoriteDate = favoriteDate;
    this.favoriteSrouce = favoriteSrouce;
    this.favoriteTagIcon = favoriteTagIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteSourceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, source, then icon. On a break, id holds the last id tried; if only
    // favorite_tag_icon is absent, the message names favorite_tag_icon.
    missingId: {
      id = R.id.favorite_date;
      TextView favoriteDate = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDate == null) {
        break missingId;
      }

      id = R.id.favorite_srouce;
      TextView favoriteSrouce = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSrouce == null) {
        break missingId;
      }

      id = R.id.favorite_tag_icon;
      ImageView favoriteTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTagIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other type throws ClassCastException.
      return new ViewFavoriteSourceBinding((RelativeLayout) rootView, favoriteDate, favoriteSrouce,
          favoriteTagIcon);
    }
    // The raw id is turned into its resource name so the exception shows which child the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
