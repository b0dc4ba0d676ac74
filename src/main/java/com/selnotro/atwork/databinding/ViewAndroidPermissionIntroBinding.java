/*
 * Binds the four children of a permission intro view: a LinearLayout card, two TextViews and a
 * plain View. Its root is kept as a plain View rather than a specific layout type. inflate adds
 * the layout's content straight into a caller-supplied parent and then binds that parent, so the
 * parent itself becomes the root. bind can also be called directly on any root that already
 * contains the four children.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ViewAndroidPermissionIntroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llCardRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vFakeStatusbar;

  private ViewAndroidPermissionIntroBinding(@NonNull View rootView,
      @NonNull LinearLayout llCardRoot, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View vFakeStatusbar) {
    this.rootView = rootView;
    this.llCardRoot = llCardRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vFakeStatusbar = vFakeStatusbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches the inflated content to parent,
   * and bind then runs on parent. The lookups therefore search the parent's children, and getRoot
   * returns the parent rather than a newly created view. A null parent is rejected with
   * NullPointerException before anything is inflated.
   */
  @NonNull
  public static ViewAndroidPermissionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_android_permission_intro, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAndroidPermissionIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_card_root;
      LinearLayout llCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCardRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_fake_statusbar;
      View vFakeStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vFakeStatusbar == null) {
        break missingId;
      }

      // No cast is applied, so any View root is accepted here, which lets inflate pass in a parent
      // of whatever ViewGroup subclass the caller supplied.
      return new ViewAndroidPermissionIntroBinding(rootView, llCardRoot, tvContent, tvTitle,
          vFakeStatusbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
