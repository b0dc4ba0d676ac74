/*
 * Binds the fragment_bing_denoise_setting layout, giving typed access to a switch, its label, a
 * settings container and a title bar. inflate builds the view tree without attaching it through
 * the inflater, adds it to the parent on request, and then calls bind. bind searches for the four
 * IDs in order, and only when every one is found does it wrap the title bar in a
 * TitleBarCommonBinding and call the private constructor. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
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
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentBingDenoiseSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts its argument to ConstraintLayout, so
   * another root type fails with a ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final WorkplusSwitchCompat denoiseSwitcher;

  @NonNull public final TextView tvDenoiseLabel;

  @NonNull public final ConstraintLayout vBingSettingLayout;

  @NonNull public final TitleBarCommonBinding vBingSettingTitle;

  private FragmentBingDenoiseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkplusSwitchCompat denoiseSwitcher, @NonNull TextView tvDenoiseLabel,
      @NonNull ConstraintLayout vBingSettingLayout,
      @NonNull TitleBarCommonBinding vBingSettingTitle) {
    this.rootView = rootView;
    this.denoiseSwitcher = denoiseSwitcher;
    this.tvDenoiseLabel = tvDenoiseLabel;
    this.vBingSettingLayout = vBingSettingLayout;
    this.vBingSettingTitle = vBingSettingTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingDenoiseSettingBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // False makes the inflater return the inflated root rather than the group; when attachToParent
    // is true, viewGroup must be non-null for addView.
    View root = layoutInflater.inflate(R.layout.fragment_bing_denoise_setting, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBingDenoiseSettingBinding bind(@NonNull View view) {
    // Each nested check reassigns id before searching, so whichever check fails leaves id holding
    // the ID that was missing, and control falls through to the throw at the end.
    int id = R.id.denoiseSwitcher;
    // The casts state the expected subtype of each view; a view under the right ID but of another
    // type fails with a ClassCastException instead of the missing-ID message.
    WorkplusSwitchCompat workplusSwitchCompat = (WorkplusSwitchCompat) ViewBindings.findChildViewById(view, id);
    if (workplusSwitchCompat != null) {
      id = R.id.tvDenoiseLabel;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
      if (textView != null) {
        id = R.id.vBingSettingLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
          id = R.id.vBingSettingTitle;
          // Reached only once the switch, label and container have all been found; the title bar
          // is looked up last.
          View titleView = ViewBindings.findChildViewById(view, id);
          if (titleView != null) {
            // The nested title bar binding is built inline, so any exception it throws escapes
            // before the constructor runs.
            return new FragmentBingDenoiseSettingBinding((ConstraintLayout) view, workplusSwitchCompat, textView, constraintLayout, TitleBarCommonBinding.bind(titleView));
          }
        }
      }
    }
    // For example, if the switch and label exist but vBingSettingLayout does not, id equals
    // R.id.vBingSettingLayout here, and its full resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
