/*
 * Lets callers reach the views of the fragment_contact_federation layout through typed fields
 * instead of repeated id lookups. inflate builds the view tree and hands its root to bind. bind
 * resolves each required child once, wraps the three included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. The result holds only final
 * references and never searches the tree again. Callers may also call bind on a tree they inflated
 * themselves, as long as its root is a FrameLayout that contains every listed id.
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

public final class FragmentContactFederationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to FrameLayout, so a layout with any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Included sub-layouts are held as their own binding objects rather than raw views, as are
   * contactMainTitleBar and layoutNoData. Their inner views are reached through one more field
   * access on that nested binding.
   */
  @NonNull
  public final TitleBarCommonBinding contactCommonTitleBar;

  @NonNull
  public final ListView contactListView;

  @NonNull
  public final TitleBarMainFederationBinding contactMainTitleBar;

  @NonNull
  public final FrameLayout flTitleArea;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final RelativeLayout llSearchEntry;

  @NonNull
  public final SimpleModeSideBar sidebar;

  @NonNull
  public final TextView tvSearchEntry;

  @NonNull
  public final MediumBoldTextView tvSlideToast;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private FragmentContactFederationBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarCommonBinding contactCommonTitleBar, @NonNull ListView contactListView,
      @NonNull TitleBarMainFederationBinding contactMainTitleBar, @NonNull FrameLayout flTitleArea,
      @NonNull W6sIconicImageView ivIconSearch, @NonNull LayoutCommonNothingBinding layoutNoData,
      @NonNull RelativeLayout llSearchEntry, @NonNull SimpleModeSideBar sidebar,
      @NonNull TextView tvSearchEntry, @NonNull MediumBoldTextView tvSlideToast) {
    this.rootView = rootView;
    this.contactCommonTitleBar = contactCommonTitleBar;
    this.contactListView = contactListView;
    this.contactMainTitleBar = contactMainTitleBar;
    this.flTitleArea = flTitleArea;
    this.ivIconSearch = ivIconSearch;
    this.layoutNoData = layoutNoData;
    this.llSearchEntry = llSearchEntry;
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
  public static FragmentContactFederationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach. The parent then only
    // supplies layout params, and the inflater returns the layout's own root, which is what bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_contact_federation, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFederationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is assigned just before each search, so after a break it still holds the id of the lookup
    // that failed. Lookups run in alphabetical order of id name. If two views are missing, only
    // the alphabetically first one is reported.
    missingId: {
      id = R.id.contact_common_title_bar;
      View contactCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (contactCommonTitleBar == null) {
        break missingId;
      }
      // The included view is first found as a plain View. It is then wrapped, and
      // TitleBarCommonBinding.bind handles the lookups inside that sub-layout.
      TitleBarCommonBinding binding_contactCommonTitleBar = TitleBarCommonBinding.bind(contactCommonTitleBar);

      id = R.id.contact_list_view;
      // findChildViewById is generic, so the declared variable type drives an unchecked cast. If
      // this id belongs to a view of another class, the assignment throws ClassCastException.
      ListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.contact_main_title_bar;
      View contactMainTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (contactMainTitleBar == null) {
        break missingId;
      }
      TitleBarMainFederationBinding binding_contactMainTitleBar = TitleBarMainFederationBinding.bind(contactMainTitleBar);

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
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.ll_search_entry;
      RelativeLayout llSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEntry == null) {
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

      // Reached only when all ten lookups succeeded.
      return new FragmentContactFederationBinding((FrameLayout) rootView, binding_contactCommonTitleBar,
          contactListView, binding_contactMainTitleBar, flTitleArea, ivIconSearch, binding_layoutNoData,
          llSearchEntry, sidebar, tvSearchEntry, tvSlideToast);
    }
    // getResourceName turns the numeric id into its full resource name, ending in something like
    // id/contact_list_view, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding. One absent child aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
