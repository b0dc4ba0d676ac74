/*
 * Gson request model holding two optional storage-path strings, keyed "custom" and "system";
 * either may be null.
 */
package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

public class GetUserFilePathRequest {

    /**
     * 自定义模式, 存储路径, 由客户设置
     */
    @SerializedName("custom")
    public String mCustom;

    /**
     * 系统模式, 存储路径, 由系统提供
     */
    @SerializedName("system")
    public String mSystem;
}
