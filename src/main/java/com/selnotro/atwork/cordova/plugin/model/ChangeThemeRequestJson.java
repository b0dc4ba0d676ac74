package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which organisation's theme to change, and to which theme.
 */
public class ChangeThemeRequestJson {

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("theme")
    public String mThemeName;
}
