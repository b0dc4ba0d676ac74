/*
 * Binds the rich-text history item, whose RelativeLayout root holds a LinearLayout container, a
 * ScrollView and a time TextView. bind, reached directly or through inflate, finds each child in
 * turn and stops at the first missing one. After that the holder only returns those references,
 * and getRoot gives back the root passed to bind.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class ItemMessageHistoryRichTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRichTextContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTime;

  private ItemMessageHistoryRichTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRichTextContainer, @NonNull ScrollView scrollView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRichTextContainer = llRichTextContainer;
    this.scrollView = scrollView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHistoryRichTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_history_rich_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHistoryRichTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_rich_text_container;
      LinearLayout llRichTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRichTextContainer == null) {
        break missingId;
      }

      // This id constant comes from the com.horcrux.svg R class rather than the app's R. The
      // scroll view in the layout must therefore carry that same id value for the lookup to
      // succeed, and a failure reports the name that resource resolves to.
      id = com.horcrux.svg.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A wrong root type therefore
      // shows up as a ClassCastException rather than as the missing-view message.
      return new ItemMessageHistoryRichTextViewBinding((RelativeLayout) rootView,
          llRichTextContainer, scrollView, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
