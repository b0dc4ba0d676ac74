package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tab of the main screen as configured in beeworks.json: "im", "contact", "app", "me",
 * "workbench" or a web tab (type "web" with a url).
 */
public class BeeWorksTab implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("tabId")
    public String tabId;

    @SerializedName("name")
    public String name;

    /**
     * "system" for the built-in tabs, "web" for a page, "workbench".
     */
    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;

    @SerializedName("iconSelected")
    public String iconSelected;

    @SerializedName("iconUnSelected")
    public String iconUnSelected;

    @SerializedName("animationPath")
    public String animationPath;

    @SerializedName("showNavigation")
    public boolean showNavigation = true;
}
