/*
 * Collects meeting ids from push notices and discards any push older than the locally cached
 * status. On flush, it wipes those meetings' cached and remote-query data in every status manager,
 * then asks the chat UI to refresh their meeting list entries.
 */
package com.selnotro.atwork.modules.meeting.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MeetingNotifyMessage
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender

class MeetingNoticeManager : IMeetingNoticeManager {

    /**
     * Ids waiting for a flush. The same id can appear more than once.
     */
    private val meetingsConsiderRefreshStatus = arrayListOf<String>()

    override fun receiveMeetingNotify(context: Context, meetingNotifyMessage: MeetingNotifyMessage, offline: Boolean) {
        val manger = getMeetingStatusManger(meetingNotifyMessage.type)
        // If there is no manager for the type or no cached entry, -1 is used, so the push is kept.
        // Example: cached at 1000 and delivered at 900, the push is dropped. Delivered at 1000, it
        // is kept, because the test is strict.
        val updateTimestamp = manger?.queryMeetingStatusInfoFast(meetingNotifyMessage.meetingId)?.timestamp ?: -1
        if (updateTimestamp > meetingNotifyMessage.deliveryTime) {
            // 本地状态的 时间, 比推送的时间新, 过期推送
            return
        }

        meetingsConsiderRefreshStatus.add(meetingNotifyMessage.meetingId)

        // When offline is false, the id waits here until a later finishOfflineMeetingNotify call.
        if (offline) {
            finishOfflineMeetingNotify(context)
        }
    }

    override fun finishOfflineMeetingNotify(context: Context) {
        meetingsConsiderRefreshStatus.forEach {
            // These resolve to the package-level functions, which clear the id in all four status
            // managers.
            removeMeetingStatusQueryRemoteStatusData(it)
            removeMeetingStatusInfo(it)
        }
        // A copy is passed because the list is cleared right after.
        ChatDetailExposeBroadcastSender.refreshMeetingListViewUI(ArrayList(meetingsConsiderRefreshStatus))
        meetingsConsiderRefreshStatus.clear()
    }
}
