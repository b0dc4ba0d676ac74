/*
 * Resolves the status of Zoom meetings referenced by template chat messages, keyed by meeting id.
 * A cached status is returned directly. Otherwise a StatusRunnable on the shared executor checks
 * the per-meeting query state under a lock, marks the meeting as querying and calls the meeting
 * plugin with the message's meeting number.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.INetMeetingListener
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

class ZoomMeetingStatusManager : BasicMeetingStatusManager() {

    /**
     * Nullable registry lookup; when it is null, no request is sent.
     */
    val api = ServiceManager.get(IMeetingMainPlugin::class.java)


    /**
     * The lookup is keyed by meetingId and defers to the base class when nothing is cached.
     */
    override fun queryMeetingStatusFast(msg: MeetingTemplateMessage): MeetingStatus? {
        val statusInfo = meetingStatusData[msg.meetingId]

        if (null != statusInfo) {
            return statusInfo.status
        }

        return super.queryMeetingStatusFast(msg)
    }


    override fun queryMeetingStatusAndUpdateMsgRemote(message: MeetingTemplateMessage) {
        // A message without a meeting id is not queried, and the returned future is stored under
        // that id.
        val meetingId = message.meetingId ?: return

        val future = queryRemoteExecutorService.submit(StatusRunnable(message))

        meetingStatusQueryRemoteFutureData[meetingId] = future
    }

    inner class StatusRunnable(
        private val message: MeetingTemplateMessage
    ) : Runnable {

        override fun run() {
            val meetingId = message.meetingId ?: return

            // Under this lock, SUCCESS re-broadcasts the cached status, QUERYING returns, and any
            // other state becomes QUERYING.
            synchronized(meetingStatusQueryRemoteStatusData) {
                if (MeetingQueryStatus.SUCCESS == meetingStatusQueryRemoteStatusData[meetingId]) {
                    // If no cached status exists despite SUCCESS, nothing is broadcast.
                    val meetingStatusInfo = meetingStatusData[meetingId] ?: return

                    invokeHandlers(meetingId, meetingStatusInfo.status)
                    return
                }

                if (MeetingQueryStatus.QUERYING == meetingStatusQueryRemoteStatusData[meetingId]) {
                    return
                }


                LogUtil.d("MeetingTemplateChatViewRefreshUIPresenter", "queryMeetingStatusAndUpdateMsgRemote meetingId : $meetingId  messageId : ${message.deliveryId} begin")

                meetingStatusQueryRemoteStatusData[meetingId] = MeetingQueryStatus.QUERYING
            }

            // The request is sent with meetingNum, while query state is tracked by meetingId.
            api?.getExternalMeetingInfoByNo(ctxApp, message.meetingNum, object : INetMeetingListener{

            })

        }


        /**
         * Broadcasts a meeting list refresh carrying only this meeting id.
         */
        private fun invokeHandlers(meetingId: String, status: MeetingStatus) {
            ChatDetailExposeBroadcastSender.refreshMeetingListViewUI(arrayListOf(meetingId))
        }

    }

}
