package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;

/** The user's answer to a schedule: all_accepted, pending or rejected. */
public class StatusScheduleRequest {

    @SerializedName("status")
    public String status;
}
