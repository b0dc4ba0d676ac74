/*
 * Gives typed access to a guide page layout whose ConstraintLayout root holds a guide area, two
 * text views, a DrillHoleBackgroundView and a line view. inflate builds the layout and passes its
 * root to bind, which finds the five child views in order and throws naming the first missing id,
 * so a returned binding has every field set.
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
import com.selnotro.atwork.modules.common.component.DrillHoleBackgroundView;

public final class FragmentGuideDrillInPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideArea;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvIknown;

  @NonNull
  public final DrillHoleBackgroundView vDrillHoleBg;

  @NonNull
  public final View vLine;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private FragmentGuideDrillInPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideArea, @NonNull TextView tvGuide, @NonNull TextView tvIknown,
      @NonNull DrillHoleBackgroundView vDrillHoleBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.clGuideArea = clGuideArea;
    this.tvGuide = tvGuide;
    this.tvIknown = tvIknown;
    this.vDrillHoleBg = vDrillHoleBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideDrillInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so the returned view is the
    // layout root; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_guide_drill_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideDrillInPageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves it pointing at the view that was not
      // found, for example R.id.tv_iknown if only that text view is absent.
      id = R.id.cl_guide_area;
      ConstraintLayout clGuideArea = ViewBindings.findChildViewById(rootView, id);
      if (clGuideArea == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_iknown;
      TextView tvIknown = ViewBindings.findChildViewById(rootView, id);
      if (tvIknown == null) {
        break missingId;
      }

      id = R.id.v_drill_hole_bg;
      DrillHoleBackgroundView vDrillHoleBg = ViewBindings.findChildViewById(rootView, id);
      if (vDrillHoleBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentGuideDrillInPageBinding((ConstraintLayout) rootView, clGuideArea, tvGuide,
          tvIknown, vDrillHoleBg, vLine);
    }
    // Reached only through a break; the resource name makes the exception message show the view's
    // entry name rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
