/*
 * Gives typed, final access to the views of the app store item info layout, so callers do not
 * repeat lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind can also wrap a tree that already exists. bind resolves each required child by id in
 * a fixed order and stops at the first one absent with a NullPointerException naming it, so every
 * field of a returned binding is set.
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
import com.velbevan.workplus.ui.component.loading.AppDownloadCircleProgressBar;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ViewAppStoreItemInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills both this and vRoot from the same cast root view, so the two
   * always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadCircleProgressBar appLoadingProgress;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppInstallCount;

  @NonNull
  public final MediumBoldTextView tvAppName;

  @NonNull
  public final TextView tvAppSummary;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout vBundleEntrance;

  @NonNull
  public final RelativeLayout vRoot;

  /**
   * Private, so instances come only from bind, and only after each child lookup has returned
   * non-null.
   */
  private ViewAppStoreItemInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadCircleProgressBar appLoadingProgress, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvAppInstallCount, @NonNull MediumBoldTextView tvAppName,
      @NonNull TextView tvAppSummary, @NonNull TextView tvStatus,
      @NonNull LinearLayout vBundleEntrance, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.appLoadingProgress = appLoadingProgress;
    this.ivAppIcon = ivAppIcon;
    this.tvAppInstallCount = tvAppInstallCount;
    this.tvAppName = tvAppName;
    this.tvAppSummary = tvAppSummary;
    this.tvStatus = tvStatus;
    this.vBundleEntrance = vBundleEntrance;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppStoreItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the view
    // detached; attaching happens below only on request, so attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_app_store_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppStoreItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the missing view; the
    // first absent view in this order is the one reported, and later ones are not searched.
    missingId: {
      id = R.id.appLoadingProgress;
      AppDownloadCircleProgressBar appLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (appLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppInstallCount;
      TextView tvAppInstallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInstallCount == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MediumBoldTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSummary;
      TextView tvAppSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSummary == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vBundleEntrance;
      LinearLayout vBundleEntrance = ViewBindings.findChildViewById(rootView, id);
      if (vBundleEntrance == null) {
        break missingId;
      }

      // The root itself fills vRoot without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after all child lookups succeeded.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ViewAppStoreItemInfoBinding((RelativeLayout) rootView, appLoadingProgress,
          ivAppIcon, tvAppInstallCount, tvAppName, tvAppSummary, tvStatus, vBundleEntrance, vRoot);
    }
    // Example: if every view up to tvAppSummary is found but tvStatus is not, id is R.id.tvStatus
    // and the message ends with its resource name in package:type/entry form, ending in
    // id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
