/*
 * Binds an already inflated tree whose root is a RelativeLayout. The tree must hold a RecyclerView
 * with id rvSettingList and an included title bar with id titleDevSetting. bind is the only way to
 * build an instance, so callers must inflate the layout themselves and pass its root.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentDevSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSettingList;

  /**
   * Nested binding for the included title bar. Its inner views are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding titleDevSetting;

  private FragmentDevSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSettingList, @NonNull TitleBarCommonBinding titleDevSetting) {
    this.rootView = rootView;
    this.rvSettingList = rvSettingList;
    this.titleDevSetting = titleDevSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // rvSettingList is searched first. If both views are absent, the exception names
    // rvSettingList.
    missingId: {
      id = R.id.rvSettingList;
      // The declared RecyclerView type drives an unchecked cast. A view of another class with this
      // id throws ClassCastException.
      RecyclerView rvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingList == null) {
        break missingId;
      }

      id = R.id.titleDevSetting;
      View titleDevSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleDevSetting == null) {
        break missingId;
      }
      // TitleBarCommonBinding.bind handles the lookups inside the title bar layout.
      TitleBarCommonBinding binding_titleDevSetting = TitleBarCommonBinding.bind(titleDevSetting);

      // The root cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new FragmentDevSettingBinding((RelativeLayout) rootView, rvSettingList,
          binding_titleDevSetting);
    }
    // Names the id that failed its lookup, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
