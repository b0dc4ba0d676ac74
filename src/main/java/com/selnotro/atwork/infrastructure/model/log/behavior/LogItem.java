/*
 * Describes one behavior log entry and builds it step by step. newBuilder gives a Builder that
 * owns a single LogItem. Each setter writes one field into that item and returns the Builder for
 * chaining, and build hands out that same instance. Fields marked @Expose map to the JSON names
 * given; mUpload and mDay have neither annotation, so a Gson set to require @Expose leaves them
 * out.
 */
package com.selnotro.atwork.infrastructure.model.log.behavior;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.employee.Position;

import java.util.List;

/**
 * One behavior log: what was clicked or visited (type, key tag, client), when (begin, end; end -1
 * while still recording), and on which device, app version and place.
 */
public class LogItem {

    @Expose
    @SerializedName("id")
    public String mId;

    /**
     * Groups the logs of one thing being recorded (e.g. "email_CLICK", a tab id).
     */
    @Expose
    @SerializedName("key_tag")
    public String mKeyTag;

    @Expose
    @SerializedName("type")
    public Type mType;

    /**
     * Defaults to NORMAL, so a built log counts for upload unless setStatus(LOCAL) is called.
     */
    @Expose
    @SerializedName("status")
    public Status mStatus = Status.NORMAL;

    /**
     * Stays -1 when the builder never calls setBegin.
     */
    @Expose
    @SerializedName("begin")
    public long mBegin = -1;

    /**
     * Stays -1 until setEnd is called.
     */
    @Expose
    @SerializedName("end")
    public long mEnd = -1;

    @Expose
    @SerializedName("client_id")
    public String mClientId;

    @Expose
    @SerializedName("client_domain_id")
    public String mClientDomainId;

    @Expose
    @SerializedName("client_org_code")
    public String mClientOrgCode;

    @Expose
    @SerializedName("client_name")
    public String mClientName;

    @Expose
    @SerializedName("intro")
    public String mIntro;

    @Expose
    @SerializedName("system_model")
    public String mSystemModel;

    @Expose
    @SerializedName("system_version")
    public String mSystemVersion;

    @Expose
    @SerializedName("product_version")
    public String mProductVersion;

    /**
     * Gson writes this by constant name, which is "ANDROID" for the only constant Platform has.
     */
    @Expose
    @SerializedName("platform")
    public Platform mPlatform;

    @Expose
    @SerializedName("build_no")
    public String mBuildNo;

    @Expose
    @SerializedName("release")
    public String mRelease;

    @Expose
    @SerializedName("ip")
    public String mIp;

    @Expose
    @SerializedName("bundle")
    public String mBundle;

    @Expose
    @SerializedName("country")
    public String mCountry;

    @Expose
    @SerializedName("province")
    public String mProvince;

    @Expose
    @SerializedName("city")
    public String mCity;

    /**
     * The builder has no setter for this list, so it stays null unless it is assigned on the item.
     */
    @Expose
    @SerializedName("positions")
    public List<Position> mPositions;

    /**
     * Uploaded to the server already (kept in its own column).
     */
    public boolean mUpload;

    /**
     * The day of mBegin, "yyyy-MM-dd" (kept in its own column).
     */
    public String mDay;

    /**
     * Each call starts a fresh LogItem, so logs built from separate builders never share fields.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Created once per Builder and never replaced. Because build returns this object itself,
         * setters called after build change the log already handed out, and two build calls return
         * the same instance.
         */
        private final LogItem mLogItem = new LogItem();

        /**
         * Setters only assign, with no checks, so null or blank values pass straight into the log.
         */
        public Builder setId(String id) {
            mLogItem.mId = id;
            return this;
        }

        public Builder setKeyTag(String keyTag) {
            mLogItem.mKeyTag = keyTag;
            return this;
        }

        public Builder setType(Type type) {
            mLogItem.mType = type;
            return this;
        }

        public Builder setStatus(Status status) {
            mLogItem.mStatus = status;
            return this;
        }

        /**
         * Begin and end are set independently, and nothing here checks that end comes after begin.
         */
        public Builder setBegin(long begin) {
            mLogItem.mBegin = begin;
            return this;
        }

        public Builder setEnd(long end) {
            mLogItem.mEnd = end;
            return this;
        }

        public Builder setClientId(String clientId) {
            mLogItem.mClientId = clientId;
            return this;
        }

        public Builder setClientDomainId(String clientDomainId) {
            mLogItem.mClientDomainId = clientDomainId;
            return this;
        }

        public Builder setClientOrgCode(String clientOrgCode) {
            mLogItem.mClientOrgCode = clientOrgCode;
            return this;
        }

        public Builder setClientName(String clientName) {
            mLogItem.mClientName = clientName;
            return this;
        }

        public Builder setIntro(String intro) {
            mLogItem.mIntro = intro;
            return this;
        }

        public Builder setSystemModel(String systemModel) {
            mLogItem.mSystemModel = systemModel;
            return this;
        }

        public Builder setSystemVersion(String systemVersion) {
            mLogItem.mSystemVersion = systemVersion;
            return this;
        }

        public Builder setProductVersion(String productVersion) {
            mLogItem.mProductVersion = productVersion;
            return this;
        }

        public Builder setPlatform(Platform platform) {
            mLogItem.mPlatform = platform;
            return this;
        }

        public Builder setBuildNo(String buildNo) {
            mLogItem.mBuildNo = buildNo;
            return this;
        }

        public Builder setRelease(String release) {
            mLogItem.mRelease = release;
            return this;
        }

        public Builder setIp(String ip) {
            mLogItem.mIp = ip;
            return this;
        }

        public Builder setBundle(String bundle) {
            mLogItem.mBundle = bundle;
            return this;
        }

        public Builder setCountry(String country) {
            mLogItem.mCountry = country;
            return this;
        }

        public Builder setProvince(String province) {
            mLogItem.mProvince = province;
            return this;
        }

        public Builder setCity(String city) {
            mLogItem.mCity = city;
            return this;
        }

        public LogItem build() {
            return mLogItem;
        }
    }
}
