/*
 * Shows a pop-up reminder for one schedule notification message, built in onCreateView by
 * inflating the layout, binding the views, filling them from the message in initView and wiring
 * the buttons in registerListener. The detail button copies the message's schedule fields into a
 * SchedulesListData, starts SchedulesDetailActivity with it, calls clearNoticeMessage and
 * dismisses every dialog in CalendarNotifyManager's calendarNoticePopDialogList. The cancel button
 * calls clearNoticeMessage and dismisses only this dialog.
 */
package com.selnotro.atwork.modules.calendar.component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage
import com.selnotro.atwork.modules.calendar.activity.SchedulesDetailActivity
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.modules.calendar.util.CalendarNotifyManager

/**
 * The activity is the context for the text helpers and also the one that starts the detail page.
 */
class CalendarNoticePopDialog(private val parentActivity: Activity, private val message: SchedulesNotifyMessage) : BasicUIDialogFragment() {

    private lateinit var tvRemindType: TextView
    private lateinit var tvSummary: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvLocation: TextView
    private lateinit var rlDetail: RelativeLayout
    private lateinit var rlCancel: RelativeLayout
    private lateinit var rlItem: RelativeLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, the layout's own root layout_ attributes are not applied from any
        // parent container.
        val view = inflater.inflate(R.layout.component_calendar_notice_pop, null)

        tvRemindType = view.findViewById(R.id.tvRemindType)
        tvSummary = view.findViewById(R.id.tvSummary)
        tvTime = view.findViewById(R.id.tvTime)
        tvLocation = view.findViewById(R.id.tvLocation)
        rlDetail = view.findViewById(R.id.rlDetail)
        rlCancel = view.findViewById(R.id.rlCancel)
        rlItem = view.findViewById(R.id.rlItem)

        // Both calls read the lateinit views, so they must follow every findViewById above;
        // calling them earlier throws UninitializedPropertyAccessException.
        initView()
        registerListener()
        return view
    }

    private fun initView() {
        // A full-day schedule uses the full-time wording and a timed one the regular wording, both
        // built from the same remindBeforeSeconds.
        tvRemindType.setText(
                if (message.scheduleFullTime) CalendarDataManager.getInstance().getFullTimeRemindTypeNotify(parentActivity, message.reminder.remindBeforeSeconds)
                else CalendarDataManager.getInstance().getRemindTypeNotify(parentActivity, message.reminder.remindBeforeSeconds)
        )
        tvSummary.setText(message.scheduleSummary)
        // The location view is made visible only for a non-empty location; for a null or empty one
        // its visibility is left as the layout sets it.
        if (!TextUtils.isEmpty(message.scheduleLocation)) {
            tvLocation.visibility = View.VISIBLE
            tvLocation.setText(message.scheduleLocation)
        }
        // The begin date, begin time and full-time flag together produce the single time line.
        tvTime.setText(CalendarDateUtil.scheduleDetailBeginTimeStr(
                parentActivity, message.scheduleBeginDate, message.scheduleBeginTime, message.scheduleFullTime))
    }

    private fun registerListener() {
        rlDetail.setOnClickListener(View.OnClickListener {
            // Each field is copied one-to-one from the notify message, with ownerScheduleId
            // becoming scheduleId and schedulesNoticeDate becoming notifyDate.
            val schedulesData = SchedulesListData()
            schedulesData.summary = message.scheduleSummary
            schedulesData.scheduleId = message.ownerScheduleId
            schedulesData.beginDate = message.scheduleBeginDate
            schedulesData.endDate = message.scheduleEndDate
            schedulesData.beginTime = message.scheduleBeginTime
            schedulesData.endTime = message.scheduleEndTime
            schedulesData.location = message.scheduleLocation
            schedulesData.description = message.scheduleDescription
            schedulesData.notifyDate = message.schedulesNoticeDate

            val intent = SchedulesDetailActivity.getIntent(parentActivity)
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("SCHEDULES_DATA", schedulesData as android.os.Parcelable)
            intent.putExtra("SCHEDULES_DATA_TYPE", "SCHEDULES_TYPE_NOTIFY")
            intent.putExtra("SERVICE_TYPE_ID_DATA", "schedule_id")
            parentActivity.startActivity(intent)

            // close every pending notice dialog once the detail page is opened
            val notices = CalendarNotifyManager.getInstance().calendarNoticePopDialogList
            CalendarNotifyManager.getInstance().clearNoticeMessage()
            if (notices != null && notices.size > 0) {
                for (dialog in notices) {
                    dialog.dismiss()
                }
            }
        })

        // Unlike the detail button, this dismisses just this dialog and leaves any other notice
        // dialogs open.
        rlCancel.setOnClickListener {
            CalendarNotifyManager.getInstance().clearNoticeMessage()
            dismiss()
        }
    }

}
