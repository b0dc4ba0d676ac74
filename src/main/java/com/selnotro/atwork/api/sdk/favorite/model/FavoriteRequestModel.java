package com.selnotro.atwork.api.sdk.favorite.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A message to keep as a favourite: where it came from (the chat or user, with its name and type),
 * the message itself (id, time, body type and body), the media it uses and the user's favourites
 * space limit (-1: none). The answer's record (FavoriteResponseModel) names the same fields.
 */
public class FavoriteRequestModel {

    @SerializedName("source_id")
    public String mSourceId;

    @SerializedName("source_domain")
    public String mSourceDomain;

    @SerializedName("source")
    public String mSourceName;

    @SerializedName("source_type")
    public String mSourceType;

    @SerializedName("cost_limit")
    public long mCostLimit;

    @SerializedName("type")
    public String mBodyType;

    @SerializedName("data")
    public Map<String, Object> mBody;

    @SerializedName("message_id")
    public String mDeliverId;

    @SerializedName("delivery_time")
    public long mDeliveryTime;

    @SerializedName("media_ids")
    public List<String> mMediaIds = new ArrayList<>();
}
