/*
 * Gson builds the create-organisation body from these fields under their annotated keys; the name
 * goes in three separate fields (name, en_name, tw_name), and null fields are omitted under
 * default Gson settings.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request to create an organisation.
 */
public class CreateCompanyRequestJson {

    @SerializedName("name")
    public String mName;

    @SerializedName("en_name")
    public String mEnName;

    @SerializedName("tw_name")
    public String mTwName;

    @SerializedName("logo")
    public String mLogo;

    @SerializedName("tel")
    public String mTel;

    @SerializedName("sn")
    public String mSn;

    @SerializedName("serial_no")
    public String mSerialNo;
}
