/*
 * Binds the fragment_search_task layout: a ConstraintLayout root holding a welcome panel, a top
 * tab ConstraintLayout, a results list, three text views, an included no-data component, an
 * included search title bar and a voice float view. inflate builds the tree from that layout and
 * passes its root to bind. bind resolves each child by id, wraps the two included layouts in their
 * own bindings and returns an instance with every field set. Fields are final, so a binding stays
 * tied to the tree it was built from.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout;
import com.velbevan.workplus.ui.component.databinding.ComponentNoDataBinding;
import com.selnotro.atwork.modules.search.component.searchVoice.SearchVoiceFloatView;

public final class FragmentSearchTaskBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardRelativeLayout rlSearchWelcome;

  /**
   * A nested ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlTopTab;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvSearchTaskRang;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvTaskTab;

  /**
   * Holds the binding of an included layout, not a view, so its children are read through that
   * binding's fields.
   */
  @NonNull
  public final ComponentNoDataBinding vNoData;

  @NonNull
  public final TitleBarNewSearchBinding vSearchBar;

  @NonNull
  public final SearchVoiceFloatView vSearchVoiceFloatView;

  /**
   * Private, so bind is the only way to build an instance, and it null-checks every argument
   * first.
   */
  private FragmentSearchTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardRelativeLayout rlSearchWelcome, @NonNull ConstraintLayout rlTopTab,
      @NonNull RecyclerView rvSearchResults, @NonNull TextView tvSearchTaskRang,
      @NonNull TextView tvSearchTip, @NonNull TextView tvTaskTab,
      @NonNull ComponentNoDataBinding vNoData, @NonNull TitleBarNewSearchBinding vSearchBar,
      @NonNull SearchVoiceFloatView vSearchVoiceFloatView) {
    this.rootView = rootView;
    this.rlSearchWelcome = rlSearchWelcome;
    this.rlTopTab = rlTopTab;
    this.rvSearchResults = rvSearchResults;
    this.tvSearchTaskRang = tvSearchTaskRang;
    this.tvSearchTip = tvSearchTip;
    this.tvTaskTab = tvTaskTab;
    this.vNoData = vNoData;
    this.vSearchBar = vSearchBar;
    this.vSearchVoiceFloatView = vSearchVoiceFloatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentSearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent given but attach set to false, so layout params come from parent; the
    // view is added by hand only when asked, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_search_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup and still holds it after a break. For example, if the welcome
    // panel is found but rlTopTab is not, id is rlTopTab and that name is reported.
    missingId: {
      id = R.id.rl_search_welcome;
      KeyboardRelativeLayout rlSearchWelcome = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchWelcome == null) {
        break missingId;
      }

      id = R.id.rlTopTab;
      ConstraintLayout rlTopTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTab == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tvSearchTaskRang;
      TextView tvSearchTaskRang = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTaskRang == null) {
        break missingId;
      }

      id = R.id.tvSearchTip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.tvTaskTab;
      TextView tvTaskTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTab == null) {
        break missingId;
      }

      id = R.id.v_no_data;
      View vNoData = ViewBindings.findChildViewById(rootView, id);
      if (vNoData == null) {
        break missingId;
      }
      // The no-data layout is found as a plain View and then bound; its own bind checks its
      // children and can throw first.
      ComponentNoDataBinding binding_vNoData = ComponentNoDataBinding.bind(vNoData);

      id = R.id.v_search_bar;
      View vSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBar == null) {
        break missingId;
      }
      // The search bar is bound the same way, so a child missing inside it throws from the nested
      // bind rather than from here.
      TitleBarNewSearchBinding binding_vSearchBar = TitleBarNewSearchBinding.bind(vSearchBar);

      id = R.id.v_search_voice_float_view;
      SearchVoiceFloatView vSearchVoiceFloatView = ViewBindings.findChildViewById(rootView, id);
      if (vSearchVoiceFloatView == null) {
        break missingId;
      }

      // All nine lookups have passed here; the cast needs the layout root to be a ConstraintLayout
      // or it throws ClassCastException.
      return new FragmentSearchTaskBinding((ConstraintLayout) rootView, rlSearchWelcome, rlTopTab,
          rvSearchResults, tvSearchTaskRang, tvSearchTip, tvTaskTab, binding_vNoData,
          binding_vSearchBar, vSearchVoiceFloatView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
