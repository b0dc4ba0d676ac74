/*
 * Inflates or wraps the red envelope covers screen and exposes its refresh layout, cover list,
 * container and title bar as typed fields. inflate builds the view tree from its layout resource
 * and hands the root to bind. bind checks each required child in turn and throws, naming the first
 * one it cannot find.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentRedEnvelopeCoversLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout coversRefreshLayout;

  @NonNull
  public final RecyclerView recyclerRedEnvelopeCovers;

  @NonNull
  public final RelativeLayout rlRedEnvelopeCoverLayout;

  /**
   * Nested binding created in bind from the view under R.id.view_red_envelope_titlebar.
   */
  @NonNull
  public final ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar;

  private FragmentRedEnvelopeCoversLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout coversRefreshLayout,
      @NonNull RecyclerView recyclerRedEnvelopeCovers,
      @NonNull RelativeLayout rlRedEnvelopeCoverLayout,
      @NonNull ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar) {
    this.rootView = rootView;
    this.coversRefreshLayout = coversRefreshLayout;
    this.recyclerRedEnvelopeCovers = recyclerRedEnvelopeCovers;
    this.rlRedEnvelopeCoverLayout = rlRedEnvelopeCoverLayout;
    this.viewRedEnvelopeTitlebar = viewRedEnvelopeTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedEnvelopeCoversLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params for the
    // new root without adding it. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_red_envelope_covers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also runs on the freshly inflated tree, so a layout lacking any required id fails here
    // with the same exception.
    return bind(root);
  }

  @NonNull
  public static FragmentRedEnvelopeCoversLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Order matters only for the message: if both the recycler and the title bar are absent, the
    // break happens at the recycler and the exception names recycler_red_envelope_covers.
    missingId: {
      id = R.id.covers_refresh_layout;
      SwipeRefreshLayout coversRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (coversRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_red_envelope_covers;
      RecyclerView recyclerRedEnvelopeCovers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRedEnvelopeCovers == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_cover_layout;
      RelativeLayout rlRedEnvelopeCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeCoverLayout == null) {
        break missingId;
      }

      id = R.id.view_red_envelope_titlebar;
      View viewRedEnvelopeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeTitlebar == null) {
        break missingId;
      }
      // Converted only after the null check, so the nested bind always receives a found view.
      ViewRedEnvelopeTitlebarBinding binding_viewRedEnvelopeTitlebar = ViewRedEnvelopeTitlebarBinding.bind(viewRedEnvelopeTitlebar);

      // Requires the root itself to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentRedEnvelopeCoversLayoutBinding((RelativeLayout) rootView,
          coversRefreshLayout, recyclerRedEnvelopeCovers, rlRedEnvelopeCoverLayout,
          binding_viewRedEnvelopeTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
