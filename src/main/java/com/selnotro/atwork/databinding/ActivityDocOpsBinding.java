/*
 * Wraps an already inflated document-operations screen whose root is a RelativeLayout, looking up
 * its divider, title bar, title area, tab strip and pager by id and holding them in final fields.
 * bind is the only way in, since the constructor is private and no inflate method is offered, so
 * callers inflate the layout themselves and pass its root. Lookups run in a fixed order and stop
 * at the first id that is absent, which is then named in a NullPointerException.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.prirator.databinding.ViewDocsCenterTitlebarBinding;

public final class ActivityDocOpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View docDiver;

  /**
   * Holds the binding of the included title bar rather than its root view, so the bar's children
   * are reached through it.
   */
  @NonNull
  public final ViewDocsCenterTitlebarBinding docOpsTitleBar;

  @NonNull
  public final RelativeLayout rlTitleArea;

  @NonNull
  public final TabLayout tlDocs;

  @NonNull
  public final CustomViewPager vpDocs;

  private ActivityDocOpsBinding(@NonNull RelativeLayout rootView, @NonNull View docDiver,
      @NonNull ViewDocsCenterTitlebarBinding docOpsTitleBar, @NonNull RelativeLayout rlTitleArea,
      @NonNull TabLayout tlDocs, @NonNull CustomViewPager vpDocs) {
    this.rootView = rootView;
    this.docDiver = docDiver;
    this.docOpsTitleBar = docOpsTitleBar;
    this.rlTitleArea = rlTitleArea;
    this.tlDocs = tlDocs;
    this.vpDocs = vpDocs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocOpsBinding bind(@NonNull View view) {
    int id;
    // id is set before every lookup so that, after a break, it still names the view that was not
    // found; a layout lacking tl_docs, for example, leaves here with id equal to R.id.tl_docs.
    missingId: {
      id = R.id.doc_diver;
      View docDiver = ViewBindings.findChildViewById(view, id);
      if (docDiver == null) {
        break missingId;
      }
      id = R.id.doc_ops_title_bar;
      View docOpsTitleBar = ViewBindings.findChildViewById(view, id);
      if (docOpsTitleBar == null) {
        break missingId;
      }
      ViewDocsCenterTitlebarBinding binding_docOpsTitleBar = ViewDocsCenterTitlebarBinding.bind(docOpsTitleBar);
      id = R.id.rl_title_area;
      RelativeLayout rlTitleArea = ViewBindings.findChildViewById(view, id);
      if (rlTitleArea == null) {
        break missingId;
      }
      id = R.id.tl_docs;
      TabLayout tlDocs = ViewBindings.findChildViewById(view, id);
      if (tlDocs == null) {
        break missingId;
      }
      id = R.id.vp_docs;
      CustomViewPager vpDocs = ViewBindings.findChildViewById(view, id);
      if (vpDocs == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout, so passing any other view type throws
      // ClassCastException once all lookups have succeeded.
      return new ActivityDocOpsBinding((RelativeLayout) view, docDiver, binding_docOpsTitleBar,
          rlTitleArea, tlDocs, vpDocs);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
