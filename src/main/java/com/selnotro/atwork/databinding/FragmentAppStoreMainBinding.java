/*
 * Binds the fragment_app_store_main layout, whose root is a ConstraintLayout holding a tab strip,
 * a title bar and a ViewPager for the content. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the three IDs in order, wraps
 * the title bar in its own TitleBarCommonBinding, and returns a binding only when all three are
 * present. The first missing ID stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAppStoreMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlAppStore;

  @NonNull
  public final TitleBarCommonBinding vAppStoreMainTitle;

  /**
   * Content pager for the screen; pairing it with the tab strip is left to the caller, since
   * nothing here links them.
   */
  @NonNull
  public final ViewPager vpAppStoreContentView;

  private FragmentAppStoreMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlAppStore, @NonNull TitleBarCommonBinding vAppStoreMainTitle,
      @NonNull ViewPager vpAppStoreContentView) {
    this.rootView = rootView;
    this.tlAppStore = tlAppStore;
    this.vAppStoreMainTitle = vAppStoreMainTitle;
    this.vpAppStoreContentView = vpAppStoreContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root rather than the parent because false is passed; with
    // attachToParent true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_app_store_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStoreMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab strip, title bar, pager; the first one that returns null breaks out with id
    // still set to its ID.
    missingId: {
      id = R.id.tlAppStore;
      TabLayout tlAppStore = ViewBindings.findChildViewById(rootView, id);
      if (tlAppStore == null) {
        break missingId;
      }

      id = R.id.vAppStoreMainTitle;
      View vAppStoreMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAppStoreMainTitle == null) {
        break missingId;
      }
      // The title bar subtree is wrapped before the pager is searched, so an exception from the
      // nested bind comes first and escapes without the missing-ID message.
      TitleBarCommonBinding binding_vAppStoreMainTitle = TitleBarCommonBinding.bind(vAppStoreMainTitle);

      id = R.id.vpAppStoreContentView;
      ViewPager vpAppStoreContentView = ViewBindings.findChildViewById(rootView, id);
      if (vpAppStoreContentView == null) {
        break missingId;
      }

      return new FragmentAppStoreMainBinding((ConstraintLayout) rootView, tlAppStore,
          binding_vAppStoreMainTitle, vpAppStoreContentView);
    }
    // For example, a layout lacking only the pager reaches here with id equal to
    // R.id.vpAppStoreContentView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
