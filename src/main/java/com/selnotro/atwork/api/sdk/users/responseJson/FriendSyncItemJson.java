package com.selnotro.atwork.api.sdk.users.responseJson;

import com.google.gson.annotations.SerializedName;

/**
 * One friend in a friend sync answer (FriendSyncResponse).
 */
public class FriendSyncItemJson {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;
}
