/*
 * Binds a RelativeLayout-rooted layout with a TextView, an ImageView, a MediumBoldTextView and a
 * LinearLayout. inflate creates the tree from the layout resource and passes it to bind. bind
 * finds the four children by id in a fixed order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ItemMultipartShareLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favoriteLocationAddr;

  @NonNull
  public final ImageView favoriteLocationImg;

  @NonNull
  public final MediumBoldTextView favoriteLocationTitle;

  @NonNull
  public final LinearLayout shareLocLayout;

  private ItemMultipartShareLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favoriteLocationAddr, @NonNull ImageView favoriteLocationImg,
      @NonNull MediumBoldTextView favoriteLocationTitle, @NonNull LinearLayout shareLocLayout) {
    this.rootView = rootView;
    this.favoriteLocationAddr = favoriteLocationAddr;
    this.favoriteLocationImg = favoriteLocationImg;
    this.favoriteLocationTitle = favoriteLocationTitle;
    this.shareLocLayout = shareLocLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout parameters. The addView
    // that follows attaches the root when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.item_multipart_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartShareLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below, so leaving the block
    // without returning always means id holds the missing view's id.
    missingId: {
      id = R.id.favorite_location_addr;
      TextView favoriteLocationAddr = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationAddr == null) {
        break missingId;
      }

      id = R.id.favorite_location_img;
      ImageView favoriteLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationImg == null) {
        break missingId;
      }

      id = R.id.favorite_location_title;
      MediumBoldTextView favoriteLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationTitle == null) {
        break missingId;
      }

      id = R.id.share_loc_layout;
      LinearLayout shareLocLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLocLayout == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than before the lookups.
      return new ItemMultipartShareLocationBinding((RelativeLayout) rootView, favoriteLocationAddr,
          favoriteLocationImg, favoriteLocationTitle, shareLocLayout);
    }
    // For example, if share_loc_layout is absent but the other three exist, id was last set to
    // R.id.share_loc_layout, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
