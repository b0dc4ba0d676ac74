/*
 * Gives typed access to the views of the fragment_employee_list layout, whose root is a
 * FrameLayout. A caller either calls inflate, which inflates the layout, attaches it to the parent
 * if asked and then binds it, or inflates the layout elsewhere and calls bind directly. bind
 * resolves each required view in order and builds nested bindings for the title bar and for
 * layoutNoData. The first view it cannot find makes it throw a NullPointerException that names the
 * view's resource. The public fields are final and are set once in the private constructor, so
 * they always refer to the views found during that bind.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.contact.component.SimpleModeSideBar;

public final class FragmentEmployeeListBinding implements ViewBinding {
  /**
   * Root of the hierarchy, typed as FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the included title bar; its inner views are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding contactCommonTitleBar;

  @NonNull
  public final ListView contactListView;

  @NonNull
  public final FrameLayout flTitleArea;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  /**
   * Nested binding over the included layout_no_data view, built from the view found under that id.
   */
  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RelativeLayout rlSearchEntry;

  @NonNull
  public final SimpleModeSideBar sidebar;

  @NonNull
  public final TextView tvSearchEntry;

  @NonNull
  public final MediumBoldTextView tvSlideToast;

  private FragmentEmployeeListBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarCommonBinding contactCommonTitleBar, @NonNull ListView contactListView,
      @NonNull FrameLayout flTitleArea, @NonNull W6sIconicImageView ivIconSearch,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull RelativeLayout rlSearchEntry,
      @NonNull SimpleModeSideBar sidebar, @NonNull TextView tvSearchEntry,
      @NonNull MediumBoldTextView tvSlideToast) {
    this.rootView = rootView;
    this.contactCommonTitleBar = contactCommonTitleBar;
    this.contactListView = contactListView;
    this.flTitleArea = flTitleArea;
    this.ivIconSearch = ivIconSearch;
    this.layoutNoData = layoutNoData;
    this.rlSearchEntry = rlSearchEntry;
    this.sidebar = sidebar;
    this.tvSearchEntry = tvSearchEntry;
    this.tvSlideToast = tvSlideToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params that suit the
    // parent, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_employee_list, parent, false);
    // parent is marked nullable, but if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception is thrown here after the view has been inflated
    // and possibly already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure, with id holding the failed id, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.contact_common_title_bar;
      View contactCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (contactCommonTitleBar == null) {
        break missingId;
      }
      // This nested binding is created before the remaining lookups, so a later failure discards
      // it along with everything else.
      TitleBarCommonBinding binding_contactCommonTitleBar = TitleBarCommonBinding.bind(contactCommonTitleBar);

      id = R.id.contact_list_view;
      ListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.fl_title_area;
      FrameLayout flTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (flTitleArea == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      W6sIconicImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // LayoutCommonNothingBinding.bind is given the included view as its own root, so its lookups
      // search only inside that view.
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.rl_search_entry;
      RelativeLayout rlSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEntry == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SimpleModeSideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.tv_search_entry;
      TextView tvSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEntry == null) {
        break missingId;
      }

      id = R.id.tv_slide_toast;
      MediumBoldTextView tvSlideToast = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideToast == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeeded; another root type
      // throws ClassCastException.
      return new FragmentEmployeeListBinding((FrameLayout) rootView, binding_contactCommonTitleBar,
          contactListView, flTitleArea, ivIconSearch, binding_layoutNoData, rlSearchEntry, sidebar,
          tvSearchEntry, tvSlideToast);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
