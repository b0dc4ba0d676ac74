/*
 * Shared base for meeting status managers. For each meeting id it keeps a locally cached status
 * with the time it was set, plus the state and pending task of any remote status query. Subclasses
 * supply the remote query. The base answers fast lookups, stamps updates with the current time,
 * and clears or cancels cached and in-flight data.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

abstract class BasicMeetingStatusManager : IMeetingStatusManager {

    /**
     * Maps a meeting id to its last known status and the time that status was recorded. Notice
     * handling reads this to drop pushes older than the entry.
     */
    protected val meetingStatusData = hashMapOf<String, MeetingStatusInfo>()

    /**
     * Maps a meeting id to the state of its remote status query.
     */
    protected val meetingStatusQueryRemoteStatusData = hashMapOf<String, MeetingQueryStatus>()

    /**
     * Holds the pending remote query task for each meeting id so the task can be cancelled.
     */
    protected val meetingStatusQueryRemoteFutureData = hashMapOf<String, Future<*>>()


    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    protected val queryRemoteExecutorService: ExecutorService = Executors.newCachedThreadPool()

    override fun queryMeetingStatusFast(msg: MeetingTemplateMessage): MeetingStatus? {
        // End is tested before cancel, so a message flagged both ways reports END.
        return if (msg.isMeetingEnd) {
            MeetingStatus.END
        } else if(msg.cancel) {
            MeetingStatus.CANCEL
        } else {
            null
        }
    }

    override fun queryMeetingStatusInfoFast(meetingId: String) : MeetingStatusInfo? {
        return meetingStatusData[meetingId]
    }

    override fun removeMeetingStatusInfo(meetingId: String) {
        meetingStatusData.remove(meetingId)
    }

    override fun removeMeetingStatusQueryRemoteStatusData(meetingId: String) {
        // cancel(true) interrupts the task if it is still running.
        meetingStatusQueryRemoteFutureData[meetingId]?.cancel(true)
        meetingStatusQueryRemoteStatusData.remove(meetingId)
    }

    override fun updateMeetingStatusFast(meetingId: String, meetingStatus: MeetingStatus) {
        // This replaces any earlier entry and stamps the new one with the current time, so later
        // pushes can be judged stale against it.
        meetingStatusData[meetingId] = MeetingStatusInfo(meetingStatus, TimeUtil.getCurrentTimeInMillis())
    }

    override fun clearMeetingStatusQueryRemoteStatusData() {
        // Only futures whose query is still QUERYING are cancelled. Every entry in both maps is
        // then dropped, whatever its state.
        val map = meetingStatusQueryRemoteStatusData.filter {
            it.value == MeetingQueryStatus.QUERYING
        }
        val futures = map.map {
            meetingStatusQueryRemoteFutureData[it.key]
        }
        futures.forEach {
            it?.cancel(true)
        }
        meetingStatusQueryRemoteFutureData.clear()
        meetingStatusQueryRemoteStatusData.clear()
    }

    override fun clearMeetingStatusInfo() {
        val values = meetingStatusData.values
        // Removing through the values view deletes the backing map entries, so only END and CANCEL
        // entries survive. For example, {a: STARTING, b: END} becomes {b: END}.
        values.removeAll {
            it.status != MeetingStatus.END && it.status != MeetingStatus.CANCEL
        }
    }

    enum class MeetingQueryStatus {
        QUERYING,
        SUCCESS,
        FAIL
    }

}
