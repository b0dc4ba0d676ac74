/*
 * Registered as the IWpMeetTaskManager service, it brings the user back to the meeting screen
 * while a VoIP call is being handled.
 */
package com.velbevan.meet.manager

import android.content.Context
import android.content.Intent
import com.velbevan.meet.activity.JitsiMeetActivityWithCallback
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.meet.api.IWpMeetTaskManager
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IWpMeetTaskManager::class)
class WpMeetTaskManager : IWpMeetTaskManager {

    override fun enterExistWpMeet(context: Context) {
        // The screen is not restarted when the caller already is that activity, and nothing
        // happens when no call is being handled.
        if (context !is JitsiMeetActivityWithCallback && CurrentVoipMeetingManager.isVoipHandlingCall()) {
            val intent = Intent(context, JitsiMeetActivityWithCallback::class.java)
            context.startActivity(intent)
        }
    }
}
