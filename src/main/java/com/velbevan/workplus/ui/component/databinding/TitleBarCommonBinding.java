/*
 * Holds typed references to every required view of the title_bar_common layout, found once by id
 * so callers avoid repeated lookups. inflate builds the layout and hands its root to bind. bind
 * resolves each child in a fixed sequence, wraps the divider in its own binding, and builds the
 * immutable holder. If any id is absent, bind stops at the first miss and throws with that id's
 * resource name, so a returned instance never holds a null view. The root must be a
 * RelativeLayout, or the final cast fails.
 */
package com.velbevan.workplus.ui.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.ui.component.R;
import com.velbevan.workplus.ui.component.textview.MarqueeTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class TitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLeftest;

  @NonNull
  public final ImageView ivCompatRightIcon;

  @NonNull
  public final FrameLayout rightCompatView;

  @NonNull
  public final W6sIconicImageView titleBarCommonBack;

  @NonNull
  public final MarqueeTextView titleBarCommonLeftTitle;

  @NonNull
  public final W6sIconicImageView titleBarCommonRightImg;

  @NonNull
  public final ImageView titleBarCommonRightImg2;

  @NonNull
  public final TextView titleBarCommonRightText;

  @NonNull
  public final MarqueeTextView titleBarCommonTitle;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * The divider is exposed through its own binding rather than as a raw view, so its ImageView is
   * reached via vCommonDividerInTitleBar.vCommonDivider or getRoot().
   */
  @NonNull
  public final ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar;

  @NonNull
  public final View vFakeStatusbar;

  @NonNull
  public final View vNoticeDot;

  @NonNull
  public final ImageView viewRedDot;

  /**
   * Private so that instances come only from bind, which has already checked every argument was
   * found.
   */
  private TitleBarCommonBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLeftest,
      @NonNull ImageView ivCompatRightIcon, @NonNull FrameLayout rightCompatView,
      @NonNull W6sIconicImageView titleBarCommonBack,
      @NonNull MarqueeTextView titleBarCommonLeftTitle,
      @NonNull W6sIconicImageView titleBarCommonRightImg,
      @NonNull ImageView titleBarCommonRightImg2, @NonNull TextView titleBarCommonRightText,
      @NonNull MarqueeTextView titleBarCommonTitle, @NonNull TextView tvSelectedCount,
      @NonNull ViewCommonDividerInTitleBarBinding vCommonDividerInTitleBar,
      @NonNull View vFakeStatusbar, @NonNull View vNoticeDot, @NonNull ImageView viewRedDot) {
    this.rootView = rootView;
    this.flLeftest = flLeftest;
    this.ivCompatRightIcon = ivCompatRightIcon;
    this.rightCompatView = rightCompatView;
    this.titleBarCommonBack = titleBarCommonBack;
    this.titleBarCommonLeftTitle = titleBarCommonLeftTitle;
    this.titleBarCommonRightImg = titleBarCommonRightImg;
    this.titleBarCommonRightImg2 = titleBarCommonRightImg2;
    this.titleBarCommonRightText = titleBarCommonRightText;
    this.titleBarCommonTitle = titleBarCommonTitle;
    this.tvSelectedCount = tvSelectedCount;
    this.vCommonDividerInTitleBar = vCommonDividerInTitleBar;
    this.vFakeStatusbar = vFakeStatusbar;
    this.vNoticeDot = vNoticeDot;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so the inflated root, not the parent, is returned. The parent
    // is still used to generate layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.title_bar_common, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCommonBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out to the error path
    // after the block, while a full set of hits returns from inside it.
    missingId: {
      id = R.id.fl_leftest;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches.
      FrameLayout flLeftest = ViewBindings.findChildViewById(rootView, id);
      if (flLeftest == null) {
        break missingId;
      }

      id = R.id.iv_compat_right_icon;
      ImageView ivCompatRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompatRightIcon == null) {
        break missingId;
      }

      id = R.id.right_compat_view;
      FrameLayout rightCompatView = ViewBindings.findChildViewById(rootView, id);
      if (rightCompatView == null) {
        break missingId;
      }

      id = R.id.title_bar_common_back;
      W6sIconicImageView titleBarCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonBack == null) {
        break missingId;
      }

      id = R.id.title_bar_common_left_title;
      MarqueeTextView titleBarCommonLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonLeftTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_common_right_img;
      W6sIconicImageView titleBarCommonRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonRightImg == null) {
        break missingId;
      }

      id = R.id.title_bar_common_right_img2;
      ImageView titleBarCommonRightImg2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonRightImg2 == null) {
        break missingId;
      }

      id = R.id.title_bar_common_right_text;
      TextView titleBarCommonRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonRightText == null) {
        break missingId;
      }

      id = R.id.title_bar_common_title;
      MarqueeTextView titleBarCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.v_common_divider_in_title_bar;
      View vCommonDividerInTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vCommonDividerInTitleBar == null) {
        break missingId;
      }
      // The divider view is bound as soon as it is found, so it must be an ImageView. Otherwise
      // ViewCommonDividerInTitleBarBinding.bind throws ClassCastException before the later ids are
      // checked.
      ViewCommonDividerInTitleBarBinding binding_vCommonDividerInTitleBar = ViewCommonDividerInTitleBarBinding.bind(vCommonDividerInTitleBar);

      id = R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      id = R.id.v_notice_dot;
      View vNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeDot == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      ImageView viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // This cast requires rootView to be a RelativeLayout; the lookups above only need it to
      // contain the ids.
      return new TitleBarCommonBinding((RelativeLayout) rootView, flLeftest, ivCompatRightIcon,
          rightCompatView, titleBarCommonBack, titleBarCommonLeftTitle, titleBarCommonRightImg,
          titleBarCommonRightImg2, titleBarCommonRightText, titleBarCommonTitle, tvSelectedCount,
          binding_vCommonDividerInTitleBar, vFakeStatusbar, vNoticeDot, viewRedDot);
    }
    // Converts the numeric id of the first missing view into its full resource name for the
    // message. For example, when only that view is absent, the name ends in id/tv_selected_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
