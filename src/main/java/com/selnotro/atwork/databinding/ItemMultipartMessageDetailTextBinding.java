/*
 * Binds a RelativeLayout-rooted layout holding two EmojiconTextViews, a TextView and a plain View.
 * inflate creates the view tree from the layout resource and passes it to bind. bind looks up each
 * child by id and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.rockerhieu.emojicon.EmojiconTextView;

public final class ItemMultipartMessageDetailTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTextMessage;

  @NonNull
  public final EmojiconTextView tvTextMessage;

  @NonNull
  public final EmojiconTextView tvTextTranslation;

  @NonNull
  public final TextView tvTranslateSource;

  @NonNull
  public final View vTranslationLine;

  private ItemMultipartMessageDetailTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTextMessage, @NonNull EmojiconTextView tvTextMessage,
      @NonNull EmojiconTextView tvTextTranslation, @NonNull TextView tvTranslateSource,
      @NonNull View vTranslationLine) {
    this.rootView = rootView;
    this.rlTextMessage = rlTextMessage;
    this.tvTextMessage = tvTextMessage;
    this.tvTextTranslation = tvTextTranslation;
    this.tvTranslateSource = tvTranslateSource;
    this.vTranslationLine = vTranslationLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipartMessageDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multipart_message_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipartMessageDetailTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out to the error path
    // after it with the failing id in id, while success returns from inside the block.
    missingId: {
      // The root itself doubles as rlTextMessage, so this cast runs before any lookup and throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlTextMessage = (RelativeLayout) rootView;

      id = R.id.tvTextMessage;
      EmojiconTextView tvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessage == null) {
        break missingId;
      }

      id = R.id.tvTextTranslation;
      EmojiconTextView tvTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTranslation == null) {
        break missingId;
      }

      id = R.id.tvTranslateSource;
      TextView tvTranslateSource = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSource == null) {
        break missingId;
      }

      id = R.id.vTranslationLine;
      View vTranslationLine = ViewBindings.findChildViewById(rootView, id);
      if (vTranslationLine == null) {
        break missingId;
      }

      return new ItemMultipartMessageDetailTextBinding((RelativeLayout) rootView, rlTextMessage,
          tvTextMessage, tvTextTranslation, tvTranslateSource, vTranslationLine);
    }
    // Lookups run in a fixed order and stop at the first miss, so if both tvTextTranslation and
    // vTranslationLine were absent, only tvTextTranslation would be named. getResourceName turns
    // the int id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
