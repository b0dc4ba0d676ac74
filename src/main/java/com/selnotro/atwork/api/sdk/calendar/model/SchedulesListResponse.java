/*
 * Gson envelope for a list of schedules: the "result" array fills the list. The list starts empty,
 * so a reply without the key still gives a non-null list.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;

import java.util.ArrayList;

public class SchedulesListResponse extends BasicResponseJSON {

    @SerializedName("result")
    public ArrayList<SchedulesListData> result = new ArrayList<>();
}
