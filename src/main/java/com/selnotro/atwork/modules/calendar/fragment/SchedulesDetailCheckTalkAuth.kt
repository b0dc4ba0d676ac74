/*
 * Runs the parent listener's handling of the chat-permission check, then, if chatting is allowed,
 * looks up the schedule's first attendee; SchedulesDetailQueryUserListener receives that user.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.manager.model.CheckTalkAuthResult

/**
 *  日程详情 检查是否有权限单聊的回调处理
 */
class SchedulesDetailCheckTalkAuth(private val fragment: SchedulesDetailFragment) : SchedulesDetailFragment.CheckCanChatAndActionListener(fragment) {

    override fun invoke(result: CheckTalkAuthResult?) {
        super.invoke(result)
        if (CheckTalkAuthResult.CAN_TALK == result) {
            // Reads only attendees[0], so an empty attendee list throws IndexOutOfBoundsException.
            UserManager.getInstance().queryUserByUserId(fragment.activity, fragment.schedulesListData!!.attendees[0].userId, fragment.schedulesListData!!.attendees[0].domainId, SchedulesDetailQueryUserListener(fragment))
        }
    }
}
