/*
 * Binds the fragment_app_icon_setting layout, whose root is a ConstraintLayout holding a
 * RecyclerView and a title bar. inflate builds the tree without attaching it through the inflater,
 * adds it to the parent only on request, and then delegates to bind. bind checks both IDs in
 * order, wraps the title bar in its own binding, and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentAppIconSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAppIcons;

  /**
   * The title bar as a nested binding, so its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final TitleBarCommonBinding titleBarAppIconSetting;

  private FragmentAppIconSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAppIcons, @NonNull TitleBarCommonBinding titleBarAppIconSetting) {
    this.rootView = rootView;
    this.rvAppIcons = rvAppIcons;
    this.titleBarAppIconSetting = titleBarAppIconSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppIconSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the new root itself; a true attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_app_icon_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppIconSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id still holds the ID being searched for, so the error path below
    // reports exactly that view.
    missingId: {
      id = R.id.rvAppIcons;
      RecyclerView rvAppIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvAppIcons == null) {
        break missingId;
      }

      id = R.id.titleBarAppIconSetting;
      View titleBarAppIconSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAppIconSetting == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight through and does not reach the
      // missing-ID message below.
      TitleBarCommonBinding binding_titleBarAppIconSetting = TitleBarCommonBinding.bind(titleBarAppIconSetting);

      return new FragmentAppIconSettingBinding((ConstraintLayout) rootView, rvAppIcons,
          binding_titleBarAppIconSetting);
    }
    // If rvAppIcons is absent, id equals R.id.rvAppIcons and the title bar is never searched, so
    // only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
