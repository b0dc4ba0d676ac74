/*
 * Gson fills result from the reply's "result" array; the empty ArrayList default makes a reply
 * without that key read as no calendars instead of null.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData;

import java.util.ArrayList;

public class CalendarListResponse extends BasicResponseJSON {

    @SerializedName("result")
    public ArrayList<CalendarDetailData> result = new ArrayList<>();
}
