/*
 * Binds the children of the component_message_referencing_multipart layout to typed final fields,
 * so callers don't need their own lookups. inflate builds the layout and hands its root to bind,
 * and bind can also take a tree that was inflated elsewhere. Both paths end in the private
 * constructor, so an instance exists only when all three children were found.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class ComponentMessageReferencingMultipartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvMultipartTitle;

  @NonNull
  public final TextView tvTitle;

  private ComponentMessageReferencingMultipartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesc, @NonNull MediumBoldTextView tvMultipartTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvMultipartTitle = tvMultipartTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMessageReferencingMultipartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching. The attach happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_message_referencing_multipart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMessageReferencingMultipartBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMultipartTitle;
      MediumBoldTextView tvMultipartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipartTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ComponentMessageReferencingMultipartBinding((LinearLayout) rootView, tvDesc,
          tvMultipartTitle, tvTitle);
    }
    // id still holds the lookup that broke out. For example, if tvDesc is found but
    // tvMultipartTitle is not, the message ends with the tvMultipartTitle resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
