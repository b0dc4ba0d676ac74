/*
 * Asks whether an edit to a schedule should apply to the current occurrence only or to the whole
 * series, then posts the update. The constructor picks which id and id type to send. Each option
 * button rewrites fields of the shared request object and then calls updateSchedules. A successful
 * response is written to the local calendar store, announced by local broadcast, and ends the host
 * activity. The isSending flag ignores repeat taps until the network call returns.
 */
package com.selnotro.atwork.modules.calendar.component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesListResponse
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.utils.ErrorHandleUtil

class RebuildSchedulesPopDialog(private var request: NewSchedulesRequest, private var schedulesListData: SchedulesListData,
                                private var hostActivity: Activity ): BasicUIDialogFragment() {

    private lateinit var tvRebuild: TextView
    private lateinit var tvRebuildAll: TextView
    private lateinit var tvCancel: TextView
    private lateinit var rlItem: RelativeLayout
    private lateinit var scheduleId: String
    private var isSending = false
    private var type = "id" // schedule_id
    /**
     * Captured at construction, before any button changes request, so the whole-series option can
     * restore what the single-occurrence option overwrote, for example after a failed first
     * attempt.
     */
    private val originalEndDate = request.endDate
    private val originalRepeatType = request.repeatType

    init {
        // When the owner id equals the logged-in user's id, the item's own id is sent with type
        // "id"; otherwise the shared scheduleId is sent with type "schedule_id".
        if (schedulesListData.ownerData?.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
            scheduleId = schedulesListData.id
        }else {
            type = "schedule_id"
            scheduleId = schedulesListData.scheduleId
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_rebuild_pop, null)
        tvRebuild = view.findViewById(R.id.tvRebuild)
        tvRebuildAll = view.findViewById(R.id.tvRebuildAll)
        tvCancel = view.findViewById(R.id.tvCancel)
        rlItem = view.findViewById(R.id.rlItem)
        initView()
        registerListener()
        return view
    }

    private fun registerListener() {
        rlItem.setOnClickListener {
            dismiss()
        }

        tvRebuild.setOnClickListener {
            if (isSending) return@setOnClickListener
            isSending = true
            request.updateTodayOnly = true
            // Collapsing the range to one day and clearing repetition turns the edit into a
            // one-off: begin and end both equal beginDate, and repeatType becomes none.
            request.endDate = request.beginDate
            request.repeatType = "none"
            updateSchedules()
        }
        tvRebuildAll.setOnClickListener {
            if (isSending) return@setOnClickListener
            isSending = true
            request.updateTodayOnly = false
            request.endDate = originalEndDate
            request.repeatType = originalRepeatType
            updateSchedules()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun updateSchedules() {
        CalendarService.postUpdateSchedules(context!!, scheduleId, type, request, object : BaseNetWorkListener<SchedulesListResponse> {
            override fun onSuccess(response: SchedulesListResponse?) {
                // Reset in both callbacks so the buttons work again after either success or
                // failure.
                isSending = false
                response?.let { it ->
                    for (item in response.result) {
                        // Each returned schedule is stored locally as all_accepted and gets its
                        // own broadcast carrying its id, so listeners receive one intent per item.
                        item.status = "all_accepted"
                        CalendarDataManager.getInstance().syncInsertSchedules(item)
                        val intent = Intent("SCHEDULES_CHANGE_ID_DATA")
                        intent.putExtra("SCHEDULES_CHANGE_ID", item.id)
                        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent)
                    }
                    AtworkToast.showToast(hostActivity.getString(R.string.schedules_save_suc))
                    // The toast and finish run only when the response is non-null; a null response
                    // leaves the dialog and the activity open.
                    hostActivity.finish()
                }
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                isSending = false
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }

        })
    }


    private fun initView() {

    }
}
