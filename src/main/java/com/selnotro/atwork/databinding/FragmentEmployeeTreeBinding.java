/*
 * Gives typed access to the views of the fragment_employee_tree layout, whose root is a
 * ConstraintLayout. The views include a search EditText, four RecyclerViews, some image and text
 * views and an included title bar. inflate inflates the layout, optionally adds it to the parent
 * and hands it to bind. bind looks up every view in a fixed order, wraps the title bar in a nested
 * TitleBarCommonBinding and calls the private constructor. The first lookup that returns null
 * makes bind throw a NullPointerException naming that view, so no partly filled binding is ever
 * returned.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentEmployeeTreeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, kept as ConstraintLayout so callers get that type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchEmployee;

  @NonNull
  public final W6sIconicImageView ivClear;

  @NonNull
  public final W6sIconicImageView ivIconSearch;

  /**
   * Declared as a TextView, and the lookup below assigns it as one, so the view under this id must
   * be a TextView.
   */
  @NonNull
  public final TextView ivSelectAll;

  @NonNull
  public final ImageView ivSelectedIndicator;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RelativeLayout rlSelectedContact;

  @NonNull
  public final RecyclerView rvEmployeeNodeInfo;

  @NonNull
  public final RecyclerView rvEmployeeTree;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final RecyclerView rvSelectContacts;

  /**
   * Nested binding for the included title bar; its child views are reached through it.
   */
  @NonNull
  public final TitleBarCommonBinding titleBarEmployeeTree;

  @NonNull
  public final TextView tvSearchHint;

  private FragmentEmployeeTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchEmployee, @NonNull W6sIconicImageView ivClear,
      @NonNull W6sIconicImageView ivIconSearch, @NonNull TextView ivSelectAll,
      @NonNull ImageView ivSelectedIndicator, @NonNull RelativeLayout rlSearchView,
      @NonNull RelativeLayout rlSelectedContact, @NonNull RecyclerView rvEmployeeNodeInfo,
      @NonNull RecyclerView rvEmployeeTree, @NonNull RecyclerView rvSearchResult,
      @NonNull RecyclerView rvSelectContacts, @NonNull TitleBarCommonBinding titleBarEmployeeTree,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.etSearchEmployee = etSearchEmployee;
    this.ivClear = ivClear;
    this.ivIconSearch = ivIconSearch;
    this.ivSelectAll = ivSelectAll;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.rlSearchView = rlSearchView;
    this.rlSelectedContact = rlSelectedContact;
    this.rvEmployeeNodeInfo = rvEmployeeNodeInfo;
    this.rvEmployeeTree = rvEmployeeTree;
    this.rvSearchResult = rvSearchResult;
    this.rvSelectContacts = rvSelectContacts;
    this.titleBarEmployeeTree = titleBarEmployeeTree;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and the real parent gives the root layout params that fit the parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_employee_tree, parent, false);
    // With attachToParent true, parent must not be null, despite the nullable annotation, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after inflation and attachment, leaving an added view with no binding
    // returned.
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeTreeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that yields null breaks out of this block with id set to the failed id. For
    // example, if rvSearchResult is absent, the earlier views were found, id is
    // R.id.rvSearchResult, and rvSelectContacts and later views are not looked up.
    missingId: {
      id = R.id.etSearchEmployee;
      // findChildViewById searches only the views below rootView, so the same id in another layout
      // does not interfere.
      EditText etSearchEmployee = ViewBindings.findChildViewById(rootView, id);
      if (etSearchEmployee == null) {
        break missingId;
      }

      id = R.id.ivClear;
      W6sIconicImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The same id name is looked up in the employee list layout too; each lookup is scoped to
      // its own root, so both layouts can use it.
      id = R.id.iv_icon_search;
      W6sIconicImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      // The generic result is cast to TextView at this assignment, so a view of an unrelated type
      // under this id throws ClassCastException.
      TextView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ivSelectedIndicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.rlSelectedContact;
      RelativeLayout rlSelectedContact = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedContact == null) {
        break missingId;
      }

      id = R.id.rvEmployeeNodeInfo;
      RecyclerView rvEmployeeNodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployeeNodeInfo == null) {
        break missingId;
      }

      id = R.id.rvEmployeeTree;
      RecyclerView rvEmployeeTree = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployeeTree == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.rvSelectContacts;
      RecyclerView rvSelectContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContacts == null) {
        break missingId;
      }

      id = R.id.titleBarEmployeeTree;
      View titleBarEmployeeTree = ViewBindings.findChildViewById(rootView, id);
      if (titleBarEmployeeTree == null) {
        break missingId;
      }
      // The title bar is bound before tvSearchHint is checked; if that check fails, this nested
      // binding is dropped.
      TitleBarCommonBinding binding_titleBarEmployeeTree = TitleBarCommonBinding.bind(titleBarEmployeeTree);

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded; any other root
      // type throws ClassCastException.
      return new FragmentEmployeeTreeBinding((ConstraintLayout) rootView, etSearchEmployee,
          ivClear, ivIconSearch, ivSelectAll, ivSelectedIndicator, rlSearchView, rlSelectedContact,
          rvEmployeeNodeInfo, rvEmployeeTree, rvSearchResult, rvSelectContacts,
          binding_titleBarEmployeeTree, tvSearchHint);
    }
    // Turns the failed id into a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
