package com.selnotro.atwork.api.sdk.Employee.requestModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A search for employees in organisations: the text, the organisations and the view filters.
 */
public class SearchEmployeePost {

    @SerializedName("org_codes")
    public List<String> mOrgCode = new ArrayList<>();

    @SerializedName("query")
    public String query;

    @SerializedName("filter_senior")
    public int filterSenior;

    @SerializedName("view_acl")
    public boolean mViewAcl;

    @SerializedName("filter_rank")
    public boolean mFilterRank;

    @SerializedName("rank_view")
    public boolean mRankView;

    @SerializedName("filter_chat_senior")
    public Boolean mFilterChatSenior;

    @SerializedName("employee_view_type")
    public String mEmployeeViewType;

    /** Drops what the server must not get: blank organisation codes, an empty view type; the text is trimmed. */
    public void checkParams() {
        List<String> orgCodes = new ArrayList<>();
        for (String orgCode : mOrgCode) {
            if (null != orgCode && !orgCode.trim().isEmpty()) {
                orgCodes.add(orgCode);
            }
        }
        mOrgCode = orgCodes;
        if (null != query) {
            query = query.trim();
        }
        if (null != mEmployeeViewType && mEmployeeViewType.isEmpty()) {
            mEmployeeViewType = null;
        }
    }
}
