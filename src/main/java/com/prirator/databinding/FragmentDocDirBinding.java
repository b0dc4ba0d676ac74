/*
 * Wraps a fragment layout whose root is a FrameLayout and exposes its children as typed fields.
 * bind looks up the title bar, the floating action button, the RecyclerView, the empty-state text
 * and three included layouts by id. Each included layout is wrapped in its own generated binding,
 * so nested views are reached through those objects. A missing view aborts bind with an exception,
 * and a complete binding is immutable.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDocDirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarCommonBinding docDirTitle;

  @NonNull
  public final FloatingActionButton fabDoc;

  /**
   * Not a separate child. It holds the same FrameLayout object as the root, so rlContent and
   * getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final RecyclerView rvMyDoc;

  @NonNull
  public final TextView tvNoDocs;

  @NonNull
  public final ViewDocsFunctionItemBinding viewDocSort;

  @NonNull
  public final ViewDocDeleteItemBinding viewMoreFunction;

  @NonNull
  public final ViewProjectSwitchItemBinding viewSettingHeader;

  private FragmentDocDirBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarCommonBinding docDirTitle, @NonNull FloatingActionButton fabDoc,
      @NonNull FrameLayout rlContent, @NonNull RecyclerView rvMyDoc, @NonNull TextView tvNoDocs,
      @NonNull ViewDocsFunctionItemBinding viewDocSort,
      @NonNull ViewDocDeleteItemBinding viewMoreFunction,
      @NonNull ViewProjectSwitchItemBinding viewSettingHeader) {
    this.rootView = rootView;
    this.docDirTitle = docDirTitle;
    this.fabDoc = fabDoc;
    this.rlContent = rlContent;
    this.rvMyDoc = rvMyDoc;
    this.tvNoDocs = tvNoDocs;
    this.viewDocSort = viewDocSort;
    this.viewMoreFunction = viewMoreFunction;
    this.viewSettingHeader = viewSettingHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in a fixed order, and the first missing one decides the error. If the root
   * is not a FrameLayout, the rlContent cast below fails with ClassCastException before the list
   * view is even looked up.
   */
  @NonNull
  public static FragmentDocDirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the missing view's id. Only
    // a full pass reaches the return statement.
    missingId: {
      id = com.prirator.R.id.doc_dir_title;
      View docDirTitle = ViewBindings.findChildViewById(rootView, id);
      if (docDirTitle == null) {
        break missingId;
      }
      // The title bar's own binding does its own lookups inside the included view. A missing view
      // there throws from that binding rather than from this method's message.
      TitleBarCommonBinding binding_docDirTitle = TitleBarCommonBinding.bind(docDirTitle);

      id = com.prirator.R.id.fab_doc;
      FloatingActionButton fabDoc = ViewBindings.findChildViewById(rootView, id);
      if (fabDoc == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is reused as the content container, so this step
      // cannot trigger the missing-id path.
      FrameLayout rlContent = (FrameLayout) rootView;

      id = com.prirator.R.id.rv_my_doc;
      RecyclerView rvMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDoc == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_no_docs;
      TextView tvNoDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDocs == null) {
        break missingId;
      }

      // view_doc_sort, view_more_function and view_setting_header are all included layouts. Each
      // is first found as a plain View and then handed to its matching binding class.
      id = com.prirator.R.id.view_doc_sort;
      View viewDocSort = ViewBindings.findChildViewById(rootView, id);
      if (viewDocSort == null) {
        break missingId;
      }
      ViewDocsFunctionItemBinding binding_viewDocSort = ViewDocsFunctionItemBinding.bind(viewDocSort);

      id = com.prirator.R.id.view_more_function;
      View viewMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFunction == null) {
        break missingId;
      }
      ViewDocDeleteItemBinding binding_viewMoreFunction = ViewDocDeleteItemBinding.bind(viewMoreFunction);

      id = com.prirator.R.id.view_setting_header;
      View viewSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingHeader == null) {
        break missingId;
      }
      ViewProjectSwitchItemBinding binding_viewSettingHeader = ViewProjectSwitchItemBinding.bind(viewSettingHeader);

      return new FragmentDocDirBinding((FrameLayout) rootView, binding_docDirTitle, fabDoc,
          rlContent, rvMyDoc, tvNoDocs, binding_viewDocSort, binding_viewMoreFunction,
          binding_viewSettingHeader);
    }
    // The resource name of the failed id goes into the NullPointerException message, which tells a
    // maintainer exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
