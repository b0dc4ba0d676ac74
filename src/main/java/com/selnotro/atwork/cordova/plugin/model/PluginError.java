package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * An error answer of the old plug-ins, sent to the page as Gson JSON.
 */
public class PluginError {

    @SerializedName("message")
    public String mMessage;

    public static PluginError createInstance(String message) {
        PluginError pluginError = new PluginError();
        pluginError.mMessage = message;
        return pluginError;
    }
}
