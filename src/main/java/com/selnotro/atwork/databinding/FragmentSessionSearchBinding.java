/*
 * Wraps an already inflated session search layout. Its LinearLayout root holds a session list,
 * no-result image, text and container, session header images and title, and an included search
 * title bar. There is no inflate here, so callers obtain the tree elsewhere and call bind. bind
 * checks nine child ids in a fixed order and builds the instance only when all are present. The
 * first absent id ends binding with a NullPointerException naming that resource.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class FragmentSessionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoResult;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final ImageView ivSessionAvatar;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView rvSessionList;

  @NonNull
  public final ImageView sessionPortrait;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final MediumBoldTextView tvSessionTitle;

  /**
   * Only the binding built from the view under v_title_bar_search is stored, not the raw view.
   */
  @NonNull
  public final TitleBarNewSearchBinding vTitleBarSearch;

  private FragmentSessionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNoResult, @NonNull ImageView ivEmblem,
      @NonNull ImageView ivSessionAvatar, @NonNull LinearLayout llNoResult,
      @NonNull RecyclerView rvSessionList, @NonNull ImageView sessionPortrait,
      @NonNull TextView tvNoResult, @NonNull MediumBoldTextView tvSessionTitle,
      @NonNull TitleBarNewSearchBinding vTitleBarSearch) {
    this.rootView = rootView;
    this.imgNoResult = imgNoResult;
    this.ivEmblem = ivEmblem;
    this.ivSessionAvatar = ivSessionAvatar;
    this.llNoResult = llNoResult;
    this.rvSessionList = rvSessionList;
    this.sessionPortrait = sessionPortrait;
    this.tvNoResult = tvNoResult;
    this.tvSessionTitle = tvSessionTitle;
    this.vTitleBarSearch = vTitleBarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resource ids mix underscore and camel-case names, and each field maps to exactly the id looked
   * up below. For example, imgNoResult comes from R.id.img_no_result and ivSessionAvatar from
   * R.id.ivSessionAvatar.
   */
  @NonNull
  public static FragmentSessionSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_no_result;
      // The result type is inferred from the assignment, so a view of the wrong class under this
      // id throws ClassCastException rather than yielding null.
      ImageView imgNoResult = ViewBindings.findChildViewById(rootView, id);
      if (imgNoResult == null) {
        break missingId;
      }

      id = R.id.iv_emblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.ivSessionAvatar;
      ImageView ivSessionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSessionAvatar == null) {
        break missingId;
      }

      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.rv_session_list;
      RecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      id = R.id.session_portrait;
      ImageView sessionPortrait = ViewBindings.findChildViewById(rootView, id);
      if (sessionPortrait == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvSessionTitle;
      MediumBoldTextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.v_title_bar_search;
      // Looked up as a plain View because the next step turns it into TitleBarNewSearchBinding. It
      // is the last lookup, so the include is wrapped only after the eight direct children are
      // found.
      View vTitleBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarSearch == null) {
        break missingId;
      }
      TitleBarNewSearchBinding binding_vTitleBarSearch = TitleBarNewSearchBinding.bind(vTitleBarSearch);

      // All nine checks have passed by this point. The cast still requires the bound root to be a
      // LinearLayout.
      return new FragmentSessionSearchBinding((LinearLayout) rootView, imgNoResult, ivEmblem,
          ivSessionAvatar, llNoResult, rvSessionList, sessionPortrait, tvNoResult, tvSessionTitle,
          binding_vTitleBarSearch);
    }
    // For example, a layout with the six earlier ids but no tv_no_result reaches here with id set
    // to R.id.tv_no_result, and tvSessionTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
