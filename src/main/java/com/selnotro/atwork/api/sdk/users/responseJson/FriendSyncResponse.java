/*
 * Gson response model that adds a list of friend sync items, read from the result key, to the
 * basic response fields.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendSyncResponse extends BasicResponseJSON {

    @SerializedName("result")
    public List<FriendSyncItemJson> result;

}
