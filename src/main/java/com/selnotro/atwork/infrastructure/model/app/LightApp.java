package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * An app made of web pages. mAccessEndPoints holds its entry url per platform ("MOBILE", "PC").
 */
public class LightApp extends App {

    @Expose
    @SerializedName("access_endpoints")
    public Map<String, String> mAccessEndPoints = new HashMap<>();

    /**
     * The route to open instead of the entry (from a link), and the link it came from.
     */
    public String mRouteUrl;

    public String mOriginalRouteUrl;

    public static final Creator<LightApp> CREATOR = new Creator<LightApp>() {
        @Override
        public LightApp createFromParcel(Parcel source) {
            return (LightApp) source.readSerializable();
        }

        @Override
        public LightApp[] newArray(int size) {
            return new LightApp[size];
        }
    };
}
