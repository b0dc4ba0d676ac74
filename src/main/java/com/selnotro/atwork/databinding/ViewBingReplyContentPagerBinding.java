/*
 * Binds a pager page that holds a RecyclerView for reply content and a text view for the no-data
 * case, inside a ConstraintLayout. inflate creates the layout and then calls bind, which finds
 * both children by id. A missing child makes bind throw, so a returned binding never holds a null
 * field.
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

public final class ViewBingReplyContentPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBingReplyContent;

  @NonNull
  public final TextView vNotReplyData;

  private ViewBingReplyContentPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBingReplyContent, @NonNull TextView vNotReplyData) {
    this.rootView = rootView;
    this.rvBingReplyContent = rvBingReplyContent;
    this.vNotReplyData = vNotReplyData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingReplyContentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so parent only supplies layout params.
    // The following addView attaches it only on request, and that call needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_bing_reply_content_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingReplyContentPagerBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed. If rvBingReplyContent is found and
    // vNotReplyData is not, the message names vNotReplyData.
    missingId: {
      id = R.id.rvBingReplyContent;
      RecyclerView rvBingReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (rvBingReplyContent == null) {
        break missingId;
      }

      id = R.id.vNotReplyData;
      TextView vNotReplyData = ViewBindings.findChildViewById(rootView, id);
      if (vNotReplyData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewBingReplyContentPagerBinding((ConstraintLayout) rootView, rvBingReplyContent,
          vNotReplyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
