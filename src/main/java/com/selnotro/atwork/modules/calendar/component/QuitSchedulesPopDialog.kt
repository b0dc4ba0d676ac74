/*
 * A two-step pop-up dialog lets the user remove a calendar schedule, reject it, or share it to a
 * chat. Tapping the first delete entry reveals either a single confirm row or a row of repeat
 * options. Those options lead to deleteOneDay or the "from this day on" handler, which then call
 * excludesSchedules, deleteSchedules or refuseSchedules. The two exclude lists are shared state:
 * excludes mirrors the schedule's full set of exclusion ranges, and changeExcludes holds only the
 * range sent in this request. Each successful request closes the dialog and finishes the hosting
 * fragment's activity.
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
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import java.util.Collections

/**
 * Re-created by the framework (rotation, process restore) it has neither the schedule nor the page
 * that opened it, so it closes.
 */
class QuitSchedulesPopDialog(
        private var isAllAccept: Boolean = false,
        var schedulesListData: SchedulesListData = SchedulesListData(),
        private var choiceDay: Long = 0,
        private var fragment: Fragment = Fragment()
) : BasicUIDialogFragment() {

    /**
     * Set only in initView, when the schedule owner's userId equals the login user's id;
     * deleteOneDay reads it for non-repeating schedules with an unlisted role.
     */
    private var isOwner = false
    private lateinit var rlItem: RelativeLayout
    private lateinit var llRepeat: LinearLayout
    private lateinit var llDeleteSecond: LinearLayout
    private lateinit var llShareDelete: LinearLayout
    private lateinit var tvRepeatDelete: TextView
    private lateinit var tvRepeatDeleteAll: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvShare: TextView
    private lateinit var vDivider0: View
    private lateinit var tvDeleteFirst: TextView
    private lateinit var tvDeleteSecond: TextView
    /**
     * Starts as a copy of the schedule's existing exclusion ranges and grows locally. It is
     * written back to schedulesListData.excludes so that the cache write after a successful
     * request stores the new ranges.
     */
    private val excludes = arrayListOf<ExcludeBaseData>()
    /**
     * Holds only the one range built by the current action; this list, not excludes, is what
     * excludesSchedules sends.
     */
    private val changeExcludes = arrayListOf<ExcludeBaseData>()

    /**
     * These two values form the key pair used by deleteSchedules and refuseSchedules; init
     * switches them when the login user owns the schedule.
     */
    private var typeId = "schedule_id"
    private var scheduleId = ""

    /**
     * The owner deletes by the schedule's own id under the "id" key, while anyone else uses
     * scheduleId under the "schedule_id" key.
     */
    init {
        scheduleId = schedulesListData.scheduleId

        schedulesListData.excludes?.run {
            excludes.addAll(this)
        }

        if (schedulesListData.ownerData.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
            scheduleId = schedulesListData.id
            typeId = "id"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null != savedInstanceState) {
            dismiss()
        }
    }

    /**
     * The views must be bound before initView and registerListener run, because both touch
     * lateinit fields, and reading one unbound throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_quit_schedule_pop, null)
        rlItem = view.findViewById(R.id.rlItem)
        llRepeat = view.findViewById(R.id.llRepeat)
        llDeleteSecond = view.findViewById(R.id.llDeleteSecond)
        llShareDelete = view.findViewById(R.id.llShareDelete)
        tvRepeatDelete = view.findViewById(R.id.tvRepeatDelete)
        tvRepeatDeleteAll = view.findViewById(R.id.tvRepeatDeleteAll)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvShare = view.findViewById(R.id.tvShare)
        vDivider0 = view.findViewById(R.id.vDivider0)
        tvDeleteFirst = view.findViewById(R.id.tvDeleteFirst)
        tvDeleteSecond = view.findViewById(R.id.tvDeleteSecond)

        initView()
        registerListener()

        return view
    }

    private fun initView() {
        if (schedulesListData.ownerData?.userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
            isOwner = true
        }

        // The share entry and its divider appear only when the chat config allows chatInitiative.
        tvShare.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
        vDivider0.visibility = if (AtworkConfig.CHAT_CONFIG.chatInitiative) View.VISIBLE else View.GONE
    }

    private fun registerListener() {
        tvRepeatDelete.setOnClickListener { deleteOneDay() }

        // Removes every day from choiceDay to the series end by excluding the range [choiceDay,
        // endDate].
        tvRepeatDeleteAll.setOnClickListener {
            val excludeBase = ExcludeBaseData()
            excludeBase.beginTime = choiceDay
            excludeBase.endTime = schedulesListData.endDate

            changeExcludes.clear()
            changeExcludes.add(excludeBase)

            var hasFind = false
            // If a range already begins on choiceDay, it is stretched to endDate instead of adding
            // a duplicate start.
            for (i in excludes.indices) {
                if (excludes[i].beginTime == choiceDay) {
                    excludes[i].endTime = schedulesListData.endDate
                    hasFind = true
                }
            }

            if (!hasFind) {
                excludes.add(excludeBase)
            }

            schedulesListData.excludes = excludes

            // When a repeating schedule is cut from its own beginDate, the range would cover every
            // day, so the whole schedule is deleted instead. A non-repeating schedule, or a cut
            // from any later day, is sent as an exclusion.
            if (schedulesListData.repeatType == "none" || schedulesListData.beginDate != choiceDay) {
                excludesSchedules()
            } else {
                deleteSchedules()
            }
        }
        tvCancel.setOnClickListener { dismiss() }
        // This is the second step of the dialog. A non-repeating schedule shows the single confirm
        // row. A repeating one shows the repeat options, unless the user is an attendee who
        // neither owns it nor has isAllAccept, who gets only the single confirm.
        tvDeleteFirst.setOnClickListener {

            llShareDelete.visibility = View.GONE
            if (schedulesListData.repeatType == "none") {
                llDeleteSecond.visibility = View.VISIBLE
            } else {
                var isAttendees = false
                for (item in schedulesListData.attendees) {
                    if (item.userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
                        isAttendees = true
                    }
                }

                if (isAttendees) {
                    if (schedulesListData.ownerData.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
                        llRepeat.visibility = View.VISIBLE
                    } else if (isAllAccept) {
                        llRepeat.visibility = View.VISIBLE
                    } else {
                        llDeleteSecond.visibility = View.VISIBLE
                    }
                } else {
                    llRepeat.visibility = View.VISIBLE
                }

            }

        }
        tvDeleteSecond.setOnClickListener { deleteOneDay() }
        tvCancel.setOnClickListener { dismiss() }
        rlItem.setOnClickListener { dismiss() }
        tvShare.setOnClickListener {

            // Fetches the login user asynchronously. On success it builds a schedule-invite share
            // message and opens the transfer screen in SEND mode, using the host fragment's
            // context.
            ApplicationHelper.getLoginUser(object:UserAsyncNetService.OnQueryUserListener{
                override fun onSuccess(loginUser: User) {

                    val message = ShareChatMessage.newSendShareMessage(
                            context,
                            ShareChatMessage.newScheduleItem(schedulesListData),
                            BodyType.Share,
                            ShareChatMessage.ShareType.ScheduleInvite
                    )
                    val messageList = mutableListOf<ShareChatMessage>()
                    messageList.add(message)
                    val action = TransferMessageControlAction()
                    action.sendMessageList = messageList
                    action.sendMode = TransferMessageMode.SEND
                    val intent = TransferMessageActivity.getIntent(ctxApp, action)
                    fragment.requireContext().startActivity(intent)

                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    ErrorHandleUtil.handleError(errorCode,errorMsg)
                }

            })
            // Dismisses at once; the share screen opens later from the login-user callback, from the page that showed this dialog.
            dismiss()
        }
    }

    /**
     * Builds the single-day range [choiceDay, choiceDay]. It is added to excludes only if no range
     * already starts that day, but changeExcludes always receives it.
     */
    private fun initExcludes() {
        val excludeBase = ExcludeBaseData()
        excludeBase.beginTime = choiceDay
        excludeBase.endTime = choiceDay

        var hasFind = false
        for (i in excludes.indices) {
            if (excludes[i].beginTime == choiceDay) {
                hasFind = true
            }
        }

        if (!hasFind) {
            excludes.add(excludeBase)
        }
        changeExcludes.clear()
        changeExcludes.add(excludeBase)
        schedulesListData.excludes = excludes
    }

    /**
     * For a non-repeating schedule, the "owner" and "admin" roles delete it, "attendee_admin"
     * excludes only this day, and any other role deletes if isOwner and otherwise rejects. For a
     * repeating schedule, the whole schedule is deleted when isDelete finds this day is the only
     * one left; otherwise the day is excluded.
     */
    private fun deleteOneDay() {
        if (schedulesListData.repeatType == "none" || !isDelete(choiceDay, choiceDay)) {
            if (schedulesListData.repeatType == "none") {
                if (schedulesListData.scheduleRole == "owner" || schedulesListData.scheduleRole == "admin") {
                    deleteSchedules()
                } else if (schedulesListData.scheduleRole == "attendee_admin") {
                    initExcludes()
                    excludesSchedules()
                } else {
                    if (isOwner) {
                        deleteSchedules()
                    } else {
                        refuseSchedules()
                    }
                }
            } else {
                initExcludes()
                excludesSchedules()
            }
        } else {
            deleteSchedules()
        }
    }

    private fun excludesSchedules() {
        // Always targets schedulesListData.id with the "id" key, whatever typeId holds, and sends
        // only changeExcludes. On a null body nothing happens and the dialog stays open.
        CalendarService.excludesSchedules(ctxApp, schedulesListData.id, "id", changeExcludes, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(json: BasicResponseJSON?) {
                if (json != null) {
                    CalendarDataManager.getInstance().syncInsertSchedules(schedulesListData, null)
                    AtworkToast.showToast("删除成功")
                    dismiss()
                    fragment.activity?.finish()
                }
            }

            override fun networkFail(errorCode: Int, error: String?) {
                ErrorHandleUtil.handleError(errorCode, error)
            }

        })
    }

    /**
     * Returns true only if start equals beginDate and end equals the day before the start of the
     * exclusion reaching endDate. Example: a series begins on day D and has an exclusion from D+1
     * to endDate, so max becomes D+1 and max2index becomes D; with start = end = D it returns
     * true. If no range ends at endDate, max stays end, max2index is the day before end, and the
     * result is false.
     */
    private fun isDelete(start: Long, end: Long): Boolean {
        var max = end
        if (schedulesListData.excludes != null && schedulesListData.excludes!!.isNotEmpty()) {
            Collections.sort(schedulesListData.excludes) { emp, e1 -> if (emp.endTime > e1.endTime) 1 else 0 }
            // If several ranges end at endDate, the last one in list order sets max.
            for (item in schedulesListData.excludes!!) {
                if (item.endTime == schedulesListData.endDate) {
                    max = item.beginTime
                }
            }
        }
        // The day before max is formatted as yyyyMMdd digits and parsed back to a Long, so it can
        // equal end only when end uses that same numeric form.
        val max2index = TimeUtil.getStringForMillis(CalendarDateUtil.getLaterDay(max.toString(), -1), "yyyyMMdd").toLong()
        if (schedulesListData.beginDate == start && max2index == end) {
            return true
        }
        return false
    }

    /**
     * Uses the scheduleId/typeId pair chosen in init. On success the local copy is flagged
     * disabled before it is written to the cache.
     */
    private fun deleteSchedules() {
        CalendarService.deleteSchedules(ctxApp, scheduleId, typeId, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(json: BasicResponseJSON?) {
                if (json != null) {
                    schedulesListData.disabled = true
                    CalendarDataManager.getInstance().syncInsertSchedules(schedulesListData, null)
                    AtworkToast.showToast("删除成功")
                    dismiss()
                    fragment.activity?.finish()
                }
            }

            override fun networkFail(errorCode: Int, error: String?) {
                ErrorHandleUtil.handleError(errorCode, error)
            }

        })
    }

    /**
     * Sends status "rejected" under schedulesListData.scheduleId with typeId. The context!! call
     * throws if the dialog is no longer attached.
     */
    private fun refuseSchedules() {
        val statusScheduleRequest = StatusScheduleRequest()
        statusScheduleRequest.status = "rejected"

        CalendarService.postChangeReminderSchedules(context!!, schedulesListData.scheduleId, typeId, statusScheduleRequest, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(json: BasicResponseJSON?) {
                if (json != null) {

                    // Refreshes the chat message list UI, then records the rejected status in the
                    // local attendee data keyed by the schedule's id.
                    ChatDetailExposeBroadcastSender.refreshMessageListViewUI()

                    AtworkToast.showToast("拒绝日程成功")
                    CalendarDataManager.getInstance().syncInsertSchedulesAttendeesData(schedulesListData.id, "rejected")
                    dismiss()
                    fragment.activity?.finish()
                }
            }

            override fun networkFail(errorCode: Int, error: String) {
                ErrorHandleUtil.handleError(errorCode, error)
            }

        })
    }

}
