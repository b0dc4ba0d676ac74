/*
 * Wraps an inflated detail layout whose root is a RelativeLayout and exposes its fifteen child
 * views as typed, non-null fields, so callers skip repeated findViewById calls. The static bind
 * method is the only way to get an instance. It looks up each child by resource id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. Callers inflate the layout first, pass its root view to bind, then read the fields and
 * getRoot from the result.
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
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.scrollView.MaxHeightScrollView;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class FragmentWorkbenchAdminBannerCardBannerDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the public way to reach it, and it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBannerImg;

  /**
   * Not a separate child: bind fills this by casting the root itself, so rlRoot and getRoot()
   * refer to the same view in every instance.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaxHeightScrollView swMainAll;

  @NonNull
  public final WorkplusSwitchCompat swPutaway;

  @NonNull
  public final MediumBoldTextView tvBannerBannerLabel;

  @NonNull
  public final MediumBoldTextView tvBannerLink;

  @NonNull
  public final MediumBoldTextView tvBannerLinkLabel;

  @NonNull
  public final MediumBoldTextView tvBannerName;

  @NonNull
  public final MediumBoldTextView tvBannerNameLabel;

  @NonNull
  public final MediumBoldTextView tvBannerPutawayLabel;

  @NonNull
  public final MediumBoldTextView tvBannerSort;

  @NonNull
  public final MediumBoldTextView tvBannerSortLabel;

  @NonNull
  public final MediumBoldTextView tvBannerValidDuration;

  @NonNull
  public final MediumBoldTextView tvBannerValidDurationLabel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private so that instances come only from bind, which has already checked every view for null;
   * the constructor only stores them and checks nothing itself.
   */
  private FragmentWorkbenchAdminBannerCardBannerDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBannerImg, @NonNull RelativeLayout rlRoot,
      @NonNull MaxHeightScrollView swMainAll, @NonNull WorkplusSwitchCompat swPutaway,
      @NonNull MediumBoldTextView tvBannerBannerLabel, @NonNull MediumBoldTextView tvBannerLink,
      @NonNull MediumBoldTextView tvBannerLinkLabel, @NonNull MediumBoldTextView tvBannerName,
      @NonNull MediumBoldTextView tvBannerNameLabel,
      @NonNull MediumBoldTextView tvBannerPutawayLabel, @NonNull MediumBoldTextView tvBannerSort,
      @NonNull MediumBoldTextView tvBannerSortLabel,
      @NonNull MediumBoldTextView tvBannerValidDuration,
      @NonNull MediumBoldTextView tvBannerValidDurationLabel, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivBannerImg = ivBannerImg;
    this.rlRoot = rlRoot;
    this.swMainAll = swMainAll;
    this.swPutaway = swPutaway;
    this.tvBannerBannerLabel = tvBannerBannerLabel;
    this.tvBannerLink = tvBannerLink;
    this.tvBannerLinkLabel = tvBannerLinkLabel;
    this.tvBannerName = tvBannerName;
    this.tvBannerNameLabel = tvBannerNameLabel;
    this.tvBannerPutawayLabel = tvBannerPutawayLabel;
    this.tvBannerSort = tvBannerSort;
    this.tvBannerSortLabel = tvBannerSortLabel;
    this.tvBannerValidDuration = tvBannerValidDuration;
    this.tvBannerValidDurationLabel = tvBannerValidDurationLabel;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated layout, because the lookups search only below the view passed
   * in. The root must also be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentWorkbenchAdminBannerCardBannerDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently being tried, so after a break it names exactly
    // the view that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips construction and falls
    // through to the throw. Only a run in which all fifteen lookups succeed reaches the return.
    missingId: {
      id = R.id.ivBannerImg;
      ImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is assigned here, and a wrong root type
      // shows up as ClassCastException, not as the missing-view error. The cast comes after the
      // first lookup, so a missing ivBannerImg is reported before the cast is tried.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Lookups run in this fixed order, so when several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.swMainAll;
      MaxHeightScrollView swMainAll = ViewBindings.findChildViewById(rootView, id);
      if (swMainAll == null) {
        break missingId;
      }

      id = R.id.swPutaway;
      WorkplusSwitchCompat swPutaway = ViewBindings.findChildViewById(rootView, id);
      if (swPutaway == null) {
        break missingId;
      }

      id = R.id.tvBannerBannerLabel;
      MediumBoldTextView tvBannerBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerBannerLabel == null) {
        break missingId;
      }

      id = R.id.tvBannerLink;
      MediumBoldTextView tvBannerLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLink == null) {
        break missingId;
      }

      id = R.id.tvBannerLinkLabel;
      MediumBoldTextView tvBannerLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLinkLabel == null) {
        break missingId;
      }

      id = R.id.tvBannerName;
      MediumBoldTextView tvBannerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerName == null) {
        break missingId;
      }

      id = R.id.tvBannerNameLabel;
      MediumBoldTextView tvBannerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerNameLabel == null) {
        break missingId;
      }

      id = R.id.tvBannerPutawayLabel;
      MediumBoldTextView tvBannerPutawayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerPutawayLabel == null) {
        break missingId;
      }

      id = R.id.tvBannerSort;
      MediumBoldTextView tvBannerSort = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSort == null) {
        break missingId;
      }

      id = R.id.tvBannerSortLabel;
      MediumBoldTextView tvBannerSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSortLabel == null) {
        break missingId;
      }

      id = R.id.tvBannerValidDuration;
      MediumBoldTextView tvBannerValidDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerValidDuration == null) {
        break missingId;
      }

      id = R.id.tvBannerValidDurationLabel;
      MediumBoldTextView tvBannerValidDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerValidDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast a second time here for the private root field; it is the same object
      // already held in rlRoot.
      return new FragmentWorkbenchAdminBannerCardBannerDetailBinding((RelativeLayout) rootView,
          ivBannerImg, rlRoot, swMainAll, swPutaway, tvBannerBannerLabel, tvBannerLink,
          tvBannerLinkLabel, tvBannerName, tvBannerNameLabel, tvBannerPutawayLabel, tvBannerSort,
          tvBannerSortLabel, tvBannerValidDuration, tvBannerValidDurationLabel, tvCancel, tvSure);
    }
    // Turns the numeric id into its full resource name. For example, if the link text view was
    // absent, id is still R.id.tvBannerLink here and the message ends in a name of the form
    // package:id/tvBannerLink.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind never hands back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
