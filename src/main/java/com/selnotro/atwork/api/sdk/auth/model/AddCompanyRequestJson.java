/*
 * Gson builds the join request from these public fields, each under its annotated key; with
 * default Gson settings a field left null is left out.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request to join an organisation.
 */
public class AddCompanyRequestJson {

    @SerializedName("org_code")
    public String mCompanyCode;

    @SerializedName("name")
    public String mName;

    @SerializedName("phone")
    public String mPhone;

    @SerializedName("intro")
    public String mIntro;

    @SerializedName("avatar")
    public String mAvatar;
}
