/*
 * Binds a RelativeLayout-rooted media list screen. It holds a RecyclerView, a common title bar
 * included as its own binding, a LinearLayout group, and four W6sIconicImageView icons named for
 * delete, download, favorite and forward. bind looks up the seven children by id in a fixed order,
 * binds the included title bar and returns an instance. Only bind is offered, so callers pass in a
 * tree that is already inflated.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentSearchChatMediaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final W6sIconicImageView ivDelete;

  @NonNull
  public final W6sIconicImageView ivDownload;

  @NonNull
  public final W6sIconicImageView ivFavorite;

  @NonNull
  public final W6sIconicImageView ivForward;

  @NonNull
  public final RecyclerView rvMediaList;

  /**
   * A binding for the included title bar layout, not a view itself; the bar's views are reached
   * through its fields.
   */
  @NonNull
  public final TitleBarCommonBinding titleBar;

  @NonNull
  public final LinearLayout viewFunctionGroup;

  /**
   * Private, with bind as its only caller, so each argument has already been checked for null.
   */
  private FragmentSearchChatMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull W6sIconicImageView ivDelete, @NonNull W6sIconicImageView ivDownload,
      @NonNull W6sIconicImageView ivFavorite, @NonNull W6sIconicImageView ivForward,
      @NonNull RecyclerView rvMediaList, @NonNull TitleBarCommonBinding titleBar,
      @NonNull LinearLayout viewFunctionGroup) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivForward = ivForward;
    this.rvMediaList = rvMediaList;
    this.titleBar = titleBar;
    this.viewFunctionGroup = viewFunctionGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChatMediaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so after a break it still names the absent view. For
    // example, if the first two icons are found but iv_favorite is not, the message names
    // iv_favorite.
    missingId: {
      id = R.id.iv_delete;
      W6sIconicImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      W6sIconicImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      W6sIconicImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      W6sIconicImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.rv_media_list;
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound before view_function_group is looked up. A missing child inside the
      // title bar therefore throws from the nested bind, even when view_function_group is also
      // missing.
      TitleBarCommonBinding binding_titleBar = TitleBarCommonBinding.bind(titleBar);

      id = R.id.view_function_group;
      LinearLayout viewFunctionGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentSearchChatMediaBinding((RelativeLayout) rootView, ivDelete, ivDownload,
          ivFavorite, ivForward, rvMediaList, binding_titleBar, viewFunctionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
