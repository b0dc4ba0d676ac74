/*
 * Holds typed references to the views of a workbench admin screen, including a nested binding for
 * an included title bar. The static bind method looks up each required child of the root by ID in
 * a fixed order. It wraps the title-bar view in its own binding and passes everything to the
 * private constructor. A missing child stops binding with a NullPointerException naming its ID, so
 * every field of a returned binding is non-null.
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
import com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout.CustomHeader;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorkbenchAdminAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  @NonNull
  public final MediumBoldTextView tvAddCard;

  @NonNull
  public final MediumBoldTextView tvSetScope;

  @NonNull
  public final MediumBoldTextView tvSort;

  @NonNull
  public final CustomHeader vCustomHeader;

  /**
   * Holds a binding, not a view: bind finds the included view by v_title_bar_common and converts
   * it with TitleBarCommonBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBarCommon;

  /**
   * Private so that only bind creates instances. The parameter order must match the call at the
   * end of bind, because the three MediumBoldTextView parameters share a type and a swap would
   * still compile.
   */
  private FragmentWorkbenchAdminAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCards, @NonNull SmartRefreshLayout swipeLayout,
      @NonNull MediumBoldTextView tvAddCard, @NonNull MediumBoldTextView tvSetScope,
      @NonNull MediumBoldTextView tvSort, @NonNull CustomHeader vCustomHeader,
      @NonNull TitleBarCommonBinding vTitleBarCommon) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.swipeLayout = swipeLayout;
    this.tvAddCard = tvAddCard;
    this.tvSetScope = tvSetScope;
    this.tvSort = tvSort;
    this.vCustomHeader = vCustomHeader;
    this.vTitleBarCommon = vTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchAdminAdminBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error code after it,
    // and id still holds the ID that failed.
    missingId: {
      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvAddCard;
      MediumBoldTextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tvSetScope;
      MediumBoldTextView tvSetScope = ViewBindings.findChildViewById(rootView, id);
      if (tvSetScope == null) {
        break missingId;
      }

      id = R.id.tvSort;
      MediumBoldTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.vCustomHeader;
      CustomHeader vCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (vCustomHeader == null) {
        break missingId;
      }

      // Found as a plain View because it is only handed to TitleBarCommonBinding.bind and is not
      // stored itself.
      id = R.id.v_title_bar_common;
      View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarCommon == null) {
        break missingId;
      }
      // Runs only after the null check above. Nothing here catches exceptions, so anything the
      // nested bind throws propagates out of this method unchanged.
      TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every lookup has passed.
      return new FragmentWorkbenchAdminAdminBinding((LinearLayout) rootView, rvCards, swipeLayout,
          tvAddCard, tvSetScope, tvSort, vCustomHeader, binding_vTitleBarCommon);
    }
    // Reached only through a break. For example, if the first four lookups succeed and tvSort is
    // missing, id is R.id.tvSort and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
