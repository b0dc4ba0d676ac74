package com.selnotro.atwork.modules.calendar.util

import android.os.AsyncTask
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.getCtxApp

/**
 * Removes a deleted (or quit) schedule from the signed-in user's stored schedules.
 */
internal class SyncRemoveSchedulesTask(private val scheduleId: String) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        return ScheduleRepository.getInstance().removeSchedule(scheduleId, LoginUserInfo.getInstance().getLoginUserId(getCtxApp()))
    }
}
