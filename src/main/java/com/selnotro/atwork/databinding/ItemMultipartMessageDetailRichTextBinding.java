/*
 * Wraps the rich-text item layout, whose root is a ScrollView, in an object with a typed reference
 * to a single LinearLayout child. inflate builds the tree, optionally attaches it, and hands it to
 * bind. bind returns a binding only if llContainer exists below the root and otherwise throws with
 * that id's name.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMultipartMessageDetailRichTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The one required child; bind finds it below the root by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  private ItemMultipartMessageDetailRichTextBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailRichTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ScrollView root, not the parent.
    View root = inflater.inflate(R.layout.item_multipart_message_detail_rich_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailRichTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The ScrollView cast runs only after llContainer is found, so a wrong root type then fails
      // with ClassCastException.
      return new ItemMultipartMessageDetailRichTextBinding((ScrollView) rootView, llContainer);
    }
    // Only one id can reach here, so the message always names llContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
