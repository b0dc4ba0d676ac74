/*
 * Binds the views of an inflated card layout: a content frame and an action image under a
 * RelativeLayout root. inflate builds the view tree and hands it to bind. bind looks up both
 * children by id and returns a binding that holds all three references, or throws naming the first
 * id it could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

@SuppressWarnings("unused")
public final class ComponentWorkbenchAdminAdminContentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdminAction;

  private ComponentWorkbenchAdminAdminContentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAdminAction) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAdminAction = ivAdminAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchAdminAdminContentCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so layout params are derived from
    // parent while the tree stays detached. Attaching is done once below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_workbench_admin_admin_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWorkbenchAdminAdminContentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can report it.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAdminAction;
      ImageView ivAdminAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminAction == null) {
        break missingId;
      }

      return new ComponentWorkbenchAdminAdminContentCardBinding((RelativeLayout) rootView, flContent,
          ivAdminAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
