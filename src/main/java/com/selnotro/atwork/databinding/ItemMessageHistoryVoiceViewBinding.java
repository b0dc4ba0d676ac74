/*
 * Binds the voice history item, a LinearLayout root with time and voice TextViews. inflate creates
 * the row and hands it to bind, which finds tvTime and then tvVoice. The root is exposed twice,
 * through getRoot and as vRoot. Binding throws a NullPointerException naming the first child it
 * cannot find.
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

public final class ItemMessageHistoryVoiceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoice;

  /**
   * This is the same LinearLayout as rootView, held under a second name.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ItemMessageHistoryVoiceViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime, @NonNull TextView tvVoice, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvVoice = tvVoice;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_history_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryVoiceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so when both text views are absent the error reports only
      // tvTime.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // There is no search here: vRoot is the root view cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemMessageHistoryVoiceViewBinding((LinearLayout) rootView, tvTime, tvVoice,
          vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
