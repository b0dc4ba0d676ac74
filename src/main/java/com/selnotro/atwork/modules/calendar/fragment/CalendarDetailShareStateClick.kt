/*
 * Handles removal of one share member: asks the data manager to drop that user's share, then takes
 * the dialog's remaining list as the fragment's shares. Contacts are rebuilt from that list, the
 * adapter is refreshed and an update is sent.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.modules.calendar.component.ShareUserStatePopDialog
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager

/**
 * 日历详情页面，共享成员移除回调
 */
class CalendarDetailShareStateClick(private val fragment: CalendarDetailFragment): ShareUserStatePopDialog.StateClick {
    override fun onResult(sharesDataList: ArrayList<CalendarSharesData>, deleteData: CalendarSharesData) {
        //移除该用户的共享
        CalendarDataManager.getInstance().syncRemoveCalendarShare(fragment.calendarDetailData!!.calendarId, deleteData.userId)

        fragment.sharesData = sharesDataList
        fragment.queryContactsWithParticipant(fragment.sharesData)
        fragment.shareUserAdapter.notifyDataSetChanged()
        fragment.sendUpdate()
    }
}
