/*
 * Builds or attaches to the document-transfer screen, a RelativeLayout holding a common title bar,
 * a tab strip, a divider and a ViewPager. Both inflate overloads expand the layout and then pass
 * its root to bind, which performs the checked id lookups and returns the filled-in holder. bind
 * can also be called directly on a root that was inflated elsewhere. The first required child that
 * cannot be found ends binding with a NullPointerException naming its resource.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDocsTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarCommonBinding docTransferTitleBar;

  @NonNull
  public final TabLayout tlTransfer;

  @NonNull
  public final View viewDiver;

  @NonNull
  public final ViewPager vpDocTransfer;

  private ActivityDocsTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarCommonBinding docTransferTitleBar, @NonNull TabLayout tlTransfer,
      @NonNull View viewDiver, @NonNull ViewPager vpDocTransfer) {
    this.rootView = rootView;
    this.docTransferTitleBar = docTransferTitleBar;
    this.tlTransfer = tlTransfer;
    this.viewDiver = viewDiver;
    this.vpDocTransfer = vpDocTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocsTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to produce layout
    // params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocsTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, which still lets the parent
    // supply layout params. When attachToParent is true the parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_docs_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocsTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doc_transfer_title_bar;
      View docTransferTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (docTransferTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it is wrapped in TitleBarCommonBinding before the
      // remaining views are looked up.
      TitleBarCommonBinding binding_docTransferTitleBar = TitleBarCommonBinding.bind(docTransferTitleBar);
      id = R.id.tl_transfer;
      TabLayout tlTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tlTransfer == null) {
        break missingId;
      }
      id = R.id.view_diver;
      View viewDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewDiver == null) {
        break missingId;
      }
      id = R.id.vp_doc_transfer;
      ViewPager vpDocTransfer = ViewBindings.findChildViewById(rootView, id);
      if (vpDocTransfer == null) {
        break missingId;
      }
      return new ActivityDocsTransferBinding((RelativeLayout) rootView, binding_docTransferTitleBar,
          tlTransfer, viewDiver, vpDocTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
