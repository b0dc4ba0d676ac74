/*
 * Wraps the item_discussion_note layout, a ConstraintLayout root with an EmojiconEditText and a
 * number text view, in an object whose fields point at those views. inflate builds the tree and
 * passes it to bind. bind finds edItemContent and then tvItemNum. It returns a binding only when
 * both are present and throws on the first one missing.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.rockerhieu.emojicon.EmojiconEditText;

public final class ItemDiscussionNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiconEditText edItemContent;

  @NonNull
  public final TextView tvItemNum;

  private ItemDiscussionNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiconEditText edItemContent, @NonNull TextView tvItemNum) {
    this.rootView = rootView;
    this.edItemContent = edItemContent;
    this.tvItemNum = tvItemNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView, so root is the item layout and
    // not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discussion_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      id = R.id.edItemContent;
      // The result is cast to EmojiconEditText, so a plain EditText carrying this id throws
      // ClassCastException rather than being reported as missing.
      EmojiconEditText edItemContent = ViewBindings.findChildViewById(rootView, id);
      if (edItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemNum;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemDiscussionNoteBinding((ConstraintLayout) rootView, edItemContent, tvItemNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
