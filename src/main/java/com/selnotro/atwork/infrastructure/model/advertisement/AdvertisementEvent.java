package com.selnotro.atwork.infrastructure.model.advertisement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** What the user did with an advertisement (saw it, tapped it, skipped it), reported to the server. */
public class AdvertisementEvent {

    @Expose
    @SerializedName("advertisement_id")
    public String mAdvertisementId;

    @Expose
    @SerializedName("org_code")
    public String mOrgCode;

    /** e.g. "show", "click", "skip". */
    @Expose
    @SerializedName("event")
    public String mEvent;

    @Expose
    @SerializedName("time")
    public long mTime;

    /** Writes only the reported fields. */
    public static Gson getGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}
