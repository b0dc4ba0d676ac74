/*
 * Binds the screen for writing or editing a work-status reply to typed fields: a text input, an
 * icon view and a nested title bar. inflate builds the tree from the layout resource and passes
 * its root to bind. bind finds the three children by id, in order, before building the holder. If
 * one is missing, bind throws and names the first id it failed to find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.component.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

public final class FragmentWorkStatusReplyNewOrUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImeDelBugFixedEditText etWorkStatusReply;

  @NonNull
  public final W6sIconicImageView ivAt;

  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * The constructor only stores references; all lookup and validation happens in bind.
   */
  private FragmentWorkStatusReplyNewOrUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeDelBugFixedEditText etWorkStatusReply, @NonNull W6sIconicImageView ivAt,
      @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.etWorkStatusReply = etWorkStatusReply;
    this.ivAt = ivAt;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkStatusReplyNewOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_status_reply_new_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkStatusReplyNewOrUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three lookups run in order, and the first null jumps to the throw below with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.et_work_status_reply;
      ImeDelBugFixedEditText etWorkStatusReply = ViewBindings.findChildViewById(rootView, id);
      if (etWorkStatusReply == null) {
        break missingId;
      }

      id = R.id.iv_at;
      W6sIconicImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in its own binding, so its children are reached through
      // vTitleBar.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentWorkStatusReplyNewOrUpdateBinding((ConstraintLayout) rootView,
          etWorkStatusReply, ivAt, binding_vTitleBar);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, a missing
    // iv_at produces a message ending in that form with iv_at as the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
