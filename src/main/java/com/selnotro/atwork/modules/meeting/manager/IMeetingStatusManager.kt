/*
 * Contract that each meeting provider's status manager fulfils. It covers a quick status guess
 * from a template message, a per-meeting cache of status and time, and a remote query that updates
 * that cache. It also has calls to remove or bulk-clear cached entries and pending remote queries.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage

interface IMeetingStatusManager {
    /**
     * 根据会议模板消息快速得知会议状态(结束或取消), 无法得知时返回 null
     * @param msg 会议模板消息
     */
    fun queryMeetingStatusFast(msg: MeetingTemplateMessage): MeetingStatus?

    /**
     * 查询快速检查的会议状态数据
     */
    fun queryMeetingStatusInfoFast(meetingId: String): MeetingStatusInfo?

    /**
     * 根据会议信息查询远程, 并更新会议状态
     */
    fun queryMeetingStatusAndUpdateMsgRemote(msg: MeetingTemplateMessage)

    /**
     * 移除快速检查的数据
     */
    fun removeMeetingStatusInfo(meetingId: String)

    /**
     * 移除远程检查的数据
     */
    fun removeMeetingStatusQueryRemoteStatusData(meetingId: String)

    /**
     * 更新快速检查的会议状态
     */
    fun updateMeetingStatusFast(meetingId: String, meetingStatus: MeetingStatus)

    /**
     * 移除掉快速检查的会议数据
     */
    fun clearMeetingStatusInfo()

    /**
     * 移除请求远程的数据, 并取消进行中的请求
     */
    fun clearMeetingStatusQueryRemoteStatusData()
}
