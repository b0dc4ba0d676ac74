/*
 * Confirms that the user wants to reject a schedule invitation and sends the rejection. It reuses
 * a shared pop-up layout, showing only its second delete section with the labels changed for
 * rejection, and picks the hint text by whether the schedule repeats. On success it refreshes the
 * chat message list, records the rejected status for the local attendee entry, shows a toast, and
 * finishes the hosting fragment's activity. On failure the error goes to ErrorHandleUtil and the
 * dialog stays open.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.StatusScheduleRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.utils.ErrorHandleUtil

class RefuseSchedulesPopDialog(private var schedulesListData: SchedulesListData, private var choiceDay: Long,
                               private var fragment: Fragment) : BasicUIDialogFragment() {

    private lateinit var rlItem: RelativeLayout
    private lateinit var tvCancel: TextView
    private lateinit var llDeleteSecond: LinearLayout
    private lateinit var llShareDelete: LinearLayout
    private lateinit var tvTips: TextView
    private lateinit var tvDeleteSecond: TextView
    private lateinit var tvShare: TextView
    private lateinit var vDivider0: View
    private val excludes = ArrayList<ExcludeBaseData>()
    private var deleteOneDay = true
    /**
     * Fixed id type sent along with scheduleId; unlike the rebuild dialog, no owner check chooses
     * it.
     */
    private var typeId: String = "schedule_id"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_quit_schedule_pop, null)
        rlItem = view.findViewById(R.id.rlItem)
        llDeleteSecond = view.findViewById(R.id.llDeleteSecond)
        llShareDelete = view.findViewById(R.id.llShareDelete)
        // The layout holds two alternative sections; this dialog shows only the second-delete one.
        llDeleteSecond.visibility = View.VISIBLE
        llShareDelete.visibility = View.GONE
        tvTips = view.findViewById(R.id.tvDeleteSecondTips)
        tvDeleteSecond = view.findViewById(R.id.tvDeleteSecond)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvShare = view.findViewById(R.id.tvShare)
        vDivider0 = view.findViewById(R.id.vDivider0)
        initView()
        registerListener()
        return view
    }


    init {
        // Property initializers and init blocks run in textual order, so excludes already exists
        // here; a null excludes list copies nothing.
        excludes.addAll(schedulesListData.excludes ?: ArrayList())
    }


    private fun initView() {
        // Any repeatType other than the exact literal none selects the first text; only none
        // selects the second.
        tvTips.text = if (schedulesListData.repeatType != "none") {
            "拒绝全部日程"
        }else{
            "拒绝当前日程"
        }

        tvDeleteSecond.text = "拒绝"
        // The share button and its divider both follow the chatInitiative setting, so they appear
        // or disappear together.
        tvShare.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
        vDivider0.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
    }


    private fun registerListener() {
        tvDeleteSecond.setOnClickListener {
            if (schedulesListData == null) return@setOnClickListener
            refuseSchedules()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        rlItem.setOnClickListener { dismiss() }
    }

    private fun refuseSchedules() {
        val request = StatusScheduleRequest()
        request.status = "rejected"
        val scheduleId = schedulesListData.scheduleId
        // The server call is keyed by scheduleId, while the local update below uses the item's own
        // id.
        CalendarService.postChangeReminderSchedules(context!!, scheduleId, typeId, request, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }

            override fun onSuccess(response: BasicResponseJSON) {
                ChatDetailExposeBroadcastSender.refreshMessageListViewUI()
                CalendarDataManager.getInstance().syncInsertSchedulesAttendeesData(
                        schedulesListData.id,
                        "rejected"
                )
                AtworkToast.showToast("拒绝日程成功")
                dismiss()
                // Dismissal comes first, then the activity of the fragment passed in is finished;
                // nothing is finished if that fragment has no activity.
                fragment.activity?.finish()
            }
        })
    }
}
