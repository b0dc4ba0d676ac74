/*
 * Gson request model carrying one filterSenior flag that stays 1 when absent.
 */
package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

public class BasicSelectContactRequestJson {

    /**
     * 是否屏蔽约见人
     */
    @SerializedName("filterSenior")
    public int mFilterSenior = 1;

}
