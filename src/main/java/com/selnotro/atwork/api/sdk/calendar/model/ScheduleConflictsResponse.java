/*
 * Gson fills result with the conflicting schedules that postScheduleConflictsUrl gets back, left
 * as an empty list when the reply has none.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

import java.util.ArrayList;

public class ScheduleConflictsResponse extends BasicResponseJSON {

    @SerializedName("result")
    public ArrayList<ScheduleConflictsData> result = new ArrayList<>();
}
