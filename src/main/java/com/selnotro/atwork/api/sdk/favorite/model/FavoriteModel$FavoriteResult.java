package com.selnotro.atwork.api.sdk.favorite.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "result" of the favourites list: the records added or changed since the last fetch, the ids
 * removed since, and the server's time of this answer. (The name is the one its callers import.)
 */
public class FavoriteModel$FavoriteResult {

    @SerializedName("records")
    public List<FavoriteResponseModel> mFavoriteRecords = new ArrayList<>();

    @SerializedName("deleted")
    public List<String> mDeleteList = new ArrayList<>();

    @SerializedName("last_timestamp")
    public long mLastTimestamp;
}
