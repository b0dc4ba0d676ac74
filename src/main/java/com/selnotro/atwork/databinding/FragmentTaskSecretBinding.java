/*
 * Wraps the task secret layout, a ConstraintLayout with one image view and an included title bar,
 * in a typed holder. inflate builds the tree and hands its root to bind; bind can also be called
 * on a root created elsewhere. The image is looked up before the title bar, and the first one not
 * found is reported by name in the thrown exception.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentTaskSecretBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSecret;

  @NonNull
  public final TitleBarCommonBinding vTaskSecretTitle;

  private FragmentTaskSecretBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSecret,
      @NonNull TitleBarCommonBinding vTaskSecretTitle) {
    this.rootView = rootView;
    this.ivSecret = ivSecret;
    this.vTaskSecretTitle = vTaskSecretTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root. addView below attaches it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSecretBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips all remaining lookups and goes straight to the error code after the block, so
    // id names the view that failed.
    missingId: {
      id = R.id.ivSecret;
      ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSecret == null) {
        break missingId;
      }

      id = R.id.vTaskSecretTitle;
      View vTaskSecretTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskSecretTitle == null) {
        break missingId;
      }
      // The title bar include is exposed as its own binding, not as the raw view found above.
      TitleBarCommonBinding binding_vTaskSecretTitle = TitleBarCommonBinding.bind(vTaskSecretTitle);

      // Building the object only after both checks pass means no instance ever holds a missing
      // view.
      return new FragmentTaskSecretBinding((ConstraintLayout) rootView, ivSecret,
          binding_vTaskSecretTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
