/*
 * Gson fills the private member count from "employee_count"; it stays 0 when the reply leaves that
 * key out.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * An organisation's counts.
 */
public class GetCountsJson {

    @SerializedName("employee_count")
    private int mEmployeeCount;

    public int getmEmployeeCount() {
        return mEmployeeCount;
    }
}
