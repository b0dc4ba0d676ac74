/*
 * Binds a layout whose root is itself the refresh text view, so no child lookup is needed; the
 * only factory is bind, which takes an already inflated view.
 */
package com.selnotro.atwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

@SuppressWarnings("unused")
public final class ComponentWorkbenchCardClickRefreshBtnBinding implements ViewBinding {
  @NonNull
  private final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView tvCardRefresh;

  private ComponentWorkbenchCardClickRefreshBtnBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView tvCardRefresh) {
    this.rootView = rootView;
    this.tvCardRefresh = tvCardRefresh;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWorkbenchCardClickRefreshBtnBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, instead of failing later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvCardRefresh and the root are the same object. A root of another type throws
    // ClassCastException.
    MediumBoldTextView tvCardRefresh = (MediumBoldTextView) rootView;

    return new ComponentWorkbenchCardClickRefreshBtnBinding((MediumBoldTextView) rootView,
        tvCardRefresh);
  }
}
