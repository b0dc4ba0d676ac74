/*
 * Holds the single RecyclerView child of a layout rooted at a LinearLayout; bind looks it up under
 * the given root and either returns a binding holding both views or throws, naming the rvSelectBot
 * id, when that child is absent.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentDiscussionSelectBotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectBot;

  private FragmentDiscussionSelectBotListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectBot) {
    this.rootView = rootView;
    this.rvSelectBot = rvSelectBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionSelectBotListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.rvSelectBot;
      RecyclerView rvSelectBot = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectBot == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means rvSelectBot was found; the LinearLayout
      // cast is the remaining way bind can fail.
      return new FragmentDiscussionSelectBotListBinding((LinearLayout) rootView, rvSelectBot);
    }
    // Reached only when the rvSelectBot lookup returned null, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
