package com.selnotro.zoom.api.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.selnotro.atwork.infrastructure.utils.SharedPreferencesOwner
import com.selnotro.atwork.infrastructure.utils.string

/**
 * The zoom-style meeting settings kept on the device: the meeting server's base URL of the
 * current domain, and the meetings already announced by a notice dialog.
 */
class MeetingSharedPreferencesUtils(context: Context) : SharedPreferencesOwner {

    var zoomMeetingBaseUrl: String? by string()

    var noticeShownMeetingIds: String? by string()

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override val sharedPreferences: SharedPreferences get() = preferences
}
