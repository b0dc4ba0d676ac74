/*
 * Binds an action row made of an icon image and a bold text view. Unlike the other inflate
 * methods, it inflates straight into a required parent and binds that parent as the root. As a
 * result, getRoot returns the caller's parent rather than a new view.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class ViewBotMessageActionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final W6sIconicImageView ivActionUrl;

  @NonNull
  public final MediumBoldTextView tvActionContent;

  private ViewBotMessageActionItemBinding(@NonNull View rootView,
      @NonNull W6sIconicImageView ivActionUrl, @NonNull MediumBoldTextView tvActionContent) {
    this.rootView = rootView;
    this.ivActionUrl = ivActionUrl;
    this.tvActionContent = tvActionContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBotMessageActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is an explicit check because the annotation alone does not stop a null argument, and
    // the next call attaches the views to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent.
    inflater.inflate(R.layout.view_bot_message_action_item, parent);
    // The children are searched for under parent, so parent must not already hold other views with
    // the same ids. Otherwise the lookup may return those views instead.
    return bind(parent);
  }

  @NonNull
  public static ViewBotMessageActionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_action_url;
      W6sIconicImageView ivActionUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivActionUrl == null) {
        break missingId;
      }

      id = R.id.tv_action_content;
      MediumBoldTextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContent == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any parent type is accepted.
      return new ViewBotMessageActionItemBinding(rootView, ivActionUrl, tvActionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
