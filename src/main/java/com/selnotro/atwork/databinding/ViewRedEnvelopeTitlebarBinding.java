/*
 * Binds an already-built title-bar view tree to typed fields. bind looks up six children of the
 * given root by id, in a fixed order, and passes them with the root to the private constructor.
 * Every field is final and set once, so the binding holds the views found at bind time. If any
 * lookup returns null, bind stops at that first missing id and throws a NullPointerException
 * naming it, so a partly filled binding is never returned. getRoot hands back the root as a
 * RelativeLayout, so bind needs a RelativeLayout root.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ViewRedEnvelopeTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitleBarInner;

  @NonNull
  public final W6sIconicImageView titleBarChatDetailBack;

  @NonNull
  public final MediumBoldTextView tvCenterTitle;

  @NonNull
  public final TextView tvLeftClose;

  @NonNull
  public final View vCommonDividerInTitleBar;

  @NonNull
  public final View vFakeStatusbar;

  /**
   * Private, so bind is the only way to create an instance, and its null checks ensure that every
   * argument reaching here is non-null.
   */
  private ViewRedEnvelopeTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitleBarInner, @NonNull W6sIconicImageView titleBarChatDetailBack,
      @NonNull MediumBoldTextView tvCenterTitle, @NonNull TextView tvLeftClose,
      @NonNull View vCommonDividerInTitleBar, @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.rlTitleBarInner = rlTitleBarInner;
    this.titleBarChatDetailBack = titleBarChatDetailBack;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLeftClose = tvLeftClose;
    this.vCommonDividerInTitleBar = vCommonDividerInTitleBar;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first miss. If the first two children are found but
   * tv_center_title is not, id still holds R.id.tv_center_title at the break, so the message names
   * that entry, and the last three ids are never looked up.
   */
  @NonNull
  public static ViewRedEnvelopeTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    missingId: {
      id = R.id.rl_title_bar_inner;
      RelativeLayout rlTitleBarInner = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarInner == null) {
        break missingId;
      }

      id = R.id.title_bar_chat_detail_back;
      W6sIconicImageView titleBarChatDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarChatDetailBack == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      MediumBoldTextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_close;
      TextView tvLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftClose == null) {
        break missingId;
      }

      id = R.id.v_common_divider_in_title_bar;
      View vCommonDividerInTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vCommonDividerInTitleBar == null) {
        break missingId;
      }

      id = R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view
      // exception.
      return new ViewRedEnvelopeTitlebarBinding((RelativeLayout) rootView, rlTitleBarInner,
          titleBarChatDetailBack, tvCenterTitle, tvLeftClose, vCommonDividerInTitleBar,
          vFakeStatusbar);
    }
    // Reached only through a break. getResourceName turns the int id back into its
    // "package:type/entry" name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
