/*
 * Parses the server's newest-release record with Gson and supplies the localized release notes for
 * display. getShowIntro adapts the three intro fields to I18nInfo through an anonymous instance,
 * so the shared language lookup can choose among them. equals and hashCode cover all six parsed
 * fields. Two records are equal only when build number, version, forced flag and every intro text
 * match.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo;

import java.util.Objects;

/**
 * The newest release of the app the server offers: its build number, whether updating is forced,
 * and the release notes in each language.
 */
public class AppVersions {

    @SerializedName("build_no")
    public int mBuildNo;

    @SerializedName("version")
    public String mVersion;

    @SerializedName("forced_update")
    public boolean mForcedUpdate;

    @SerializedName("intro")
    public String mIntro;

    @SerializedName("en_intro")
    public String mEnIntro;

    @SerializedName("tw_intro")
    public String mTwIntro;

    /**
     * The release notes in the app's language, the default notes when that language has none.
     */
    public String getShowIntro(Context context) {
        // The anonymous I18nInfo reads the fields when asked, so it reflects their values at the
        // time of the call.
        return I18nInfo.getNameI18n(context, new I18nInfo() {
            @Override
            public String getStringName() {
                return mIntro;
            }

            @Override
            public String getStringEnName() {
                return mEnIntro;
            }

            @Override
            public String getStringTwName() {
                return mTwIntro;
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppVersions)) return false;
        AppVersions that = (AppVersions) o;
        return mBuildNo == that.mBuildNo && mForcedUpdate == that.mForcedUpdate
                && Objects.equals(mVersion, that.mVersion) && Objects.equals(mIntro, that.mIntro)
                && Objects.equals(mEnIntro, that.mEnIntro) && Objects.equals(mTwIntro, that.mTwIntro);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBuildNo, mVersion, mForcedUpdate, mIntro, mEnIntro, mTwIntro);
    }

    @Override
    public String toString() {
        // Leaves out the intro texts, although equals still compares them.
        return "AppVersions{buildNo=" + mBuildNo + ", version=" + mVersion + ", forcedUpdate=" + mForcedUpdate + "}";
    }
}
