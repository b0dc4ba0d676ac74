/*
 * Binds a LinearLayout-rooted screen made of two parts: a tag list in a WhiteClickRecycleView, and
 * a title bar that is included as its own layout and wrapped in TitleBarCommonBinding. bind looks
 * up the list first, then the title bar, and throws naming whichever id is missing first.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.component.WhiteClickRecycleView;

public final class FragmentDiscussionManagerTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WhiteClickRecycleView rvTagList;

  /**
   * A nested binding for the included title bar, not the raw View; callers reach the bar's inner
   * views through it.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  private FragmentDiscussionManagerTagBinding(@NonNull LinearLayout rootView,
      @NonNull WhiteClickRecycleView rvTagList, @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.rvTagList = rvTagList;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionManagerTagBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with id naming that view.
    int id;
    // If both views are absent, only rvTagList is reported, because the block is left at its first
    // failed check.
    missingId: {
      id = R.id.rvTagList;
      WhiteClickRecycleView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.vTitleBarCommon;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // This layout has no separate field for its root beyond rootView, so this LinearLayout cast
      // is the only place the root's type is checked; a root of another class throws
      // ClassCastException here.
      return new FragmentDiscussionManagerTagBinding((LinearLayout) rootView, rvTagList,
          binding_vTitleBarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
