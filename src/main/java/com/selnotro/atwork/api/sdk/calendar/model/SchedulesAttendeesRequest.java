/*
 * Turns calendar attendee data into request objects, one for each attendee, each carrying only the
 * domain id and the user id.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData;

import java.util.ArrayList;
import java.util.List;

/** One attendee invited to a schedule. */
public class SchedulesAttendeesRequest {

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("user_id")
    public String userId;

    /**
     * Keeps the input order. An empty list gives an empty list, and a null list throws when the
     * loop starts.
     */
    public static ArrayList<SchedulesAttendeesRequest> toSchedulesAttendeesRequest(List<SchedulesAttendeesData> attendees) {
        ArrayList<SchedulesAttendeesRequest> requests = new ArrayList<>();
        for (SchedulesAttendeesData attendee : attendees) {
            SchedulesAttendeesRequest request = new SchedulesAttendeesRequest();
            request.domainId = attendee.domainId;
            request.userId = attendee.userId;
            requests.add(request);
        }
        return requests;
    }
}
