/*
 * Binds a LinearLayout-rooted selection screen made of a RecyclerView and a common title bar
 * included as its own binding. bind finds both by id and returns an instance. Only bind is
 * offered, so the caller supplies the inflated tree.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentSelectMembersInZoomInstantMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelect;

  /**
   * A binding for the included title bar, not a view, so its children are reached through its own
   * fields.
   */
  @NonNull
  public final TitleBarCommonBinding vSelectTitle;

  private FragmentSelectMembersInZoomInstantMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelect, @NonNull TitleBarCommonBinding vSelectTitle) {
    this.rootView = rootView;
    this.rvSelect = rvSelect;
    this.vSelectTitle = vSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMembersInZoomInstantMeetingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // rvSelect is checked before vSelectTitle, so if both are absent the message names rvSelect.
    missingId: {
      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.vSelectTitle;
      View vSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSelectTitle == null) {
        break missingId;
      }
      // The nested bind checks the title bar's children and can throw with its own missing id
      // before this method returns.
      TitleBarCommonBinding binding_vSelectTitle = TitleBarCommonBinding.bind(vSelectTitle);

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new FragmentSelectMembersInZoomInstantMeetingBinding((LinearLayout) rootView, rvSelect,
          binding_vSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
