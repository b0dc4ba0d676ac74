/*
 * Gson envelope for an organisation search: the "result" array becomes the company list, which
 * starts empty, so a reply without the key has no items.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a search of organisations.
 */
public class CompanyListResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<CompanyItem> mCompanyList = new ArrayList<>();
}
