/*
 * postNewCalendar and postUpdateCalendar both serialise this object whole, so an update sends
 * every field, not only the changed ones. With the defaults a bare object sends empty strings, an
 * empty shares list and is_default false instead of dropping keys.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData;

import java.util.ArrayList;
import java.util.List;

/** The body of a new calendar or of a calendar's update. */
public class NewCalendarDataRequest {

    @SerializedName("summary")
    public String summary = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("color")
    public String color = "";

    @SerializedName("shares")
    public List<CalendarSharesData> shares = new ArrayList<>();

    @SerializedName("is_default")
    public boolean isDefault;
}
