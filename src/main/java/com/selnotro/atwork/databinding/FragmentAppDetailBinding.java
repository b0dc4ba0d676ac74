/*
 * Holds typed references to the views of the fragment_app_detail layout so that callers reach them
 * without repeated lookups. A caller either uses inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or calls bind directly on a tree that already
 * exists. bind looks up each required view by ID under the root in a fixed order, wraps the title
 * bar view in its own TitleBarCommonBinding, and passes everything to the private constructor. The
 * first ID that cannot be found stops the lookups and raises a NullPointerException naming that
 * ID, so a binding is either complete or not returned at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.loading.AppDownloadCircleProgressBar;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class FragmentAppDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts the view it
   * is given to ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppDownloadCircleProgressBar appLoadingProgress;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RecyclerView rvScreenshots;

  /**
   * Stored as a nested binding rather than a View, so the title bar's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final TitleBarCommonBinding titleBarAppDetail;

  @NonNull
  public final TextView tvAppCategoryLabel;

  @NonNull
  public final TextView tvAppCategoryName;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final MediumBoldTextView tvAppDescLabel;

  @NonNull
  public final MediumBoldTextView tvAppName;

  @NonNull
  public final TextView tvAppOps;

  @NonNull
  public final TextView tvAppUpdateDate;

  @NonNull
  public final TextView tvAppUpdateDateLabel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final MediumBoldTextView tvAppVersionInfoLabel;

  @NonNull
  public final TextView tvAppVersionLabel;

  @NonNull
  public final TextView tvInstallCount;

  @NonNull
  public final RelativeLayout vAppOpsLayout;

  /**
   * The three divider fields are plain Views because bind only needs to prove they exist, not use
   * any subtype.
   */
  @NonNull
  public final View vDiver1;

  @NonNull
  public final View vDiver2;

  @NonNull
  public final View vDiver3;

  /**
   * Private so that bind is the only way to build an instance; by the time it runs, every argument
   * has already been found and checked for null, which is what makes the NonNull annotations on
   * the public fields hold.
   */
  private FragmentAppDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppDownloadCircleProgressBar appLoadingProgress,
      @NonNull ConstraintLayout clDesc, @NonNull ImageView ivAppIcon,
      @NonNull RecyclerView rvScreenshots, @NonNull TitleBarCommonBinding titleBarAppDetail,
      @NonNull TextView tvAppCategoryLabel, @NonNull TextView tvAppCategoryName,
      @NonNull TextView tvAppDesc, @NonNull MediumBoldTextView tvAppDescLabel,
      @NonNull MediumBoldTextView tvAppName, @NonNull TextView tvAppOps,
      @NonNull TextView tvAppUpdateDate, @NonNull TextView tvAppUpdateDateLabel,
      @NonNull TextView tvAppVersion, @NonNull MediumBoldTextView tvAppVersionInfoLabel,
      @NonNull TextView tvAppVersionLabel, @NonNull TextView tvInstallCount,
      @NonNull RelativeLayout vAppOpsLayout, @NonNull View vDiver1, @NonNull View vDiver2,
      @NonNull View vDiver3) {
    this.rootView = rootView;
    this.appLoadingProgress = appLoadingProgress;
    this.clDesc = clDesc;
    this.ivAppIcon = ivAppIcon;
    this.rvScreenshots = rvScreenshots;
    this.titleBarAppDetail = titleBarAppDetail;
    this.tvAppCategoryLabel = tvAppCategoryLabel;
    this.tvAppCategoryName = tvAppCategoryName;
    this.tvAppDesc = tvAppDesc;
    this.tvAppDescLabel = tvAppDescLabel;
    this.tvAppName = tvAppName;
    this.tvAppOps = tvAppOps;
    this.tvAppUpdateDate = tvAppUpdateDate;
    this.tvAppUpdateDateLabel = tvAppUpdateDateLabel;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionInfoLabel = tvAppVersionInfoLabel;
    this.tvAppVersionLabel = tvAppVersionLabel;
    this.tvInstallCount = tvInstallCount;
    this.vAppOpsLayout = vAppOpsLayout;
    this.vDiver1 = vDiver1;
    this.vDiver2 = vDiver2;
    this.vDiver3 = vDiver3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating and binding in one call; when attachToParent is true the parent must be non-null,
   * because it is dereferenced directly to add the new root.
   */
  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the inflated
    // root itself rather than the parent, while a non-null parent still supplies layout
    // parameters; attachment is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root means a layout missing any required ID fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID of the view currently being looked up, so after a break it still names
    // the one that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path after it.
    missingId: {
      id = R.id.appLoadingProgress;
      AppDownloadCircleProgressBar appLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (appLoadingProgress == null) {
        break missingId;
      }

      id = R.id.clDesc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.rvScreenshots;
      RecyclerView rvScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshots == null) {
        break missingId;
      }

      // The title bar is first found as an untyped View and only then handed to
      // TitleBarCommonBinding.bind; any exception from that inner bind propagates unchanged and is
      // not turned into this method's missing-ID message.
      id = R.id.titleBarAppDetail;
      View titleBarAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAppDetail == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_titleBarAppDetail = TitleBarCommonBinding.bind(titleBarAppDetail);

      id = R.id.tvAppCategoryLabel;
      TextView tvAppCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvAppCategoryName;
      TextView tvAppCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCategoryName == null) {
        break missingId;
      }

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppDescLabel;
      MediumBoldTextView tvAppDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDescLabel == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MediumBoldTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppOps;
      TextView tvAppOps = ViewBindings.findChildViewById(rootView, id);
      if (tvAppOps == null) {
        break missingId;
      }

      id = R.id.tvAppUpdateDate;
      TextView tvAppUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdateDate == null) {
        break missingId;
      }

      id = R.id.tvAppUpdateDateLabel;
      TextView tvAppUpdateDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdateDateLabel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionInfoLabel;
      MediumBoldTextView tvAppVersionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvAppVersionLabel;
      TextView tvAppVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionLabel == null) {
        break missingId;
      }

      id = R.id.tvInstallCount;
      TextView tvInstallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallCount == null) {
        break missingId;
      }

      id = R.id.vAppOpsLayout;
      RelativeLayout vAppOpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAppOpsLayout == null) {
        break missingId;
      }

      id = R.id.vDiver1;
      View vDiver1 = ViewBindings.findChildViewById(rootView, id);
      if (vDiver1 == null) {
        break missingId;
      }

      id = R.id.vDiver2;
      View vDiver2 = ViewBindings.findChildViewById(rootView, id);
      if (vDiver2 == null) {
        break missingId;
      }

      id = R.id.vDiver3;
      View vDiver3 = ViewBindings.findChildViewById(rootView, id);
      if (vDiver3 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded.
      return new FragmentAppDetailBinding((ConstraintLayout) rootView, appLoadingProgress, clDesc,
          ivAppIcon, rvScreenshots, binding_titleBarAppDetail, tvAppCategoryLabel,
          tvAppCategoryName, tvAppDesc, tvAppDescLabel, tvAppName, tvAppOps, tvAppUpdateDate,
          tvAppUpdateDateLabel, tvAppVersion, tvAppVersionInfoLabel, tvAppVersionLabel,
          tvInstallCount, vAppOpsLayout, vDiver1, vDiver2, vDiver3);
    }
    // For example, if appLoadingProgress is found but clDesc is not, id was last set to
    // R.id.clDesc, so getResourceName yields that ID's full resource name, in the
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
