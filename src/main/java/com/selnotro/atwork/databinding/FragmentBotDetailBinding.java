/*
 * Builds typed references to the fragment_bot_detail layout under a LinearLayout root. bind
 * searches for one image, two text views and a title bar, in that order, and stops at the first id
 * it cannot find. The title bar view is wrapped by TitleBarCommonBinding.bind, and only after all
 * four are found is the private constructor called. The inflate overloads differ only in whether a
 * parent supplies layout params and receives the new root.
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
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

/**
 * Typed view references for the fragment_bot_detail layout, whose root is a LinearLayout.
 */
public final class FragmentBotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding made from the R.id.vTitleBarCommon view, so callers reach that
   * included layout through its own typed fields.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentBotDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBot, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.ivBot = ivBot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself when asked; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.ivBot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tvDesc and tvTitle are both TextViews, so swapping these ids would still compile and
      // silently exchange the fields.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitleBarCommon;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Runs only after every lookup has passed, so this is the last step before construction.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);
      return new FragmentBotDetailBinding((LinearLayout) rootView, ivBot, tvDesc, tvTitle, binding_vTitleBarCommon);
    }
    // Example: if ivBot exists but tvDesc does not, the break leaves id at R.id.tvDesc, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
