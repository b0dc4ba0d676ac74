/*
 * Keeps federation-related state in shared preferences through PreferencesUtils, split across two
 * stores. The personal store named by getPersonalSpName(context) holds the federation list, the
 * last-shown times of several guides and two sets of serial numbers. A separate store for each
 * federation, named by getFederationPersonalSpName, holds that federation's login user, its last
 * remote check time and its JWT. Objects are stored as JSON strings, and a null or empty value is
 * written as an empty string, which the matching getter turns back into null. Time getters return
 * -1 when nothing has been stored.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context

import com.selnotro.atwork.infrastructure.model.federation.data.FederationData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserData
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FederationPersonalShareInfo : PersonalShareInfo() {

    private const val DATA_FEDERATIONS = "DATA_FEDERATIONS"

    private const val DATA_FEDERATION_JWT_v0 = "DATA_FEDERATION_JWT_v0.1"

    private const val DATA_FEDERATION_GUIDE_LAST_SHOW_TIME_v0 = "DATA_FEDERATION_GUIDE_LAST_SHOW_TIME_v0.2"

    private const val DATA_FEDERATION_WELCOME_GUIDE_SHOW_SERIALNO_LIST_v0 = "DATA_FEDERATION_WELCOME_GUIDE_SHOW_SERIALNO_LIST_v0.21"

    private const val DATA_FEDERATION_WELCOME_NOTICE_SHOW_SERIALNO_LIST_v0 = "DATA_FEDERATION_WELCOME_NOTICE_SHOW_SERIALNO_LIST_v0.21"

    private const val DATA_FEDERATION_STAR_USER_GUIDE_LAST_SHOW_TIME_v0 = "DATA_FEDERATION_STAR_USER_GUIDE_LAST_SHOW_TIME_v0.2"

    private const val DATA_FEDERATION_SWITCH_GUIDE_LAST_SHOW_TIME_v0 = "DATA_FEDERATION_SWITCH_GUIDE_LAST_SHOW_TIME_v0.2"

    private const val DATA_FEDERATION_LOGIN_USER = "DATA_FEDERATION_LOGIN_USER"

    private const val DATA_FEDERATION_LOGIN_USER_LAST_REMOTE_CHECKED_TIME = "DATA_FEDERATION_LOGIN_USER_LAST_REMOTE_CHECKED_TIME"



    /**
     * A null or empty list is written as an empty string rather than "[]". getFederations then
     * returns null for it, so an empty list comes back as null, not as an empty list.
     */
    fun saveFederations(context: Context, list: List<FederationData>?) {
        val jsonStr = if(ListUtil.isEmpty(list)) {
            ""
        } else {
            JsonUtil.toJsonList(list)
        }

        PreferencesUtils.putString(context, getPersonalSpName(context), DATA_FEDERATIONS, jsonStr)
    }

    fun getFederations(context: Context): List<FederationData>? {
        val jsonStr = PreferencesUtils.getString(context, getPersonalSpName(context), DATA_FEDERATIONS)

        return if(StringUtils.isEmpty(jsonStr)) {
            return null
        } else {
            // A TypeToken is needed so Gson can recover the generic element type and build
            // FederationData items instead of untyped maps.
            Gson().fromJson(jsonStr, object : TypeToken<List<FederationData>>() {}.type)
        }
    }

    fun updateFederationGuideLastShowTime(context: Context, time: Long) {
        PreferencesUtils.putLong(context, getPersonalSpName(context), DATA_FEDERATION_GUIDE_LAST_SHOW_TIME_v0, time)
    }

    fun getFederationGuideLastShowTime(context: Context): Long {
        // The -1 default lets callers tell that no time has been stored from any real stored
        // timestamp.
        return PreferencesUtils.getLong(context, getPersonalSpName(context), DATA_FEDERATION_GUIDE_LAST_SHOW_TIME_v0, -1)
    }

    /**
     * The welcome guide and welcome notice serial numbers use separate keys in the same personal
     * store, so updating one set leaves the other unchanged.
     */
    fun updateFederationWelcomeGuideShowSerialNoList(context: Context, serialNoList: Collection<String>) {
        PreferencesUtils.putStringsToSet(context, getPersonalSpName(context), DATA_FEDERATION_WELCOME_GUIDE_SHOW_SERIALNO_LIST_v0, serialNoList)
    }

    fun getFederationWelcomeGuideShowSerialNoList(context: Context): Set<String> {
        return PreferencesUtils.getStringSet(context, getPersonalSpName(context), DATA_FEDERATION_WELCOME_GUIDE_SHOW_SERIALNO_LIST_v0)
    }

    fun updateFederationWelcomeNoticeShowSerialNoList(context: Context, serialNoList: Collection<String>) {
        PreferencesUtils.putStringsToSet(context, getPersonalSpName(context), DATA_FEDERATION_WELCOME_NOTICE_SHOW_SERIALNO_LIST_v0, serialNoList)
    }

    fun getFederationWelcomeNoticeShowSerialNoList(context: Context): Set<String> {
        return PreferencesUtils.getStringSet(context, getPersonalSpName(context), DATA_FEDERATION_WELCOME_NOTICE_SHOW_SERIALNO_LIST_v0)
    }

    fun updateFederationStarUserGuideLastShowTime(context: Context, time: Long) {
        PreferencesUtils.putLong(context, getPersonalSpName(context), DATA_FEDERATION_STAR_USER_GUIDE_LAST_SHOW_TIME_v0, time)
    }

    fun getFederationStarUserGuideLastShowTime(context: Context): Long {
        return PreferencesUtils.getLong(context, getPersonalSpName(context), DATA_FEDERATION_STAR_USER_GUIDE_LAST_SHOW_TIME_v0, -1)
    }

    fun updateFederationSwitchGuideLastShowTime(context: Context, time: Long) {
        PreferencesUtils.putLong(context, getPersonalSpName(context), DATA_FEDERATION_SWITCH_GUIDE_LAST_SHOW_TIME_v0, time)
    }

    fun getFederationSwitchGuideLastShowTime(context: Context): Long {
        return PreferencesUtils.getLong(context, getPersonalSpName(context), DATA_FEDERATION_SWITCH_GUIDE_LAST_SHOW_TIME_v0, -1)
    }

    /**
     * This value lives in the per-federation store, so each federation serial number keeps its own
     * check time. The getter returns -1 for a federation that has no stored time.
     */
    fun saveFederationLoginUserRemoteCheckedTime(context: Context, federationSerialNo: String, time: Long) {
        PreferencesUtils.putLong(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_LOGIN_USER_LAST_REMOTE_CHECKED_TIME, time)
    }

    fun getFederationLoginUserRemoteCheckedTime(context: Context, federationSerialNo: String): Long {
        return PreferencesUtils.getLong(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_LOGIN_USER_LAST_REMOTE_CHECKED_TIME, -1)
    }

    /**
     * 保存联邦当前登录用户
     *
     */
    fun saveFederationLoginUser(context: Context, federationSerialNo: String, data: FederationUserData?) {
        // Passing null writes an empty string, which getFederationsLoginUser reads back as null.
        // This is how the stored login user is cleared.
        val jsonStr = if(data == null) {
            ""
        } else {
            JsonUtil.toJson(data)
        }

        PreferencesUtils.putString(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_LOGIN_USER, jsonStr)
    }

    fun getFederationsLoginUser(context: Context, federationSerialNo: String): FederationUserData? {
        val jsonStr = PreferencesUtils.getString(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_LOGIN_USER)

        return if(StringUtils.isEmpty(jsonStr)) {
            return null
        } else {
            // A single object can be parsed by class, unlike the federation list, which needs a
            // TypeToken for its generic type.
            JsonUtil.fromJson(jsonStr, FederationUserData::class.java)
        }
    }

    fun getFederationJwt(context: Context, federationSerialNo: String): String? {
        return PreferencesUtils.getString(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_JWT_v0)
    }

    /**
     * The jwt is passed through as given, including null. Because the key sits in the
     * per-federation store, each federation serial number keeps its own token.
     */
    fun updateFederationJwt(context: Context, federationSerialNo: String, jwt: String?) {
        PreferencesUtils.putString(context, getFederationPersonalSpName(context, federationSerialNo), DATA_FEDERATION_JWT_v0, jwt)
    }


    /**
     * This appends the serial number to the personal store name. For example, personal name "P"
     * and serial "42" give "P_federation_42". A Kotlin string template renders a null serial as
     * "null".
     */
    private fun getFederationPersonalSpName(context: Context, federationSerialNo: String?): String {
        return "${getPersonalSpName(context)}_federation_$federationSerialNo"
    }
}
