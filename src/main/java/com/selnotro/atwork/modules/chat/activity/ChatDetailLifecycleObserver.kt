/*
 * Clears meeting and red-packet status data at two lifecycle points of whichever owner it is
 * registered with.
 */
package com.selnotro.atwork.modules.chat.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selnotro.atwork.modules.meeting.manager.clearMeetingNoProcessStatusQueryRemoteStatusData
import com.selnotro.atwork.modules.meeting.manager.clearMeetingStatusInfo
import com.selnotro.atwork.modules.wallet_1.manager.clearRedPacketStatusInfo
import com.selnotro.atwork.modules.wallet_1.manager.clearRedPacketStatusQueryRemoteStatusData

class ChatDetailLifecycleObserver(private val activity: FragmentActivity):
    DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // On stop only the data for remote status queries is cleared; the status info itself stays
        // until onDestroy clears it.
        clearMeetingNoProcessStatusQueryRemoteStatusData()
        clearRedPacketStatusQueryRemoteStatusData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearMeetingStatusInfo()
        clearRedPacketStatusInfo()
    }
}
