/*
 * Binds a LinearLayout-rooted layout that contains one NotScrollGridView. inflate creates the tree
 * from the layout resource, and bind finds the child by id, throwing a NullPointerException with
 * its resource name if it is missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.NotScrollGridView;

public final class ItemSearchChatMediasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotScrollGridView gvMedias;

  private ItemSearchChatMediasBinding(@NonNull LinearLayout rootView,
      @NonNull NotScrollGridView gvMedias) {
    this.rootView = rootView;
    this.gvMedias = gvMedias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchChatMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached but with parent's layout parameters, and attached by addView
    // below only when requested; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_chat_medias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchChatMediasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the error path after this block is reached only when gv_medias is
    // absent, and id then holds R.id.gv_medias.
    missingId: {
      id = R.id.gv_medias;
      NotScrollGridView gvMedias = ViewBindings.findChildViewById(rootView, id);
      if (gvMedias == null) {
        break missingId;
      }

      // The root is cast only after the grid is found, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemSearchChatMediasBinding((LinearLayout) rootView, gvMedias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
