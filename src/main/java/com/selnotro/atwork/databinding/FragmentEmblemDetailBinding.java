/*
 * Builds typed references to the fragment_emblem_detail layout: fifteen required children under a
 * RelativeLayout root. inflate creates the view tree and passes its root to bind. bind looks the
 * children up one by one in declaration order and stops at the first id it cannot find, throwing
 * NullPointerException with that id's resource name. When all fifteen are present, it casts the
 * root and passes everything to the private constructor, so every public field of a returned
 * binding is non-null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the fragment_emblem_detail layout, whose root is a RelativeLayout.
 */
public final class FragmentEmblemDetailBinding implements ViewBinding {
  /**
   * Set only through bind's cast, so getRoot always returns the exact View object that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivPortrait;

  /**
   * The two LinearLayout fields are looked up under distinct ids; a view with either id that is
   * not a LinearLayout throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llEmblemPortraitSwitch;

  @NonNull
  public final LinearLayout llEmblemProgress;

  /**
   * Typed as ProgressBar, so the view carrying R.id.pbEmblemProgress must be a ProgressBar or one
   * of its subclasses.
   */
  @NonNull
  public final ProgressBar pbEmblemProgress;

  /**
   * The nine TextView fields from here down share one type, so the compiler cannot catch a wrong
   * id or a swapped constructor argument among them.
   */
  @NonNull
  public final TextView tvAdditionalDesc;

  @NonNull
  public final TextView tvEmblemDesc;

  @NonNull
  public final TextView tvEmblemGainedTime;

  @NonNull
  public final TextView tvEmblemName;

  @NonNull
  public final TextView tvEmblemOpsBtn;

  @NonNull
  public final TextView tvEmblemProgress;

  @NonNull
  public final TextView tvEmblemStatus;

  @NonNull
  public final TextView tvEmblemSwitch;

  @NonNull
  public final TextView tvPortraitSwitch;

  /**
   * Parameters follow the same order as the lookups in bind. Since ten of them are TextViews,
   * reordering either side without the other compiles but mixes up the fields.
   */
  private FragmentEmblemDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivEmblem, @NonNull ImageView ivPortrait, @NonNull LinearLayout llEmblemPortraitSwitch, @NonNull LinearLayout llEmblemProgress, @NonNull ProgressBar pbEmblemProgress, @NonNull TextView tvAdditionalDesc, @NonNull TextView tvEmblemDesc, @NonNull TextView tvEmblemGainedTime, @NonNull TextView tvEmblemName, @NonNull TextView tvEmblemOpsBtn, @NonNull TextView tvEmblemProgress, @NonNull TextView tvEmblemStatus, @NonNull TextView tvEmblemSwitch, @NonNull TextView tvPortraitSwitch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmblem = ivEmblem;
    this.ivPortrait = ivPortrait;
    this.llEmblemPortraitSwitch = llEmblemPortraitSwitch;
    this.llEmblemProgress = llEmblemProgress;
    this.pbEmblemProgress = pbEmblemProgress;
    this.tvAdditionalDesc = tvAdditionalDesc;
    this.tvEmblemDesc = tvEmblemDesc;
    this.tvEmblemGainedTime = tvEmblemGainedTime;
    this.tvEmblemName = tvEmblemName;
    this.tvEmblemOpsBtn = tvEmblemOpsBtn;
    this.tvEmblemProgress = tvEmblemProgress;
    this.tvEmblemStatus = tvEmblemStatus;
    this.tvEmblemSwitch = tvEmblemSwitch;
    this.tvPortraitSwitch = tvPortraitSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmblemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below does that only on
    // request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emblem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmblemDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      // The lookup order sets which id is reported. With both tvEmblemName (tenth) and
      // tvPortraitSwitch (fifteenth) missing, only tvEmblemName is named.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llEmblemPortraitSwitch;
      LinearLayout llEmblemPortraitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llEmblemPortraitSwitch == null) {
        break missingId;
      }

      id = R.id.llEmblemProgress;
      LinearLayout llEmblemProgress = ViewBindings.findChildViewById(rootView, id);
      if (llEmblemProgress == null) {
        break missingId;
      }

      id = R.id.pbEmblemProgress;
      // The generic return is cast to ProgressBar on assignment, so a wrong view class fails here
      // with ClassCastException, not at the missing-id path.
      ProgressBar pbEmblemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbEmblemProgress == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDesc;
      TextView tvAdditionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDesc == null) {
        break missingId;
      }

      id = R.id.tvEmblemDesc;
      TextView tvEmblemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemDesc == null) {
        break missingId;
      }

      id = R.id.tvEmblemGainedTime;
      TextView tvEmblemGainedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemGainedTime == null) {
        break missingId;
      }

      id = R.id.tvEmblemName;
      TextView tvEmblemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemName == null) {
        break missingId;
      }

      id = R.id.tvEmblemOpsBtn;
      TextView tvEmblemOpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemOpsBtn == null) {
        break missingId;
      }

      id = R.id.tvEmblemProgress;
      TextView tvEmblemProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemProgress == null) {
        break missingId;
      }

      id = R.id.tvEmblemStatus;
      TextView tvEmblemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemStatus == null) {
        break missingId;
      }

      id = R.id.tvEmblemSwitch;
      TextView tvEmblemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmblemSwitch == null) {
        break missingId;
      }

      // Last lookup; once it passes, no break remains and the method can only return.
      id = R.id.tvPortraitSwitch;
      TextView tvPortraitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitSwitch == null) {
        break missingId;
      }
      // The cast succeeds only when the layout root is a RelativeLayout; any other root throws
      // ClassCastException after all lookups have already passed.
      return new FragmentEmblemDetailBinding((RelativeLayout) rootView, ivBack, ivEmblem, ivPortrait, llEmblemPortraitSwitch, llEmblemProgress, pbEmblemProgress, tvAdditionalDesc, tvEmblemDesc, tvEmblemGainedTime, tvEmblemName, tvEmblemOpsBtn, tvEmblemProgress, tvEmblemStatus, tvEmblemSwitch, tvPortraitSwitch);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
