package com.selnotro.meet.api

import android.content.Context
import com.selnotro.meet.api.model.HandleMeetInfo

/**
 * The meeting SDK as the meet module's presenter drives it.
 */
interface IMeetPlugin {
    fun initSdk(serverUrl: String)

    fun joinMeetSdk(context: Context, handleMeetInfo: HandleMeetInfo)

    fun addMeetSdkListener(iMeetListener: IMeetConferenceCallbackProxy?)

    fun removeMeetSdkListener()

    fun leaveMeetSdk(context: Context)

    fun setAliasName(context: Context, userId: String, aliasName: String)
}
