/*
 * When an attendee is tapped in the members dialog, builds a User holding only that attendee's
 * user and domain ids and opens their personal info page.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.calendar.component.ShowMembersDialog
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter

/**
 * 日程详情页面，与会成员点击个人回调
 */
class SchedulesDetailMemberClick(private val fragment: SchedulesDetailFragment): ShowMembersDialog.StateClick {
    override fun onResult(data: SchedulesAttendeesData) {
        var user = User().apply {
            mUserId = data.userId
            mDomainId = data.domainId
        }

        // Skipped when the fragment is not attached, since activity is then null.
        fragment.activity?.run {
            PersonalInfoRouter.routePersonalInfoFromUser(this, targetUser = user)
        }
    }
}
