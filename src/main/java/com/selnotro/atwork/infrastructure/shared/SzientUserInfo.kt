/*
 * Singleton that keeps the current Szient login (access token, user id, username, ID card) in
 * memory and copies it into a login preferences file through PreferencesUtils. setGiteeLoginToken
 * fills both the cache and the file. getSzientLoginUserInfo rebuilds the cache from the file when
 * it is missing or has no token. The object also stores a widget refresh timestamp in a separate
 * per-person preferences file.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.user.SzientLoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Feature: 记录 Szient 用户
 **/
object SzientUserInfo: Serializable {

    /**
     * The four login keys below are written together by setGiteeLoginToken and read together by
     * readSzientLoginUserInfoFromShared.
     */
    const val SZIENT_LOGIN_ACCESS_TOKEN: String = "SZIENT_LOGIN_ACCESS_TOKEN"
    const val SZIENT_LOGIN_USER_ID: String = "SZIENT_LOGIN_USER_ID"
    const val SZIENT_LOGIN_USERNAME: String = "SZIENT_LOGIN_USERNAME"
    const val SZIENT_USER_ID_CARD: String = "SZIENT_USER_ID_CARD"
    /**
     * Used in the personal preferences file, not in the login file.
     */
    const val SZIENT_WIDGETS_REFRESH_TIME = "SZIENT_WIDGETS_REFRESH_TIME"


    /**
     * The AtworkConfig suffix is appended, so all four login values live in this suffixed file
     * name.
     */
    private val SP_SZIENT_USER_LOGIN_FILE: String = "SZIENT_USER_LOGIN_FILE" + AtworkConfig.SP_SUFFIX_USER_LOGIN_FILE

    @SerializedName("szient_login_token")
    private var mSzientLoginUserInfo: SzientLoginUserInfo? = null

    /**
     * Plain concatenation with no separator, e.g. "A" and "1" give "A1".
     */
    private fun getSpKey(key: String, anchor: String): String {
        return key + anchor
    }

    /**
     * Replaces the cached object with the given instance by reference, then writes its four fields
     * under the login keys so a later process can rebuild it.
     */
    fun setGiteeLoginToken(context: Context?, szientLoginUserInfo: SzientLoginUserInfo) {
        mSzientLoginUserInfo = szientLoginUserInfo

        PreferencesUtils.putString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_ACCESS_TOKEN, szientLoginUserInfo.szientAccessToken)
        PreferencesUtils.putString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_USER_ID, szientLoginUserInfo.szientUserId)
        PreferencesUtils.putString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_USERNAME, szientLoginUserInfo.szientUserName)
        PreferencesUtils.putString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_USER_ID_CARD, szientLoginUserInfo.szientIdCard)
    }


    // 从本地存储读取 Szient 登录数据
    private fun readSzientLoginUserInfoFromShared(context: Context) {
        // Creates an empty holder only when nothing is cached; an existing object is refilled in
        // place, so any holder of that reference sees the stored values.
        if (mSzientLoginUserInfo == null) {
            mSzientLoginUserInfo = SzientLoginUserInfo()
        }

        mSzientLoginUserInfo?.szientAccessToken = PreferencesUtils.getString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_ACCESS_TOKEN)
        mSzientLoginUserInfo?.szientUserId = PreferencesUtils.getString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_USER_ID)
        mSzientLoginUserInfo?.szientUserName = PreferencesUtils.getString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_LOGIN_USERNAME)
        mSzientLoginUserInfo?.szientIdCard = PreferencesUtils.getString(context, SP_SZIENT_USER_LOGIN_FILE, SZIENT_USER_ID_CARD)
    }

    /**
     * Loads from the file on first use; if the cached token is null or empty it reads the file
     * again, and the returned object can still have an empty token.
     */
    fun getSzientLoginUserInfo(context: Context): SzientLoginUserInfo? {
        if (mSzientLoginUserInfo == null) {
            readSzientLoginUserInfoFromShared(context)
        }

        // The !! holds because the read above always assigns an object when the field was null.
        val isEmpty = TextUtils.isEmpty(mSzientLoginUserInfo!!.szientAccessToken)
        if (isEmpty) {
            readSzientLoginUserInfoFromShared(context)
        }

        return mSzientLoginUserInfo
    }


    /**
     * Widget
     */
    @JvmStatic
    fun setPinRefreshTime(context: Context, timeStamp: Long) {
        // Saved under the personal file name that PinPersonShareInfo gives for this context.
        PreferencesUtils.putLong(context, PinPersonShareInfo.getPersonalSpName(context), SZIENT_WIDGETS_REFRESH_TIME, timeStamp)
    }

    @JvmStatic
    fun getPinRefreshTime(context: Context): Long {
        // Gives -1 when no refresh time has been saved.
        return PreferencesUtils.getLong(context, PinPersonShareInfo.getPersonalSpName(context), SZIENT_WIDGETS_REFRESH_TIME, -1L)
    }


}
