/*
 * Holds a response's status and message for Gson; status stays -1 unless the JSON sets it.
 */
package com.selnotro.atwork.api.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicResponseJSON {

    @Expose
    @SerializedName("status")
    public Integer status = -1;

    @Expose
    @SerializedName("message")
    public String message;
}
