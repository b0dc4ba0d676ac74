package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * The title bar of a web page: whether it shows, its title and colours.
 */
public class BeeWorksNavigation {

    @SerializedName("visible")
    public boolean visible = true;

    @SerializedName("title")
    public String title;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("fontColor")
    public String fontColor;
}
