/*
 * Builds the localized title and body of a permission intro prompt from a list of Android
 * permission strings. Each permission is mapped to a display name for the title and a function
 * description for the body. Permissions that are not recognized are dropped and repeated results
 * are removed. The remaining strings are joined with the common_separator_0 resource and formatted
 * into the title or body template. Title and body are both null when none of the permissions is
 * recognized.
 */
package com.selnotro.atwork.modules.androidPermission

import android.Manifest
import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.utils.StringConfigHelper

/**
 * Deduplication happens after mapping, so FINE and COARSE location collapse to one location name.
 * For example, [FINE, COARSE, CAMERA] becomes "<location name><sep><camera name>". An empty join
 * means nothing was recognized, and it becomes null.
 */
fun getIntroTitlePermissionNames(context: Context, permissions: List<String>) = run {
    val introTitlePermissionNames = ArrayList<String>().apply {
        permissions.forEach {
            val permissionName = getIntroTitlePermissionName(context, it)
            permissionName?.let {
                add(it)
            }
        }
    }.distinct().joinToString(context.getString(R.string.common_separator_0))
    introTitlePermissionNames.ifEmpty {
        null
    }
}

/**
 * Related permissions share one string, such as fine, coarse and background location. Any
 * permission not listed returns null, and callers skip it.
 */
fun getIntroTitlePermissionName(context: Context, permission: String): String? {
    val name = when(permission) {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> context.getString(R.string.auth_location_name)
        Manifest.permission.CAMERA -> context.getString(R.string.auth_camera_name)
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.auth_storage_name)
        Manifest.permission.READ_PHONE_STATE -> context.getString(R.string.auth_phone_state_name)
        Manifest.permission.RECORD_AUDIO -> context.getString(R.string.auth_record_name)
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR -> context.getString(R.string.calendar)
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS -> context.getString(R.string.auth_contact_name)
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG -> context.getString(R.string.auth_phone_name)
        else -> null
    }

    return name
}

/**
 * Each description may hold several items joined by the separator. They are split apart before
 * deduplication, so an item shared by two permissions appears once. For example, "a<sep>b" and
 * "b<sep>c" give "a<sep>b<sep>c".
 */
fun getIntroContentPermissionFuncs(context: Context, permissions: List<String>) = run {
    val introContentPermissionFuns = permissions
        .asSequence()
        .mapNotNull {
            val permissionFunc = getIntroContentPermissionFunc(context, it)
            permissionFunc
        }
        .map {
            // Splitting must use the same separator resource as the join below, otherwise items
            // are not separated and shared ones repeat.
            it.split(context.getString(R.string.common_separator_0))
        }
        .flatten()
        .distinct()
        .joinToString(context.getString(R.string.common_separator_0))

    introContentPermissionFuns.ifEmpty {
        null
    }
}

/**
 * Camera, phone-state and record-audio descriptions come from StringConfigHelper; the others come
 * from string resources. Unlisted permissions give null.
 */
fun getIntroContentPermissionFunc(context: Context, permission: String): String? {
    val name = when(permission) {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> context.getString(R.string.auth_location_function)
        Manifest.permission.CAMERA -> StringConfigHelper.getAuthCameraFunction(context)
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.auth_storage_function)
        Manifest.permission.READ_PHONE_STATE -> StringConfigHelper.getAuthPhotoStateFunction(context)
        Manifest.permission.RECORD_AUDIO -> StringConfigHelper.getAuthRecordFunction(context)
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR -> context.getString(R.string.my_calendar)
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS -> context.getString(R.string.auth_contact_function)
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG -> context.getString(R.string.auth_phone_function)
        else -> null
    }

    return name
}

/**
 * Null when no permission is recognized; otherwise the joined names fill the
 * require_auth_intro_title template.
 */
fun getIntroTitle(context: Context, permissions: List<String>) = getIntroTitlePermissionNames(context, permissions)?.let {
    context.getString(R.string.require_auth_intro_title, it)
}

/**
 * Null when no permission is recognized; otherwise the joined descriptions fill the
 * require_auth_intro template.
 */
fun getIntroContent(context: Context, permissions: List<String>) = getIntroContentPermissionFuncs(context, permissions)?.let {
    context.getString(R.string.require_auth_intro, it)
}
