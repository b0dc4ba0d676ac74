package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

/** How many schedule invitations of the given calendars still wait for the user's answer. */
public class ScheduleTipsResponse extends BasicResponseJSON {

    @SerializedName("result")
    public ScheduleTipsData scheduleTipsData = new ScheduleTipsData();

    public static class ScheduleTipsData {

        @SerializedName("tips")
        public int tips;
    }
}
