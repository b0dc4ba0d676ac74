/*
 * Gson response model whose "result" field holds FaceBizInfo; it starts non-null, so a response
 * without "result" may leave this default in place.
 */
package com.selnotro.atwork.api.sdk.faceBio.facep.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class BizTokenResponse extends BasicResponseJSON {

    @SerializedName(value = "result")
    public FaceBizInfo result = new FaceBizInfo();


}
