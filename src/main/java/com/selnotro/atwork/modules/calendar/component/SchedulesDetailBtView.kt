/*
 * Shows the three answer buttons, accept, pending and refuse, under a schedule for an invited
 * attendee. setShowType binds the buttons to one schedule and must be called before taps do
 * anything. Accept and pending post a status change through CalendarService. Only on success do
 * they show a toast and store the attendee status locally through CalendarDataManager. Refuse
 * sends nothing here and opens RefuseSchedulesPopDialog with the schedule, the chosen day and the
 * fragment.
 */
package com.selnotro.atwork.modules.calendar.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.StatusScheduleRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.AtworkToast

/**
 * The answer bar at the bottom of a schedule's detail for an invited attendee: accept, pending,
 * refuse. Accept and pending go to the server at once; refuse asks first (RefuseSchedulesPopDialog).
 */
class SchedulesDetailBtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These initialisers run in the constructor, after LinearLayout's constructor, so context is
     * ready for makeButton.
     */
    private val tvAccept = makeButton(R.string.schedules_accept)
    private val tvPending = makeButton(R.string.schedules_pending)
    private val tvRefuse = makeButton(R.string.schedules_refuse)

    /**
     * Adds the buttons in the order accept, pending, refuse, which is their left-to-right order in
     * the horizontal bar.
     */
    init {
        orientation = HORIZONTAL
        setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(context))
        addView(tvAccept)
        addView(tvPending)
        addView(tvRefuse)
    }

    private fun makeButton(textRes: Int): TextView {
        return TextView(context).apply {
            // Zero width with weight 1 gives the three buttons equal shares of the width. The
            // height is 48dp in pixels.
            layoutParams = LayoutParams(0, (48 * resources.displayMetrics.density).toInt(), 1f)
            gravity = Gravity.CENTER
            setText(textRes)
            setTextColor(R.color.skin_primary_text.toSkinColor(context))
        }
    }

    /**
     * Replaces the listeners on every call, so the buttons always act on the last schedule passed
     * in.
     */
    fun setShowType(schedulesListData: SchedulesListData, choiceDay: Long, fragment: Fragment) {
        tvAccept.setOnClickListener {
            // The server always receives "all_accepted". The status stored locally is
            // "all_accepted" for a repeating schedule (repeatType other than "none") and
            // "accepted" for a one-off.
            val status = if ("none" != schedulesListData.repeatType) "all_accepted" else "accepted"
            changeStatus(schedulesListData, "all_accepted", status, R.string.schedules_accept)
        }
        tvPending.setOnClickListener {
            changeStatus(schedulesListData, "pending", "pending", R.string.schedules_pending)
        }
        tvRefuse.setOnClickListener {
            // A fragment with no fragment manager, for example one no longer attached, leaves the
            // tap without effect.
            val fragmentManager = fragment.fragmentManager ?: return@setOnClickListener
            RefuseSchedulesPopDialog(schedulesListData, choiceDay, fragment).show(fragmentManager, "RefuseSchedulesPopDialog")
        }
    }

    /**
     * requestStatus goes to the server and localStatus is stored under schedulesListData.id.
     * tipRes is the toast text on success. On failure nothing is stored and the error goes to
     * ErrorHandleUtil.
     */
    private fun changeStatus(schedulesListData: SchedulesListData, requestStatus: String, localStatus: String, tipRes: Int) {
        val request = StatusScheduleRequest()
        request.status = requestStatus
        CalendarService.postChangeReminderSchedules(context, schedulesListData.scheduleId, "schedule_id", request, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(json: BasicResponseJSON?) {
                AtworkToast.showToast(context.getString(tipRes))
                CalendarDataManager.getInstance().syncInsertSchedulesAttendeesData(schedulesListData.id, localStatus)
            }

            override fun networkFail(errorCode: Int, error: String) {
                ErrorHandleUtil.handleError(errorCode, error)
            }
        })
    }
}
