/*
 * Resolves the status of meetings carried in template chat messages, answering from an in-memory
 * map keyed by meeting number and otherwise fetching it remotely on a background executor. Each
 * remote query runs as a StatusRunnable. It checks and updates a shared per-meeting query-state
 * map while holding that map's lock, so a meeting already fetched only triggers a UI refresh and a
 * meeting being fetched is not requested twice. When the result arrives, the runnable copies the
 * times and cancel flag into the message, saves the message if they changed, records the mapped
 * status and broadcasts a refresh for that meeting.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.model.MeetInfoData
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

class WpMeetStatusManager : BasicMeetingStatusManager() {

    /**
     * Obtained from the component service registry and nullable; when it is null, the ?. call in
     * StatusRunnable sends no request.
     */
    val api = ServiceManager.get(IWpMeetController::class.java)


    /**
     * The lookup is keyed by meetingNum and falls back to the base class when this manager has no
     * cached entry for that number.
     */
    override fun queryMeetingStatusFast(msg: MeetingTemplateMessage): MeetingStatus? {
        val statusInfo = meetingStatusData[msg.meetingNum]

        if (null != statusInfo) {
            return statusInfo.status
        }

        return super.queryMeetingStatusFast(msg)
    }


    override fun queryMeetingStatusAndUpdateMsgRemote(msg: MeetingTemplateMessage) {
        // Messages without a meeting number are never queried.
        val meetingId = msg.meetingNum ?: return


        val future = queryRemoteExecutorService.submit(StatusRunnable(msg))

        // The future is kept under the meeting number, and a repeat call overwrites the stored
        // one.
        meetingStatusQueryRemoteFutureData[meetingId] = future
    }

    inner class StatusRunnable(private val msg: MeetingTemplateMessage) : Runnable {

        override fun run() {
            val meetingId = msg.meetingNum

            // The check and the switch to QUERYING happen under one lock, so two runnables for the
            // same meeting cannot both send a request.
            synchronized(meetingStatusQueryRemoteStatusData) {
                // Already fetched: only the cached status is re-broadcast, with no network call.
                if (MeetingQueryStatus.SUCCESS == meetingStatusQueryRemoteStatusData[meetingId]) {
                    val statusInfo = meetingStatusData[meetingId]

                    statusInfo?.let { invokeHandlers(meetingId!!, it.status) }
                    return
                }

                if (MeetingQueryStatus.QUERYING == meetingStatusQueryRemoteStatusData[meetingId]) {
                    return
                }


                LogUtil.d("MeetingTemplateChatViewRefreshUIPresenter", "queryMeetingStatusAndUpdateMsgRemote meetingNum : $meetingId messageId : ${msg.deliveryId} begin")

                // A FAIL or missing entry reaches this line, so a failed lookup is retried on the
                // next call.
                meetingStatusQueryRemoteStatusData[meetingId!!] = MeetingQueryStatus.QUERYING
            }

            // The request asks for a single meeting number, and only the first result element is
            // used.
            api?.getWpMeetInfosByNosOpen(ctxApp, arrayListOf(meetingId),  object : IMeetListener<ArrayList<MeetInfoData>> {

                    override fun onResult(result: ArrayList<MeetInfoData>) {
                        if (!result.isEmpty()) {

                            val args = result[0]

                            // SUCCESS is set before the status is mapped, so later runs take the
                            // cached branch even if the status string matches no case below.
                            synchronized(meetingStatusQueryRemoteStatusData) { meetingStatusQueryRemoteStatusData[meetingId] = MeetingQueryStatus.SUCCESS }

                            // checkMessageChanged mutates msg in place, and the message is written
                            // on the database executor only when a field differed.
                            val needUpdateMessage =  checkMessageChanged(msg, args)
                            if (needUpdateMessage) {
                                DbThreadPoolExecutor.getInstance().execute {
                                    MessageRepository.getInstance().batchInsertMessages(listOf(msg))
                                }
                            }


                            LogUtil.d("MeetingTemplateChatViewRefreshUIPresenter", "wp meet response -> " + args)

                            // The status is upper-cased, so "started" maps to STARTING. A null or
                            // unknown status stores nothing and sends no refresh.
                            when(args.status?.uppercase()) {
                                "WAITING" -> {
                                    val status = MeetingStatus.WAIT_TO_START
                                    updateMeetingStatusFast(meetingId, status)
                                    invokeHandlers(meetingId, status)
                                }
                                "STARTED" -> {
                                    val status = MeetingStatus.STARTING
                                    updateMeetingStatusFast(meetingId, status)
                                    invokeHandlers(meetingId, status)
                                }
                                "CANCEL" -> {
                                    updateMeetingStatusFast(meetingId, MeetingStatus.CANCEL)
                                    invokeHandlers(meetingId, MeetingStatus.END)
                                }
                                "END" -> {
                                    val status = MeetingStatus.END
                                    updateMeetingStatusFast(meetingId, status)
                                    invokeHandlers(meetingId, status)
                                }
                            }
                        } else {
                            // An empty result records FAIL, which lets the next run issue the
                            // request again.
                            synchronized(meetingStatusQueryRemoteStatusData) { meetingStatusQueryRemoteStatusData[meetingId] = MeetingQueryStatus.FAIL }
                            return
                        }
                    }

                })

        }


        /**
         * Always copies the server start time, copies the end time only for END and sets cancel
         * only for CANCEL, then reports whether any of the three changed. For example, a message
         * with no end time and a response of status "end" with an end time returns true.
         */
        private fun checkMessageChanged(message: MeetingTemplateMessage, data: MeetInfoData) : Boolean {
            val oldStartTime = message.meetingStartTime
            val oldEndTime = message.meetingEndTime
            val oldCancel = message.cancel
            message.meetingStartTime = data.startTime
            when (data.status?.uppercase()) {
                "END" -> message.meetingEndTime = data.endTime
                "CANCEL" -> message.cancel = true
            }
            return !(oldStartTime == message.meetingStartTime &&
                    oldEndTime == message.meetingEndTime &&
                    oldCancel == message.cancel)
        }


        /**
         * Only the meeting id is included in the broadcast.
         */
        private fun invokeHandlers(meetingId: String, status: MeetingStatus) {
            ChatDetailExposeBroadcastSender.refreshMeetingListViewUI(arrayListOf(meetingId))
        }
    }

}
