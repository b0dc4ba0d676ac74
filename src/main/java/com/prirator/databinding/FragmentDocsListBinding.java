/*
 * Binds a documents-list layout whose root is a RelativeLayout. The root is exposed twice:
 * privately for getRoot and publicly as the rootView field. bind looks up the list, the
 * empty-state text and three included layouts, wrapping each included layout in its own binding. A
 * missing child makes bind throw, naming the first absent id.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentDocsListBinding implements ViewBinding {
  /**
   * Backing field for getRoot. The trailing underscore separates it from the public rootView
   * field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Holds the very same RelativeLayout as rootView_, because bind passes the root into both
   * constructor parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMyDoc;

  @NonNull
  public final TextView tvNoDocs;

  @NonNull
  public final ViewDocsFunctionItemBinding viewDocSort;

  @NonNull
  public final ViewDocDeleteItemBinding viewMoreFunction;

  @NonNull
  public final ViewProjectSwitchItemBinding viewSwitchLayout;

  private FragmentDocsListBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rvMyDoc, @NonNull TextView tvNoDocs,
      @NonNull ViewDocsFunctionItemBinding viewDocSort,
      @NonNull ViewDocDeleteItemBinding viewMoreFunction,
      @NonNull ViewProjectSwitchItemBinding viewSwitchLayout) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.rvMyDoc = rvMyDoc;
    this.tvNoDocs = tvNoDocs;
    this.viewDocSort = viewDocSort;
    this.viewMoreFunction = viewMoreFunction;
    this.viewSwitchLayout = viewSwitchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Required children are checked in the order rv_my_doc, tv_no_docs, view_doc_sort,
   * view_more_function, view_switch_layout. Only the first missing one is reported.
   */
  @NonNull
  public static FragmentDocsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as the public rootView. Casting here first means a root that is not
      // a RelativeLayout fails with ClassCastException before any lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      id = com.prirator.R.id.view_doc_sort;
      View viewDocSort = ViewBindings.findChildViewById(rootView, id);
      if (viewDocSort == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then bound by their own classes, which can
      // throw on their own missing children.
      ViewDocsFunctionItemBinding binding_viewDocSort = ViewDocsFunctionItemBinding.bind(viewDocSort);

      id = com.prirator.R.id.view_more_function;
      View viewMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreFunction == null) {
        break missingId;
      }
      ViewDocDeleteItemBinding binding_viewMoreFunction = ViewDocDeleteItemBinding.bind(viewMoreFunction);

      id = com.prirator.R.id.view_switch_layout;
      View viewSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchLayout == null) {
        break missingId;
      }
      ViewProjectSwitchItemBinding binding_viewSwitchLayout = ViewProjectSwitchItemBinding.bind(viewSwitchLayout);

      // Both the root and rootLayout are the same object, so rootView_ and rootView end up equal.
      return new FragmentDocsListBinding((RelativeLayout) rootView, rootLayout, rvMyDoc, tvNoDocs,
          binding_viewDocSort, binding_viewMoreFunction, binding_viewSwitchLayout);
    }
    // Reached only after a break. The id left from the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
