/*
 * Keeps remote and local device auth secrets in a preferences file named from the domain plus the
 * logged-in user name, or the device id when there is none. The remote result is stored as plain
 * JSON under one fixed key. Local data is stored as JSON, then Base64, with one key per algorithm.
 * Each read reverses those steps and returns null when nothing is stored.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context

import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils

object DeviceAuthSecretShareInfo: PersonalShareInfo() {

    /**
     * The device id is used when no user is logged in or the name is empty, so writes made before
     * login land in a different file from those made after it.
     */
    private fun getSpName(context: Context): String {
        val userName = if (LoginUserInfo.getInstance().isLogin(context)) {
            LoginUserInfo.getInstance().getLoginUserUserName(context);
        } else {
            ""
        }
        return getSpName(userName.ifEmpty { AtworkConfig.DEVICE_ID })
    }

    private fun getSpName(userName: String): String {
        return "${AtworkConfig.DOMAIN_ID}_device_${getPersonalSpName(userName)}"
    }

    fun updateRemoteDeviceSecretSaved(context: Context, result: GetDeviceAuthSecretResult?) {
        val json = JsonUtil.toJson(result)
        PreferencesUtils.putString(context, getSpName(context), "REMOTE_DEVICE_SECRET_SAVED_V1", json)
    }

    fun getRemoteDeviceSecretSaved(context: Context): GetDeviceAuthSecretResult? {
        val json = PreferencesUtils.getString(context, getSpName(context), "REMOTE_DEVICE_SECRET_SAVED_V1")
        return if (json.isNotNullAndEmpty()) JsonUtil.fromJson(json, GetDeviceAuthSecretResult::class.java) else null
    }

    /**
     * Clears the remote secret from both the user's file, when a name exists, and the device-id
     * file, since getSpName may have written to either.
     */
    @JvmStatic
    fun removeRemoteDeviceSecretSaved(context: Context) {
        val userName = LoginUserInfo.getInstance().getLoginUserUserName(context)
        if (userName.isNotNullAndEmpty()) {
            PreferencesUtils.remove(context, getSpName(userName), "REMOTE_DEVICE_SECRET_SAVED_V1")
        }

        PreferencesUtils.remove(context, getSpName(AtworkConfig.DEVICE_ID), "REMOTE_DEVICE_SECRET_SAVED_V1")

    }

    fun updateLocalDeviceSecretSaved(context: Context, localDeviceAuthSecretData: LocalDeviceAuthSecretData) {
        val json = JsonUtil.toJson(localDeviceAuthSecretData)
        val str = Base64Util.encode(json)
        PreferencesUtils.putString(context, getSpName(context), getLocalDeviceAuthSecretSavedKey(localDeviceAuthSecretData.algorithm), str)
    }

    /**
     * An absent or empty stored string yields null without any Base64 decoding.
     */
    fun getLocalDeviceSecretSaved(context: Context, algorithm: String): LocalDeviceAuthSecretData? {
        val string = PreferencesUtils.getString(context, getSpName(context), getLocalDeviceAuthSecretSavedKey(algorithm))
        return if (string.isNotNullAndEmpty()) JsonUtil.fromJson(Base64Util.decodeToPlainString(string), LocalDeviceAuthSecretData::class.java) else null
    }

    /**
     * The algorithm is upper-cased, so "sha256" and "SHA256" map to the same key.
     */
    private fun getLocalDeviceAuthSecretSavedKey(algorithm: String): String {
        return "LOCAL_DEVICE_SECRET_SAVED_${algorithm.uppercase()}"
    }

}
