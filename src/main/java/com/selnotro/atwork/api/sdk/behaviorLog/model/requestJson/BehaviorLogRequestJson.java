/*
 * The Builder holds a log list and build puts it into a new request, whose mLogItemList Gson sends
 * as "logs". The list reference passes through without copying, so the caller's later changes to
 * that list still show in the built request, and a null list ends up in it as null.
 */
package com.selnotro.atwork.api.sdk.behaviorLog.model.requestJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of the user's behaviour logs (screens visited, with begin and end times) to upload.
 */
public class BehaviorLogRequestJson {

    @SerializedName("logs")
    public List<LogItem> mLogItemList = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<LogItem> mLogItemList = new ArrayList<>();

        public Builder setLogItemList(List<LogItem> logItemList) {
            mLogItemList = logItemList;
            return this;
        }

        public BehaviorLogRequestJson build() {
            BehaviorLogRequestJson requestJson = new BehaviorLogRequestJson();
            requestJson.mLogItemList = mLogItemList;
            return requestJson;
        }
    }
}
