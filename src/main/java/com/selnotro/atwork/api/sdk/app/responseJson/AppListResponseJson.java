package com.selnotro.atwork.api.sdk.app.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.app.LightApp;

import java.util.ArrayList;
import java.util.List;

/** A page of the app store: the apps the user may install, which of them the user has, and how many users have each. */
public class AppListResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result result = new Result();

    public static class Result {

        @SerializedName("access_list")
        /** The app store lists light apps (web apps opened in the app). */
        public List<LightApp> mAccessList = new ArrayList<>();

        @SerializedName("subscribed_list")
        public List<String> mSubscribedList = new ArrayList<>();

        @SerializedName("subscribed_count")
        public List<SubscribedCount> mSubscribedCount = new ArrayList<>();
    }

    public static class SubscribedCount {

        @SerializedName("app_id")
        public String appId;

        @SerializedName("count")
        public int count;
    }
}
