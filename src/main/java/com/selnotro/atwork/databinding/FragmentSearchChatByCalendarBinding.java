/*
 * Binds a LinearLayout-rooted layout holding a CalendarView and an included day-legend layout.
 * bind looks both up by id, wraps the legend in its own binding and returns them together. Only
 * bind is offered, so the caller must supply an already inflated view tree.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentSearchChatByCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cv;

  @NonNull
  public final ItemCalendarDayLegendBinding itemCalendarDayLegend;

  private FragmentSearchChatByCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView cv, @NonNull ItemCalendarDayLegendBinding itemCalendarDayLegend) {
    this.rootView = rootView;
    this.cv = cv;
    this.itemCalendarDayLegend = itemCalendarDayLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChatByCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the id of each view as it is looked up, so on a break it names the missing one. cv
    // is checked first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.cv;
      CalendarView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.item_calendar_day_legend;
      View itemCalendarDayLegend = ViewBindings.findChildViewById(rootView, id);
      if (itemCalendarDayLegend == null) {
        break missingId;
      }
      // The legend is found as a plain View and bound separately; its own bind may throw if the
      // legend lacks a child it needs.
      ItemCalendarDayLegendBinding binding_itemCalendarDayLegend = ItemCalendarDayLegendBinding.bind(itemCalendarDayLegend);

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException.
      return new FragmentSearchChatByCalendarBinding((LinearLayout) rootView, cv,
          binding_itemCalendarDayLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
