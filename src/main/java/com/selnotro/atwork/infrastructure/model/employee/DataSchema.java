package com.selnotro.atwork.infrastructure.model.employee;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData;

import java.util.List;

/**
 * One field of an organisation's employee card (e.g. a mobile or a custom field): its name, the
 * label shown in each language, its type and options, order, whether the employee may edit it and
 * who may see it.
 */
public class DataSchema {

    @SerializedName("id")
    public String mId;

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("domain_id")
    public String mDomainId;

    @SerializedName("name")
    public String mName;

    @SerializedName("alias")
    public String mAlias;

    @SerializedName("en_alias")
    public String mEnAlias;

    @SerializedName("tw_alias")
    public String mTwAlias;

    @SerializedName("property")
    public String mProperty;

    @SerializedName("type")
    public String type;

    @SerializedName("options")
    public List<String> mOptions;

    @SerializedName("sort_order")
    public int mSortOrder;

    @SerializedName("opsable")
    public Boolean mOpsable;

    @SerializedName("visible_range")
    public String mVisibleRange;

    /** The label in each language, as stored beside the field. */
    public CommonI18nInfoData getI18nInfo() {
        CommonI18nInfoData i18nInfoData = new CommonI18nInfoData();
        i18nInfoData.setName(mAlias);
        i18nInfoData.setEnName(mEnAlias);
        i18nInfoData.setTwName(mTwAlias);
        return i18nInfoData;
    }
}
