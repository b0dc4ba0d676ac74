/*
 * Gson maps a categories reply onto this class: the "result" object becomes an AppCategory with
 * the total count and the category records. The initialisers leave a non-null object and list when
 * the reply omits either key.
 */
package com.selnotro.atwork.api.sdk.app.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.w6s.model.app.AppCategoryRecord;

import java.util.ArrayList;
import java.util.List;

/** The app store's categories of an organisation. */
public class AppCategoryResp extends BasicResponseJSON {

    @SerializedName("result")
    private AppCategory appCategory = new AppCategory();

    public AppCategory getAppCategory() {
        return appCategory;
    }

    public static class AppCategory {

        @SerializedName("total_count")
        public int totalCount;

        @SerializedName("records")
        public List<AppCategoryRecord> records = new ArrayList<>();
    }
}
