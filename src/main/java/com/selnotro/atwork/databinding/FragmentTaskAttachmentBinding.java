/*
 * Wraps the fragment_task_attachment layout so callers reach its views through typed fields.
 * Instances come only from inflate, which builds the view tree and passes it to bind, or from bind
 * called on an existing tree. bind resolves each required view once, binds the two nested layouts
 * with their own binding classes, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentTaskAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the nested layout found under R.id.layout_no_data rather than its root
   * view, so that layout's children are typed too.
   */
  @NonNull
  public final LayoutCommonNothingBinding layoutNoData;

  @NonNull
  public final LinearLayout vAttachmentLayout;

  @NonNull
  public final TitleBarCommonBinding vTaskAttachmentTitle;

  private FragmentTaskAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonNothingBinding layoutNoData, @NonNull LinearLayout vAttachmentLayout,
      @NonNull TitleBarCommonBinding vTaskAttachmentTitle) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.vAttachmentLayout = vAttachmentLayout;
    this.vTaskAttachmentTitle = vTaskAttachmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root. Attaching happens in addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_task_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_no_data;
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

      id = R.id.vAttachmentLayout;
      LinearLayout vAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.vTaskAttachmentTitle;
      View vTaskAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskAttachmentTitle == null) {
        break missingId;
      }
      TitleBarCommonBinding binding_vTaskAttachmentTitle = TitleBarCommonBinding.bind(vTaskAttachmentTitle);

      // This cast throws a ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentTaskAttachmentBinding((ConstraintLayout) rootView, binding_layoutNoData,
          vAttachmentLayout, binding_vTaskAttachmentTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
