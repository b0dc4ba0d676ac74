/*
 * Returns the configurable texts that explain why camera, phone-state and recording permissions
 * are requested, read from the string resources of the given context.
 */
package com.selnotro.atwork.utils

import android.content.Context
import com.velbevan.workplus.nanxing.R

/**
 * 权限用途说明等可配置的文案
 */
object StringConfigHelper {

    @JvmStatic
    fun getAuthCameraFunction(context: Context): String = context.getString(R.string.base_auth_camera_function)

    @JvmStatic
    fun getAuthPhotoStateFunction(context: Context): String = context.getString(R.string.base_auth_phone_state_function)

    @JvmStatic
    fun getAuthRecordFunction(context: Context): String = context.getString(R.string.base_auth_record_function)
}
