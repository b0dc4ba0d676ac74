/*
 * Drives a form for creating or editing one calendar schedule. It collects the title, time range,
 * all-day flag, reminder, repeat rule, attendees, calendar, location, notes and attachments, posts
 * them to the server and mirrors the reply into the local calendar store. A SCHEDULES_DATA launch
 * extra switches the form to edit mode, which fills it from a detail request; CHOICE_DAY_TIME
 * seeds a new schedule's start hour. Picker callbacks, the all-day switch and attendee changes
 * keep the Calendar fields, the upload* values and the labels in step, and each timed change
 * re-runs a server conflict check.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.textview.AutoSplitTextView
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesAttendeesRequest
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesListResponse
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.component.editText.InputFilterEmoji
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesMediaFollow
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.file.SelectMediaType
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.modules.calendar.activity.ScheduleRepeatActivity
import com.selnotro.atwork.modules.calendar.adapter.SchedulesMediaAttachAdapter
import com.selnotro.atwork.modules.calendar.component.CalendarChoiceDialog
import com.selnotro.atwork.modules.calendar.component.ConflictsListDialog
import com.selnotro.atwork.modules.calendar.component.RebuildSchedulesPopDialog
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.modules.calendar.util.getRemindListData
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.BurnModeHelper
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ContactQueryHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.IntentUtil
import com.selnotro.atwork.utils.TimeViewUtil
import com.w6s.ctxApp

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Fragment holding the whole create/edit form. Its state is split between the widgets and mirror
 * fields such as beginTime, uploadBeginDate and repeatType, and the mirror fields are what
 * actually get sent. A non-null schedulesListData marks edit mode throughout.
 */
class NewSchedulesFragment : BackHandledFragment() {
    private val ACTION_REFRESH_DATA: String = "ACTION_REFRESH_DATA"
    /**
     * Local broadcast action used only to ask this fragment to refresh its attachment list.
     * refreshBingMediaListLightly sends it and mBroadcastReceiver handles it.
     */
    private val ACTION_REFRESH_LIGHTLY = "ACTION_REFRESH_LIGHTLY"
    private val DATA_BING_HYPERLINKS = "DATA_BING_HYPERLINKS"


    private var color: String = ""


    /**
     * Start and end as yyyyMMddHHmm text (day digits followed by four time digits). They are
     * rebuilt before each conversion to milliseconds through
     * CalendarDateUtil.changeTypeChoiceDayTime.
     */
    private var beginDateMain: String = ""
    private var endDateMain: String = ""
    private var isUpdate: Boolean = false
    /**
     * Set when a save or send starts. It is cleared in each network callback, or when the repeat
     * dialog takes over, so taps during a request are ignored.
     */
    private var isSending: Boolean = false

    private lateinit var btCancel: TextView
    private lateinit var btSave: RelativeLayout
    private lateinit var btSend: RelativeLayout
    private lateinit var etLocation: EditText
    private lateinit var etRemark: EditText
    private lateinit var etTitle: EditText
    private lateinit var ivCalendarColor: ImageView
    private lateinit var ivCalendarJump: ImageView
    private lateinit var ivHasClashJump: ImageView
    private lateinit var ivSwitchAllDay: Switch
    private lateinit var llHasClash: LinearLayout
    private lateinit var llMore: LinearLayout
    /**
     * Created once in initData, then reconfigured and shown on every tap of the matching row.
     */
    private lateinit var pvBeginTime: TimePickerBuilder
    private lateinit var pvEndTime: TimePickerBuilder
    private lateinit var rlBeginTime: RelativeLayout
    private lateinit var rlCalendar: RelativeLayout
    private lateinit var rlEndTime: RelativeLayout
    private lateinit var rlMoreBT: RelativeLayout
    private lateinit var rlPlayers: RelativeLayout
    private lateinit var rlRemind: RelativeLayout
    private lateinit var rlRepeat: RelativeLayout
    private lateinit var rvMedia: RecyclerView
    private lateinit var tvAddAccessory: TextView
    private lateinit var tvBeginTime: TextView
    private lateinit var tvCalendarName: AutoSplitTextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvHasClash: TextView
    private lateinit var tvPlayersName: TextView
    internal lateinit var tvRemindType: TextView
    private lateinit var tvRepeatType: TextView

    /**
     * Values that go into the request: times as HHmm text and dates as yyyyMMdd numbers. An empty
     * string or -1 means nothing has been chosen yet; the save handler rejects that, and
     * postScheduleConflictsUrl skips its check while either time text is empty.
     */
    private var uploadBeginTime: String = ""
    private var uploadBeginDate: Long = -1L
    private var uploadEndTime: String = ""
    private var uploadEndDate: Long = -1L
    /**
     * Seconds before the start for the reminder. The default of 900 is fifteen minutes and matches
     * the initial label, all-day mode sets 0, and a negative value sends no reminder.
     */
    internal var remindTime: Long = 900L
    /**
     * Whether the pickers show hour and minute columns. Both are turned off in all-day mode, so
     * only a date is chosen.
     */
    private var showHour: Boolean = true
    private var showMin: Boolean = true
    /**
     * Title sent to the server. It starts as the no-subject string set in initData and is replaced
     * by the trimmed title text only when the field is not empty.
     */
    private var summaryStr: String = ""
    /**
     * Picker state. The pickers open on these values and the order checks compare them; the end
     * picker also takes beginTime as its lower range bound.
     */
    private var beginTime: Calendar = Calendar.getInstance()
    private var endTime: Calendar = Calendar.getInstance()
    /**
     * calendarDatas gates the calendar chooser. attendeesData is sent with the schedule and with
     * the conflict check, and conflictsDataList holds the filtered conflicts that the clash dialog
     * shows.
     */
    private var calendarDatas: ArrayList<CalendarDetailData> = ArrayList()
    private var attendeesData: ArrayList<SchedulesAttendeesData> = ArrayList()
    private var conflictsDataList: ArrayList<ScheduleConflictsData> = ArrayList()

    /**
     * Outer year bounds for the begin and end pickers, set in initData.
     */
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar
    /**
     * Only ACTION_REFRESH_LIGHTLY is registered. Registration happens in onCreate and is undone in
     * onDestroy, so refresh requests sent outside that window reach no receiver.
     */
    private fun registerBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION_REFRESH_LIGHTLY)
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(mBroadcastReceiver, filter)
    }

    private fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * initData builds the pickers, the default calendar and the edit-mode data that the click
     * handlers added by registerListener later use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    /**
     * Clears the shared SelectedContactList because onActivityResult builds attendees from it, so
     * an earlier selection would otherwise reach this form. Also registers the refresh receiver
     * for the fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectedContactList.clear()
        registerBroadcast()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_schedule, container, false)
    }

    /**
     * Back closes the screen through finish, like the cancel button, with no prompt about unsaved
     * input.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    /**
     * Binds each lateinit view. Reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun findViews(view: View) {
        rlMoreBT = view.findViewById<View>(R.id.rlMoreBT) as RelativeLayout
        llMore = view.findViewById<View>(R.id.llMore) as LinearLayout
        rvMedia = view.findViewById<View>(R.id.rvMedia) as RecyclerView
        btCancel = view.findViewById<View>(R.id.btCancel) as TextView
        tvAddAccessory = view.findViewById<View>(R.id.tvAddAccessory) as TextView
        etTitle = view.findViewById<View>(R.id.etTitle) as EditText
        ivSwitchAllDay = view.findViewById<View>(R.id.ivSwitchAllDay) as Switch
        rlBeginTime = view.findViewById<View>(R.id.rlBeginTime) as RelativeLayout
        tvBeginTime = view.findViewById<View>(R.id.tvBeginTime) as TextView
        rlEndTime = view.findViewById<View>(R.id.rlEndTime) as RelativeLayout
        tvEndTime = view.findViewById<View>(R.id.tvEndTime) as TextView
        rlPlayers = view.findViewById<View>(R.id.rlPlayers) as RelativeLayout
        tvPlayersName = view.findViewById<View>(R.id.tvPlayersName) as TextView
        llHasClash = view.findViewById<View>(R.id.llHasClash) as LinearLayout
        rlCalendar = view.findViewById<View>(R.id.rl_item_0_layout_flow_above_chat_list) as RelativeLayout
        ivCalendarColor = view.findViewById<View>(R.id.ivCalendarColor) as ImageView
        tvCalendarName = view.findViewById<View>(R.id.tvCalendarName) as AutoSplitTextView
        rlRemind = view.findViewById<View>(R.id.rlRemind) as RelativeLayout
        tvRemindType = view.findViewById<View>(R.id.tvRemindType) as TextView
        rlRepeat = view.findViewById<View>(R.id.rlRepeat) as RelativeLayout
        tvRepeatType = view.findViewById<View>(R.id.tvRepeatType) as TextView
        etLocation = view.findViewById<View>(R.id.etLocation) as EditText
        etRemark = view.findViewById<View>(R.id.etRemark) as EditText
        btSave = view.findViewById<View>(R.id.btSave) as RelativeLayout
        btSend = view.findViewById<View>(R.id.btSend) as RelativeLayout
        ivCalendarJump = view.findViewById<View>(R.id.ivCalendarJump) as ImageView
        tvHasClash = view.findViewById<View>(R.id.tvHasClash) as TextView
        ivHasClashJump = view.findViewById<View>(R.id.ivHasClashJump) as ImageView
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    /**
     * Sets up the form in a fixed order: input limits, default reminder label, picker bounds,
     * launch extras, the two pickers, the attachment list, local calendar lookups and, in edit
     * mode, attendees and the server detail. Text fields drop emoji and cap length at 128
     * characters for title and location and 512 for notes.
     */
    private fun initData() {
        summaryStr = getString(R.string.schedules_no_subject)
        etTitle.setFilters(arrayOf<InputFilter>(InputFilterEmoji(), InputFilter.LengthFilter(128)))
        etLocation.setFilters(arrayOf<InputFilter>(InputFilterEmoji(), InputFilter.LengthFilter(128)))
        etRemark.setFilters(arrayOf<InputFilter>(InputFilterEmoji(), InputFilter.LengthFilter(512)))
        etTitle.requestFocus()

        // Matches the remindTime default of 900 seconds.
        tvRemindType.setText(CalendarDateUtil.REMIND_FIFTEEN_MIN_NAME)

        startDate = Calendar.getInstance()
        startDate.set(1900, 1, 1)
        endDate = Calendar.getInstance()
        endDate.set(2100, 1, 1)

        // SCHEDULES_DATA present means an existing schedule is being edited, and
        // SCHEDULES_LIST_DATA feeds the start-hour lookup in initBeginTime. A non-empty
        // SCHEDULES_UPDATE string selects the update path in sendDate and reads choiceDay from
        // SCHEDULES_DAY_DATA, defaulting to 0.
        schedulesListData = mActivity.getIntent().getParcelableExtra<SchedulesListData>("SCHEDULES_DATA")
        showSchedulesList = mActivity.getIntent().getParcelableArrayListExtra("SCHEDULES_LIST_DATA")
        if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("SCHEDULES_UPDATE"))) {
            isUpdate = true
            choiceDay = mActivity.getIntent().getLongExtra("SCHEDULES_DAY_DATA", 0)
        }


        // Day the form was opened for. When the extra is missing it is 0, and the times stay unset
        // until the user picks them.
        intentTime = mActivity.getIntent().getLongExtra("CHOICE_DAY_TIME", 0)
        initBeginTime(intentTime)


        // Begin picker callback. It stores the picked start, keeps the end after it, and refreshes
        // the repeat and conflict state. A multi-day range forces repeatType to none and hides the
        // repeat row, so a repeat rule is kept only for schedules within one day. The multi-day
        // test uses the end day as it stood before the adjustments below.
        pvBeginTime = TimePickerBuilder(mActivity,
                { date, v ->
                    uploadBeginTime = TimeUtil.getStringForMillis(date.getTime(), "HHmm")
                    // A yyyyMMdd value parsed to a number keeps day order because every field is
                    // zero-padded. A later day always gives a larger number, so the difference is
                    // positive exactly when the end falls on a later day.
                    uploadBeginDate = TimeUtil.getStringForMillis(date.getTime(), "yyyyMMdd")!!.toLong()

                    // 若开始时间 跨度晚于1天
                    if (uploadEndDate - uploadBeginDate > 0) {
                        AtworkToast.showToast(getString(R.string.schedules_repeat_one_day))

                        repeatType = "none"

                        rlRepeat.setVisibility(View.GONE)

                    } else {
                        rlRepeat.setVisibility(View.VISIBLE)
                    }

                    if (isFullDay) {
                        tvBeginTime.setText(CalendarDateUtil.checkBeyondYear1(date.getTime(), CalendarDateUtil.isBeyondYear(date.getTime())))
                    } else {
                        // When a timed start moves past the end day, the end is pushed to
                        // 3,600,000 ms (one hour) after the new start. This happens before the
                        // general order check below.
                        if (uploadEndDate < uploadBeginDate) {
                            val endTime = date.getTime() + 3600000

                            tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(endTime, CalendarDateUtil.isBeyondYear(endTime)))

                            this.endTime.setTime(Date(endTime))

                            uploadEndTime = TimeUtil.getStringForMillis(endTime, "HHmm")
                            uploadEndDate = TimeUtil.getStringForMillis(endTime, "yyyyMMdd")!!.toLong()

                        }
                        tvBeginTime.setText(CalendarDateUtil.checkBeyondYear2(date.getTime(), CalendarDateUtil.isBeyondYear(date.getTime())))

                    }

                    // beginTime is updated only now, so the comparison below sets the new start
                    // against the end as possibly adjusted above.
                    beginTime.setTime(date)

                    // If the start is not strictly before the end, the end becomes
                    // CalendarDateUtil.getNextHourTime(start, 60) and every end field follows.
                    // Otherwise the end label gets its normal colour back, replacing the accent
                    // colour the end picker may have set.
                    if (beginTime.getTime().compareTo(endTime.getTime()) >= 0) {
                        val nextHourTime = CalendarDateUtil.getNextHourTime(date.getTime(), 60)
                        endTime.setTime(Date(nextHourTime))
                        uploadEndDate = TimeUtil.getStringForMillis(nextHourTime, "yyyyMMdd")!!.toLong()
                        uploadEndTime = TimeUtil.getStringForMillis(nextHourTime, "HHmm")
                        tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(nextHourTime, CalendarDateUtil.isBeyondYear(nextHourTime)))
                    } else {
                        tvEndTime.setTextColor(SkinThemeResource.getColor(requireContext(), R.color.skin_primary_text))
                    }
                    // 若当前非全天
                    if (!isFullDay) {
                        postScheduleConflictsUrl()
                    }

                    // The repeat label is rebuilt here because
                    // CalendarDateUtil.getScheduleRepeatType takes the new begin date as input.
                    tvRepeatType.setText(CalendarDateUtil.getScheduleRepeatType(mActivity, uploadBeginDate, intentTime, repeatType) + repeatEndTimeStr)
                })

        // End picker callback. It updates the end day and, only for timed schedules, the end time.
        // Unlike the begin picker it never moves the other bound. An end at or before the start is
        // only shown in the accent colour; the save handler's compareTime check keeps it from
        // being sent.
        pvEndTime = TimePickerBuilder(mActivity, { date, v ->

            uploadEndDate = TimeUtil.getStringForMillis(date.getTime(), "yyyyMMdd")!!.toLong()

            // 若结束时间 跨度晚于1天
            if (uploadEndDate - uploadBeginDate > 0) {
                AtworkToast.showToast(getString(R.string.schedules_repeat_one_day))

                repeatType = "none"

                rlRepeat.setVisibility(View.GONE)
            } else {
                rlRepeat.setVisibility(View.VISIBLE)
            }

            // 若当前全天
            if (isFullDay) {
                // Both labels are rewritten so start and end share one format after the change.
                tvBeginTime.setText(CalendarDateUtil.checkBeyondYear1(beginTime.getTimeInMillis(), CalendarDateUtil.isBeyondYear(beginTime.getTimeInMillis())))
                tvEndTime.setText(CalendarDateUtil.checkBeyondYear1(date.getTime(), CalendarDateUtil.isBeyondYear(date.getTime())))

            } else {
                uploadEndTime = TimeUtil.getStringForMillis(date.getTime(), "HHmm")
                tvBeginTime.setText(CalendarDateUtil.checkBeyondYear2(beginTime.getTimeInMillis(), CalendarDateUtil.isBeyondYear(beginTime.getTimeInMillis())))
                tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(date.getTime(), CalendarDateUtil.isBeyondYear(date.getTime())))
            }

            endTime.setTime(date)

            // 判断结束时间 是否 大于 开始时间

            if (beginTime.getTime().compareTo(endTime.getTime()) >= 0) {
                tvEndTime.setTextColor(SkinThemeResource.getColor(requireContext(), R.color.skin_accent0))
            } else {
                tvEndTime.setTextColor(SkinThemeResource.getColor(requireContext(), R.color.skin_primary_text))
            }

            // 若当前非全天
            if (!isFullDay) {
                postScheduleConflictsUrl()
            }
        })

        initList()


        getSqlData()
        getSqlCalendarListData()

        if (attendeesData.isEmpty()) {
            btSend.setVisibility(View.GONE)
        }

        // 若是编辑日程，获取详细日程
        if (null != schedulesListData) {
            oldScheduleDate = (schedulesListData as SchedulesListData).beginDate
            getAttendees(schedulesListData!!)
            getSchedulesDetail()
        }
    }

    /**
     * Seeds a new schedule's start on the chosen day. The hour comes from
     * CalendarDataManager.syncQueryBeginTime, which is given the day and showSchedulesList, and
     * the minutes are always 00. For example, a returned time whose hour formats as 14 gives
     * beginDateMain as the day digits followed by 1400. The end comes from getNextHourTime(begin,
     * 60). A lookup error leaves the times unset.
     */
    private fun initBeginTime(choiceTime: Long) {
        if (0 >= choiceTime) {
            return
        }

        CalendarDataManager.getInstance().syncQueryBeginTime(choiceTime, showSchedulesList, object: CalendarSqlListener<Long>{
            override fun onResult(result: Long) {
                beginDateMain = choiceTime.toString() + TimeUtil.getStringForMillis(result, "HH") + "00"

                val beginTime = CalendarDateUtil.changeTypeChoiceDayTime(beginDateMain)

                val endTime = CalendarDateUtil.getNextHourTime(beginTime, 60)

                this@NewSchedulesFragment.beginTime.setTime(Date(beginTime))
                this@NewSchedulesFragment.endTime.setTime(Date(endTime))

                uploadBeginDate = TimeUtil.getStringForMillis(beginTime, "yyyyMMdd")!!.toLong()
                uploadBeginTime = TimeUtil.getStringForMillis(beginTime, "HHmm")

                uploadEndDate = TimeUtil.getStringForMillis(endTime, "yyyyMMdd")!!.toLong()
                uploadEndTime = TimeUtil.getStringForMillis(endTime, "HHmm")

                // One flag serves both labels, so start and end use the same format when
                // isBeyondYear is true for either of them.
                val beyondYear: Boolean = CalendarDateUtil.isBeyondYear(beginTime) || CalendarDateUtil.isBeyondYear(endTime)

                tvBeginTime.setText(CalendarDateUtil.checkBeyondYear2(beginTime, beyondYear))
                tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(endTime, beyondYear))

                // 若 开始时间 跨度晚于1天
                if (uploadEndDate - uploadBeginDate > 0) {
                    AtworkToast.showToast(getString(R.string.schedules_repeat_one_day))
                    repeatType = "none"
                    rlRepeat.setVisibility(View.GONE)
                } else {
                    rlRepeat.setVisibility(View.VISIBLE)
                }

                postScheduleConflictsUrl()
            }

            override fun onError(msg: String) {
            }

        })
    }

    /**
     * Wires every row and button. Most handlers hide the soft keyboard before opening a picker or
     * dialog.
     */
    private fun registerListener() {
        // Expands the extra-fields section. Nothing in this fragment collapses it again.
        rlMoreBT.setOnClickListener(View.OnClickListener {
            rlMoreBT.setVisibility(View.GONE)
            llMore.setVisibility(View.VISIBLE)
        })

        // 添加附件
        tvAddAccessory.setOnClickListener(View.OnClickListener {
            // Stops adding once ATTACHMENT_MAX (1000) attachments are present. The pickers also
            // receive the remaining count through getAttachmentUploadLimit.
            if (ATTACHMENT_MAX <= getAttachmentCount()) {
                AtworkToast.showResToast(R.string.calendar_attachment_max_tip)
                return@OnClickListener
            }
            AtworkUtil.hideInput(mActivity)
            uploadActionPopUp()
        })

        // 全天日程
        ivSwitchAllDay.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            if (isFullDay) {
                isFullDay = false

                tvRemindType.setText(CalendarDateUtil.FULL_REMIND_NOW_NAME)

                isNotFullDay()
                // 日程冲突判读
                postScheduleConflictsUrl()
            } else {
                isFullDay = true

                tvRemindType.setText(CalendarDateUtil.REMIND_FIFTEEN_MIN_NAME)

                isFullDay()
                // 重置日程冲突判断
                llHasClash.setVisibility(View.GONE)
            }
        })

        // 开始时间
        rlBeginTime.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            // The type array always shows year, month and day. It shows hour and minute only when
            // showHour and showMin are set, and it never shows seconds, so the last label only
            // fills an unused column.
            pvBeginTime.setRangDate(null, Calendar.getInstance()).setDate(beginTime).setCancelText(getString(R.string.CANCEL)).setSubmitText(getString(R.string.OK)).setOutSideCancelable(true).isCyclic(false).setTitleColor(Color.BLACK).setSubCalSize(16).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).let {
                it.setRangDate(startDate, endDate)//起始终止年月日设定
                        .setType(booleanArrayOf(true, true, true, showHour, showMin, false))
                        .setLabel(getString(R.string.calednar_year), getString(R.string.calednar_month), getString(R.string.calednar_day), getString(R.string.calednar_hour), getString(R.string.calednar_min), "秒").build().show()
            }
        })

        // 结束时间
        rlEndTime.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            pvEndTime.setRangDate(null, Calendar.getInstance()).setDate(endTime).setCancelText(getString(R.string.CANCEL)).setSubmitText(getString(R.string.OK)).setOutSideCancelable(true).isCyclic(false).setTitleColor(Color.BLACK).setSubCalSize(16).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).let {
                // The end picker's range starts at the current beginTime, not at startDate as for
                // the begin picker.
                it.setRangDate(beginTime, endDate)
                        .setType(booleanArrayOf(true, true, true, showHour, showMin, false))
                        .setLabel(getString(R.string.calednar_year), getString(R.string.calednar_month), getString(R.string.calednar_day), getString(R.string.calednar_hour), getString(R.string.calednar_min), "秒").build().show()
            }
        })
        //参与人
        rlPlayers.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            ApplicationHelper.getLoginUser(RegisterQueryUserListener(this@NewSchedulesFragment))
        })

        // 提醒
        rlRemind.setOnClickListener(View.OnClickListener {
            if (null == activity) {
                return@OnClickListener
            }
            AtworkUtil.hideInput(mActivity)
            // The reminder choices depend on the all-day flag through getRemindListData, and
            // RegisterClickItemListener handles the chosen item. The handler returns early when
            // the fragment has no activity.
            val pop: DialogFragment = W6sSelectDialogFragment().setData(CommonPopSelectData(getRemindListData(isFullDay), null)).setOnClickItemListener(RegisterClickItemListener(this@NewSchedulesFragment))
            pop.show((getActivity() as FragmentActivity?)!!.getSupportFragmentManager(), "tvMeetingTime")
        })

        // 重复
        rlRepeat.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            // When editing, the repeat screen gets the stored schedule's begin date rather than
            // the picked one. The result comes back to onActivityResult under request code 1001.
            var beginDate: Long = uploadBeginDate
            if (null != schedulesListData) {
                beginDate = schedulesListData!!.beginDate
            }

            val intent: Intent = ScheduleRepeatActivity.getIntent(mActivity)

            intent.putExtra("REPEAT_TYPE", repeatType)
            intent.putExtra("REPEAT_BEGIN_TIME", beginDate)
            intent.putExtra("REPEAT_END_TIME", repeatEndTime)

            startActivityForResult(intent, 1001)
        })

        // 日历
        rlCalendar.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            // A new schedule can change calendar once the calendar list has loaded. An edited
            // schedule can do so only when the login user owns it and does not hold the
            // attendee_admin role. The same rule sets ivCalendarJump's visibility in
            // compileSchedule.
            if (!calendarDatas.isEmpty() && null == schedulesListData) {
                changeCalendar()
            } else if (null != schedulesListData && null != schedulesListData!!.ownerData && !calendarDatas.isEmpty()) {
                if (schedulesListData!!.ownerData.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
                    if (schedulesListData!!.scheduleRole != "attendee_admin") {
                        changeCalendar()
                    }
                }
            }
        })

        // 取消
        btCancel.setOnClickListener(View.OnClickListener {
            AtworkUtil.hideInput(mActivity)
            finish()
        })

        // 保存
        btSave.setOnClickListener(View.OnClickListener {
            // Save checks run in order: double-tap guard, a target calendar with an id, all four
            // time values chosen, and start before end. Only then is isSending set and the request
            // built.
            if (CalendarDataManager.getInstance().isFastClick()) {
                return@OnClickListener
            }
            if (null == showCalendarDetailData || null == showCalendarDetailData!!.calendarId) {
                AtworkToast.showToast(getString(R.string.calednar_no_default))
                return@OnClickListener
            }

            AtworkUtil.hideInput(mActivity)

            // 若日期时间没选择
            if (0.compareTo(uploadBeginTime.toLongOrNull() ?: -1L) > 0 || 0.compareTo(uploadEndTime.toLongOrNull() ?: -1L) > 0 || 0.compareTo(uploadBeginDate) > 0 || 0.compareTo(uploadEndDate) > 0) {
                AtworkToast.showToast(getString(R.string.schedules_choice_time))
                return@OnClickListener
            }

            // 若开始时间大于结束时间
            if (CalendarDateUtil.compareTime(uploadBeginDate, uploadBeginTime.toLong(), uploadEndDate, uploadEndTime.toLong())) {
                AtworkToast.showToast(getString(R.string.schedules_choice_time_error))
                return@OnClickListener
            }
            // 组装json数据
            if (isSending) {
                return@OnClickListener
            }
            isSending = true

            // A title of only spaces is not empty, so it passes this check and trims to an empty
            // summary. An empty field keeps the no-subject default.
            if (!TextUtils.isEmpty(etTitle.getText().toString())) {
                summaryStr = etTitle.getText().toString().trim()
            }

            createdNewSchedules("")
        })

        // 发送到讨论组
        btSend.setOnClickListener(View.OnClickListener {
            if (CalendarDataManager.getInstance().isFastClick()) {
                return@OnClickListener
            }
            AtworkUtil.hideInput(mActivity)

            // 创建讨论组
            if (isSending) {
                return@OnClickListener
            }
            isSending = true

            // A discussion is created only when discussionList holds more than one contact.
            // RegisterCreateDiscussionListener receives the result.
            if (discussionList.size > 1) {
                if (!TextUtils.isEmpty(etTitle.getText().toString())) {
                    summaryStr = etTitle.getText().toString().trim()
                }

                DiscussionManager.getInstance().createDiscussion(mActivity, discussionList, summaryStr, null, null, null, true, RegisterCreateDiscussionListener(this@NewSchedulesFragment))
            }
        })

        // 日程冲突
        llHasClash.setOnClickListener(View.OnClickListener {
            // Opens the clash list only after a check has found conflicts. The owner passed in is
            // the edited schedule's owner, or the login user for a new schedule or for one without
            // owner data.
            val timeStr: String? = CalendarDateUtil.scheduleDetailTimeStr(mActivity, uploadBeginDate, uploadBeginTime.toLong(), spanDay, uploadEndTime.toLong(), isFullDay)
            if (TextUtils.isEmpty(timeStr) || conflictsDataList.isEmpty()) {
                return@OnClickListener
            }

            var schedulesOwnerData: SchedulesOwnerData = SchedulesOwnerData()
            if (null != schedulesListData) {
                if (null != schedulesListData!!.ownerData) {
                    schedulesOwnerData = schedulesListData!!.ownerData
                } else {
                    schedulesOwnerData.userId = LoginUserInfo.getInstance().getLoginUserId(context)
                    schedulesOwnerData.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
                    schedulesOwnerData.name = LoginUserInfo.getInstance().getLoginUserName(context)
                }
            } else {
                schedulesOwnerData.userId = LoginUserInfo.getInstance().getLoginUserId(context)
                schedulesOwnerData.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
                schedulesOwnerData.name = LoginUserInfo.getInstance().getLoginUserName(context)
            }

            val dialog = ConflictsListDialog(timeStr!!, conflictsDataList, attendeesData, schedulesOwnerData)
            dialog.show(fragmentManager!!, "ConflictsListDialog")

            dialog.setItemClickListener(object : ConflictsListDialog.StateClick {
                override fun onResult(data: ScheduleConflictsData) {
                }
            })
        })
    }


    /**
     * Builds the request from the form and hands it to sendDate; discussionId is empty for a plain
     * save. All-day schedules are sent as 0000 to 2359, and those values are also written back
     * into uploadBeginTime and uploadEndTime.
     */
    internal fun createdNewSchedules(discussionId: String) {
        // 传参
        val request: NewSchedulesRequest = NewSchedulesRequest()
        request.summary = summaryStr
        request.fullTime = isFullDay
        if (request.fullTime) {
            uploadBeginTime = "0000"
            uploadEndTime = "2359"
        }
        // HHmm text becomes a number, so leading zeros drop: "0000" is sent as 0 and "0930" as
        // 930.
        request.beginTime = uploadBeginTime.toLong()
        request.endTime = uploadEndTime.toLong()
        request.beginDate = uploadBeginDate
        request.endDate = uploadEndDate

        request.calendarId = showCalendarDetailData!!.calendarId

        request.location = etLocation.getText().toString().trim()
        request.description = etRemark.getText().toString().trim()


        // 判断是否提醒
        if (remindTime < 0) {
            request.reminder.remind = false
        } else {
            request.reminder.remind = true
            request.reminder.remindBeforeSeconds = remindTime.toInt()
        }
        request.repeatType = repeatType

        // For a repeating schedule, endDate carries the repeat end (repeatEndTime) and
        // scheduleDate the day choiceDay. Otherwise endDate is the begin date and scheduleDate is
        // the stored begin date from edit mode, or 0 for a new schedule. In both cases the length
        // of the range travels in spanDays.
        if ("none" != repeatType) {
            request.endDate = repeatEndTime
            request.scheduleDate = choiceDay
        } else {
            request.endDate = uploadBeginDate
            request.scheduleDate = oldScheduleDate
        }


        if (!mSchedulesMedias.isEmpty()) {
            val bingAttachmentsDatas = CalendarDataManager.getInstance().getAttachments(mSchedulesMedias)
            request.attachments = bingAttachmentsDatas
        }

        if (!attendeesData.isEmpty()) {
            request.attendees = SchedulesAttendeesRequest.toSchedulesAttendeesRequest(attendeesData)
        }
        if (!TextUtils.isEmpty(discussionId)) {
            request.discussionId = discussionId
        }
        // Both days are given with time 0000, so the time of day does not enter the span count.
        request.spanDays = CalendarDateUtil.getFewDay(uploadBeginDate.toString() + "0000", uploadEndDate.toString() + "0000")

        sendDate(request)
    }

    /**
     * Lets the user pick another calendar. The choice replaces showCalendarDetailData, the
     * calendar the request is saved to.
     */
    private fun changeCalendar() {
        val dialog = CalendarChoiceDialog(isUpdate)
        dialog.show(fragmentManager!!, "ColorChoicePopDialog")
        dialog.setItemClickListener(object : CalendarChoiceDialog.StateClick {

            override fun onResult(data: CalendarDetailData) {
                showCalendarData(data)
            }
        })
    }

    private var isRebuild: Boolean = false

    /**
     * Sends the request. In edit mode it uses the update call, unless the stored schedule repeats;
     * then RebuildSchedulesPopDialog is given the request instead. A new schedule is created and
     * stored locally as all_accepted; when a discussion id was set, that chat opens before the
     * screen closes.
     */
    private fun sendDate(request: NewSchedulesRequest) {
        if (isUpdate) {
            val oldScheduleRebuild = schedulesListData!!.repeatType
            // 编辑全部
            if ("none" != oldScheduleRebuild) {
                isRebuild = true
            }

            // 传ID
            var id: String
            // 主日程ID
            if (schedulesListData!!.ownerData?.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
                id = schedulesListData!!.id
            } else {  // 参与者 更新自己日程
                id = schedulesListData!!.scheduleId
            }

            // ID类型
            var urlBeginTime: String = "id"
            if (schedulesListData!!.ownerData?.userId == LoginUserInfo.getInstance().getLoginUserId(context)) {
                urlBeginTime = "id"
            } else {
                urlBeginTime = "schedule_id"
            }



            if (!isRebuild) {
                CalendarService.postUpdateSchedules(requireContext(), id, urlBeginTime, request, object : BaseNetWorkListener<SchedulesListResponse> {
                    override fun onSuccess(schedulesListResponse: SchedulesListResponse?) {
                        isSending = false
                        if (null != schedulesListResponse) {
                            // Each returned schedule is stored locally. When its id differs from
                            // the edited one, the old local record is removed and
                            // SCHEDULES_CHANGE_ID_DATA is broadcast carrying the new id.
                            for (data in schedulesListResponse.result) {
                                CalendarDataManager.getInstance().syncInsertSchedules(data)

                                // 如果ID变了， 就删先前那个
                                if (schedulesListData!!.id != data.id) {

                                    // 删除原日程
                                    deleteSchedules(schedulesListData!!.id)
                                    // 更新日程筛选页面ID
                                    val intent = Intent("SCHEDULES_CHANGE_ID_DATA")
                                    intent.putExtra("SCHEDULES_CHANGE_ID", data.id)
                                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent)
                                }
                            }

                            AtworkToast.showToast(getString(R.string.schedules_save_suc))
                            finish()
                        }
                    }

                    override fun networkFail(errorCode: Int, error: String?) {
                        isSending = false
                        ErrorHandleUtil.handleError(errorCode, error)
                    }
                })
            } else {
                // The flag is cleared here because no request is in flight; the dialog is handed
                // the request from this point.
                isSending = false
                val rebuildSchedulesPopDialog = RebuildSchedulesPopDialog(request, schedulesListData!!, mActivity)
                rebuildSchedulesPopDialog.show(fragmentManager!!, "RebuildSchedulesPopDialog")
            }
        } else {
            CalendarService.postNewSchedules(requireContext(), request, object : BaseNetWorkListener<SchedulesDetailResponse> {
                override fun onSuccess(schedulesDetailResponse: SchedulesDetailResponse?) {
                    isSending = false
                    if (null != schedulesDetailResponse) {
                        AtworkToast.showToast(getString(R.string.schedules_save_suc))
                        // The new schedule is marked all_accepted before the local insert.
                        schedulesDetailResponse.result.status = "all_accepted"
                        CalendarDataManager.getInstance().syncInsertSchedules(schedulesDetailResponse.result)
                        if (!TextUtils.isEmpty(request.discussionId)) {
                            val intent = ChatDetailActivity.getIntent(mActivity, request.discussionId)
                            startActivity(intent)
                        }
                        finish()
                    }
                }

                override fun networkFail(errorCode: Int, error: String?) {
                    isSending = false
                    ErrorHandleUtil.handleError(errorCode, error)

                }
            })
        }
    }

    /**
     * Leaves all-day mode. It shows the hour and minute columns, resets the reminder to 900
     * seconds, and rebuilds both Calendars from the upload date and HHmm fields; for example, the
     * day digits plus "0930" form beginDateMain. The end picker does not set uploadEndTime in
     * all-day mode, so the end time restored is the last one picked while timed.
     */
    private fun isNotFullDay() {
        showHour = true
        showMin = true

        ivSwitchAllDay.setChecked(false)
        remindTime = 900L
        tvRemindType.setText(CalendarDataManager.getInstance().getRemindType(requireContext(), remindTime))
        beginDateMain = uploadBeginDate.toString() + uploadBeginTime
        endDateMain = uploadEndDate.toString() + uploadEndTime
        val beginTime = CalendarDateUtil.changeTypeChoiceDayTime(beginDateMain)
        val endTime = CalendarDateUtil.changeTypeChoiceDayTime(endDateMain)

        this.beginTime.setTime(Date(beginTime))
        this.endTime.setTime(Date(endTime))

        val beyondYear = CalendarDateUtil.isBeyondYear(this.beginTime.getTimeInMillis()) || CalendarDateUtil.isBeyondYear(this.endTime.getTimeInMillis())
        tvBeginTime.setText(CalendarDateUtil.checkBeyondYear2(this.beginTime.getTimeInMillis(), beyondYear))
        tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(this.endTime.getTimeInMillis(), beyondYear))
    }

    /**
     * Enters all-day mode. It hides the hour and minute columns, spans the range from 0000 on the
     * begin day to 2359 on the end day, uses the date-only label format, and sets remindTime to 0
     * with the all-day reminder label. uploadBeginTime and uploadEndTime stay untouched, and
     * isNotFullDay reads them later.
     */
    private fun isFullDay() {
        showHour = false
        showMin = false

        ivSwitchAllDay.setChecked(true)
        beginDateMain = uploadBeginDate.toString() + "0000"
        endDateMain = uploadEndDate.toString() + "2359"
        val beginTime = CalendarDateUtil.changeTypeChoiceDayTime(beginDateMain)
        val endTime = CalendarDateUtil.changeTypeChoiceDayTime(endDateMain)

        this.beginTime.setTime(Date(beginTime))
        this.endTime.setTime(Date(endTime))

        tvBeginTime.setText(CalendarDateUtil.checkBeyondYear1(beginTime, CalendarDateUtil.isBeyondYear(beginTime)))
        tvEndTime.setText(CalendarDateUtil.checkBeyondYear1(endTime, CalendarDateUtil.isBeyondYear(endTime)))

        remindTime = 0L
        tvRemindType.setText(CalendarDataManager.getInstance().getFullTimeRemindType(requireContext(), remindTime))
    }

    /**
     * Removes only the local copy of the schedule.
     */
    private fun deleteSchedules(id: String) {
        CalendarDataManager.getInstance().syncRemoveSchedules(id)
    }


    //获取单个日程详细信息
    private fun getSchedulesDetail() {
        // Fetches the full schedule in edit mode, using the list item's id and urlBeginTime. Only
        // a non-null result reaches compileSchedule; a failure leaves the form as initialised.
        CalendarService.getSchedulesDetail(mActivity, schedulesListData!!.id, schedulesListData!!.urlBeginTime, "id", object : BaseNetWorkListener<SchedulesDetailResponse> {
            override fun onSuccess(schedulesDetailResponse: SchedulesDetailResponse?) {
                if (null != schedulesDetailResponse && null != schedulesDetailResponse.result) {
                    compileSchedule(schedulesDetailResponse.result)
                }
            }

            override fun networkFail(errorCode: Int, error: String?) {}
        })
    }

    /**
     * Loads the edited schedule's stored attendees from the local store and hands them to
     * GetAttendeesListener.
     */
    private fun getAttendees(schedulesListData: SchedulesListData) {
        CalendarDataManager.getInstance().syncQuerySchedulesAttendeesById(schedulesListData.id, GetAttendeesListener(schedulesListData, this))
    }

    /**
     * Fills the form from a fetched schedule. Start and end are rebuilt from day plus time text,
     * with the end day moved forward by spanDays. The repeat rule, labels, all-day mode,
     * attendees, attachments, calendar, text fields and reminder are then applied in that order.
     */
    internal fun compileSchedule(schedulesListData: SchedulesListData) {
        etTitle.setText(schedulesListData.summary)

        var beginDate: String
        var endDate: String
        // 若是编辑重复日程
        if (0 < choiceDay && "none" != schedulesListData.repeatType) {
            beginDate = choiceDay.toString()
            endDate = choiceDay.toString()
        } else {
            beginDate = schedulesListData.beginDate.toString()
            endDate = schedulesListData.beginDate.toString()
        }
        val spanDays = schedulesListData.spanDays
        // Stored times are numbers without leading zeros ("0930" was sent as 930), so
        // timeReplenishStr turns them back into text before they are joined to the day.
        beginDateMain = beginDate + CalendarDateUtil.timeReplenishStr(schedulesListData.beginTime)

        val beginTime = CalendarDateUtil.changeTypeChoiceDayTime(beginDateMain)
        if (0 < spanDays) {
            endDate = CalendarDateUtil.getEndTime(beginDate, spanDays.toLong()).toString()
        }
        endDateMain = endDate + CalendarDateUtil.timeReplenishStr(schedulesListData.endTime)

        val endTime = CalendarDateUtil.changeTypeChoiceDayTime(endDateMain)
        this.beginTime.setTime(Date(beginTime))
        this.endTime.setTime(Date(endTime))
        uploadBeginDate = TimeUtil.getStringForMillis(beginTime, "yyyyMMdd")!!.toLong()
        uploadBeginTime = TimeUtil.getStringForMillis(beginTime, "HHmm")
        uploadEndDate = TimeUtil.getStringForMillis(endTime, "yyyyMMdd")!!.toLong()

        uploadEndTime = TimeUtil.getStringForMillis(endTime, "HHmm")

        // Known repeat types copy the stored endDate into repeatEndTime. An unknown type leaves
        // repeatType as it was.
        if (null != schedulesListData.repeatType) {
            when (schedulesListData.repeatType) {
                "none" -> {
                    repeatType = "none"
                }
                "weekly" -> {
                    repeatType = "weekly"
                    repeatEndTime = schedulesListData.endDate
                }
                "daily" -> {
                    repeatType = "daily"
                    repeatEndTime = schedulesListData.endDate
                }
                "monthly" -> {
                    repeatType = "monthly"
                    repeatEndTime = schedulesListData.endDate
                }
                "yearly" -> {
                    repeatType = "yearly"
                    repeatEndTime = schedulesListData.endDate
                }
                "workday" -> {
                    repeatType = "workday"
                    repeatEndTime = schedulesListData.endDate
                }
                else -> {
                }
            }
        }

        val scheduleRepeatType = CalendarDateUtil.getScheduleRepeatType(mActivity, uploadBeginDate, intentTime, repeatType)
        // repeatEndTime defaults to getTenYearLater, so only end dates before that bound get an
        // end-date suffix on the label.
        if (repeatEndTime < CalendarDateUtil.getTenYearLater()) {
            repeatEndTimeStr = String.format(getString(R.string.schedules_repeat_end_date), TimeUtil.getStringForMillis(TimeViewUtil.getScheduleTime(repeatEndTime.toString() + "0000"), TimeUtil.getTimeFormat7(mActivity)))
        } else {
            repeatEndTimeStr = ""
        }

        tvRepeatType.setText(scheduleRepeatType + repeatEndTimeStr)

        val beyondYear = CalendarDateUtil.isBeyondYear(this.beginTime.getTimeInMillis()) || CalendarDateUtil.isBeyondYear(this.endTime.getTimeInMillis())
        tvBeginTime.setText(CalendarDateUtil.checkBeyondYear2(this.beginTime.getTimeInMillis(), beyondYear))
        tvEndTime.setText(CalendarDateUtil.checkBeyondYear2(this.endTime.getTimeInMillis(), beyondYear))

        // 若是全天日程
        if (schedulesListData.fullTime) {
            isFullDay = true
            isFullDay()
        } else {
            isFullDay = false
            isNotFullDay()
        }

        // Attendees replace the current list. The name label and mContactSelectedList are then
        // refreshed, and setPlayersName also re-runs the conflict check.
        if (schedulesListData.attendees != null) {
            attendeesData.clear()
            attendeesData.addAll(schedulesListData.attendees)
            setPlayersName()
            queryContactsWithParticipant()
        }

        val schedulesAttachmentsDatas = schedulesListData.attachments
        if (schedulesAttachmentsDatas != null) {
            // These attachments are already on the server, so they are marked SENDED and added
            // without an upload.
            val size1 = schedulesAttachmentsDatas.size
            for (i in 0 until size1) {
                schedulesAttachmentsDatas[i].mFileStatus = FileStatus.SENDED
            }
            mSchedulesMedias.addAll(schedulesAttachmentsDatas)
            mBingMediaAttachAdapter?.notifyDataSetChanged()
        }

        // 设置日历属性
        val calendarId = schedulesListData.calendarId
        // Fetches the calendar by id from the server. On success it replaces the default calendar
        // shown by getSqlData.
        getCalendarDetailData(calendarId)

        etLocation.setText(schedulesListData.location)
        etRemark.setText(schedulesListData.description)

        // 是否提醒
        val remind = schedulesListData.reminder
        // isAdded guards requireContext, which throws once the fragment is detached. A disabled
        // reminder changes only the label here.
        if (null != remind && isAdded()) {
            // 判断是否提醒
            if (!remind.remind) {
                // 不提醒
                tvRemindType.setText(CalendarDateUtil.REMIND_FALSE)
            } else {
                remindTime = remind.remindBeforeSeconds.toLong()
                val remindType: String
                if (isFullDay) {
                    remindType = CalendarDataManager.getInstance().getFullTimeRemindType(requireContext(), schedulesListData.reminder.remindBeforeSeconds.toLong())
                } else {
                    remindType = CalendarDataManager.getInstance().getRemindType(requireContext(), schedulesListData.reminder.remindBeforeSeconds.toLong())
                }

                tvRemindType.setText(remindType)
            }
        }

        // Shows the calendar arrow under the same rule that allows a calendar change in the
        // rlCalendar handler.
        ivCalendarJump.setVisibility(if (!calendarDatas.isEmpty() && this.schedulesListData!!.ownerData?.userId == LoginUserInfo.getInstance().getLoginUserId(context) && this.schedulesListData!!.scheduleRole != "attendee_admin") View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Builds the attendee label from at most the first two names, each cut to six characters plus
     * "...", joined by a comma. A count suffix is added when there are more than two attendees.
     * For example, ABCDEFGHI, XY and Z give ABCDEF...,XY followed by the suffix with 3. The
     * conflict check is re-run because it includes the attendees.
     */
    private fun setPlayersName() {
        var name = StringBuilder("")
        for (i in attendeesData.indices) {
            if (2 <= i) {
                break
            }
            if (!TextUtils.isEmpty(name)) {
                name.append(",")
            }
            var tempName = attendeesData[i].displayName()
            if (tempName.length > 6) {
                tempName = tempName.substring(0, 6)
                tempName = "$tempName..."
            }
            name.append(tempName)
        }

        if (2 < attendeesData.size) {
            name.append("等" + attendeesData.size + "人")
        }
        tvPlayersName.setText(name)
        // 判断时间冲突
        postScheduleConflictsUrl()
    }

    //~~~~~~~~~~~~~~~~~~~附件上传开始~~~~~~~~~~~~~~~~~
    private val ATTACHMENT_MAX = 1000
    private val IMAGE_TYPE = "image/*"
    /**
     * Request codes for startActivityForResult, dispatched on in onActivityResult. The repeat
     * screen uses the separate code 1001.
     */
    internal val DATA_REQUEST_SELECT_CONTACTS = 1
    private val DATA_REQUEST_GET_CAMERA = 2
    private val DATA_REQUEST_GET_CAMERA_EDIT = 3
    private val DATA_REQUEST_GET_PHOTO = 4
    private val DATA_REQUEST_GET_FILE = 5
    private val DATA_REQUEST_GET_DROPBOX_TO_SEND = 6


    /**
     * mSchedulesMedias backs the attachment adapter. getAttachmentCount and imgBingAttach count
     * only its SchedulesAttachmentsData entries.
     */
    private var mBingMediaAttachAdapter: SchedulesMediaAttachAdapter? = null
    private val mSchedulesMedias: ArrayList<SchedulesMediaFollow> = ArrayList()
    internal val mContactSelectedList: ArrayList<ShowListItem> = ArrayList()
    /**
     * Every contact-selection result is appended to discussionList, and the send button needs more
     * than one entry in it.
     */
    private var discussionList: ArrayList<ShowListItem> = ArrayList()
    /**
     * Path the camera writes to. It is kept between launching the camera and handling its result.
     */
    private var mPhotoPath: String? = null


    /**
     * Attaches the attachment adapter. Image taps open the image viewer, and file taps open the
     * file status dialog. A re-upload marks the item SENDING and uploads it again under a new key.
     */
    private fun initList() {
        val linearLayoutMgr = MediaLinearLayoutManager(getActivity())

        mBingMediaAttachAdapter = SchedulesMediaAttachAdapter(getActivity(), mSchedulesMedias)
        mBingMediaAttachAdapter!!.setMediaAttachItemClickListener(object : SchedulesMediaAttachAdapter.SchedulesMediaAttachItemClickListener {

            override fun imageClick(bingAttachment: SchedulesAttachmentsData) {
                showImageSwitchFragmentInAttach(bingAttachment)
            }


            override fun fileClick(attachment: SchedulesAttachmentsData) {
                showFileStatusFragmentInAttach(attachment)
            }
        })

        mBingMediaAttachAdapter!!.setOnReUploadListener { bingAttachmentsData ->
            bingAttachmentsData.mFileStatus = FileStatus.SENDING
            uploadFile(bingAttachmentsData)
        }
        rvMedia.setLayoutManager(linearLayoutMgr)
        rvMedia.setAdapter(mBingMediaAttachAdapter)
    }


    /**
     * Non-null only in edit mode; many handlers branch on it.
     */
    private var schedulesListData: SchedulesListData? = null
    /**
     * Calendar the schedule is saved to. The save handler refuses to run until it has a
     * calendarId.
     */
    internal var showCalendarDetailData: CalendarDetailData? = null
    private var showSchedulesList: ArrayList<SchedulesListData>? = null
    private var spanDay: Int = 0
    /**
     * Day read from SCHEDULES_DAY_DATA in update mode. It picks the day of a repeating schedule to
     * show, and it is sent as scheduleDate.
     */
    private var choiceDay: Long = 0
    // 旧日程时间
    private var oldScheduleDate: Long = 0
    // 保存日程校验时时间点所在的日期
    private var intentTime: Long = 0
    /**
     * Read by the pickers, the conflict check and the reminder list; internal, so it is visible
     * within the module. The method isFullDay() of the same name applies the mode to the views,
     * and callers set this flag before calling it.
     */
    internal var isFullDay: Boolean = false

    /**
     * Shows the login user's first locally stored calendar as the default target calendar.
     */
    private fun getSqlData() {
        CalendarDataManager.getInstance().syncQueryCalendarById(LoginUserInfo.getInstance().getLoginUserId(ctxApp), object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onResult(result: ArrayList<CalendarDetailData>) {
                showCalendarData(result.get(0))
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * Caches all local calendars. While the list is empty, the calendar chooser stays closed.
     */
    private fun getSqlCalendarListData() {
        CalendarDataManager.getInstance().syncQueryCalendar(object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onResult(result: ArrayList<CalendarDetailData>) {
                calendarDatas.clear()
                calendarDatas.addAll(result)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * A failure keeps whichever calendar is already shown.
     */
    private fun getCalendarDetailData(calendarId: String) {
        CalendarService.getCalendarDetail(mActivity, calendarId, object : BaseNetWorkListener<CalendarDetailResponse> {
            override fun onSuccess(calendarDetailResponse: CalendarDetailResponse?) {
                if (null != calendarDetailResponse && null != calendarDetailResponse.result) {
                    showCalendarDetailData = calendarDetailResponse.result
                    if (!TextUtils.isEmpty(showCalendarDetailData!!.color)) {
                        ivCalendarColor.setColorFilter(Color.parseColor(showCalendarDetailData!!.color))
                    }
                    tvCalendarName.setText(showCalendarDetailData!!.summary)
                }
            }

            override fun networkFail(errorCode: Int, error: String?) {
            }
        })
    }

    /**
     * Asks the server whether the timed range clashes with the owner's or attendees' schedules,
     * then updates the clash row. Begin and end are sent as the yyyyMMdd digits followed by the
     * time text, read as one number. When editing a schedule with a known owner, its own
     * scheduleId is excluded so it does not clash with itself. A network failure leaves the
     * previous label.
     */
    private fun postScheduleConflictsUrl() {
        // No clash check for a full day, nor before both times are chosen.
        if (isFullDay || uploadBeginTime.isEmpty() || uploadEndTime.isEmpty()) {
            llHasClash.setVisibility(View.GONE)
            return
        }
        llHasClash.setVisibility(View.VISIBLE)

        val begin = uploadBeginDate.toString() + CalendarDateUtil.timeReplenishStr(uploadBeginTime.toLong())
        val end = uploadEndDate.toString() + CalendarDateUtil.timeReplenishStr(uploadEndTime.toLong())

        val excludeSchedules: ArrayList<String> = ArrayList()

        var schedulesOwnerData: SchedulesOwnerData = SchedulesOwnerData()
        if (null != schedulesListData) {
            if (null != schedulesListData!!.ownerData) {
                schedulesOwnerData = schedulesListData!!.ownerData
                excludeSchedules.add(schedulesListData!!.scheduleId)
            } else {
                schedulesOwnerData.userId = LoginUserInfo.getInstance().getLoginUserId(context)
                schedulesOwnerData.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
                schedulesOwnerData.name = LoginUserInfo.getInstance().getLoginUserName(context)
            }
        } else {
            schedulesOwnerData.userId = LoginUserInfo.getInstance().getLoginUserId(context)
            schedulesOwnerData.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
            schedulesOwnerData.name = LoginUserInfo.getInstance().getLoginUserName(context)
        }

        CalendarService.postScheduleConflictsUrl(begin.toLong(), end.toLong(), schedulesOwnerData, attendeesData, excludeSchedules, object : BaseNetWorkListener<ScheduleConflictsResponse> {

            override fun onSuccess(result: ScheduleConflictsResponse?) {
                conflictsDataList.clear()
                if (null != result) {
                    if (!result.result.isEmpty()) {
                        // The server reply is narrowed by excludeConflictsData using intentTime
                        // and the HHmm values. conflictsDataList is replaced by that filtered
                        // list, which the clash dialog reads.
                        conflictsDataList = CalendarDateUtil.excludeConflictsData(intentTime, uploadBeginTime.toLong(), uploadEndTime.toLong(), result.result)
                        if (conflictsDataList.size > 0) {
                            tvHasClash.setText(getString(R.string.schedules_conflict))
                            tvHasClash.setTextColor(SkinThemeResource.getColor(mActivity, R.color.skin_accent0))
                            ivHasClashJump.setVisibility(View.VISIBLE)
                            return
                        }
                    }
                }
                tvHasClash.setText(getString(R.string.schedules_no_conflict))
                tvHasClash.setTextColor(SkinThemeResource.getColor(mActivity, R.color.skin_primary_text))
                ivHasClashJump.setVisibility(View.INVISIBLE)
            }

            override fun networkFail(errorCode: Int, error: String?) {
                ErrorHandleUtil.handleError(errorCode, error)

            }
        })
    }

    /**
     * Sets the target calendar along with its name and colour. An empty colour keeps the icon's
     * current tint.
     */
    private fun showCalendarData(calendarDetailData: CalendarDetailData) {
        this.showCalendarDetailData = calendarDetailData
        this.tvCalendarName.setText(calendarDetailData.summary)
        if (!TextUtils.isEmpty(calendarDetailData.color)) {
            this.ivCalendarColor.setColorFilter(Color.parseColor(calendarDetailData.color))
        }
    }

    fun getAttachmentCount(): Int {
        var count = 0
        for (mediaFollow in mSchedulesMedias) {
            if (mediaFollow is SchedulesAttachmentsData) {
                count++
            }
        }
        return count
    }

    /**
     * Opens the image viewer at the tapped image. After the shared list is rebuilt, count is the
     * index whose deliveryId matches the attachment's keyId, or the list size when nothing
     * matches.
     */
    private fun showImageSwitchFragmentInAttach(msg: SchedulesAttachmentsData) {
        refreshImageAttachList()

        var count = 0
        for (chatPostMessage in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (chatPostMessage.deliveryId == msg.keyId) {
                break
            }
            count++
        }

        val intent = Intent()
        intent.putExtra("image_count", count)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        startActivity(intent, false)
    }

    /**
     * Refills the static ImageSwitchInChatActivity.sImageChatMessageList, which the viewer shares,
     * with one image message per image attachment. keyId is used as deliveryId so the index lookup
     * can match.
     */
    private fun refreshImageAttachList() {
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (attachment in this.imgBingAttach) {
            if (attachment.isImgType()) {
                val imageChatMessage = ImageChatMessage()
                imageChatMessage.mBodyType = BodyType.Image
                imageChatMessage.deliveryId = attachment.keyId
                imageChatMessage.mediaId = attachment.mediaId
                imageChatMessage.isGif = attachment.isGifType()
                ImageSwitchInChatActivity.sImageChatMessageList.add(imageChatMessage)
            }
        }
    }

    /**
     * Image attachments in list order, built as a new list on every read.
     */
    val imgBingAttach: List<SchedulesAttachmentsData>
        get() {
            val list = ArrayList<SchedulesAttachmentsData>()
            for (mediaFollow in mSchedulesMedias) {
                if (mediaFollow is SchedulesAttachmentsData) {
                    if (mediaFollow.isImgType()) {
                        list.add(mediaFollow)
                    }
                }
            }
            return list
        }

    private fun refreshAdapter() {
        mBingMediaAttachAdapter!!.notifyDataSetChanged()
    }

    /**
     * Refreshes the adapter on ACTION_REFRESH_LIGHTLY. LocalBroadcastManager delivers on the main
     * thread, so the UI call here runs on that thread.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ACTION_REFRESH_LIGHTLY == action) {
                refreshAdapter()
            }

        }

    }

    /**
     * Wraps a picked file as an attachment, appends it, starts its upload and refreshes the list.
     */
    private fun uploadFile(fileImageData: FileData) {
        val attachment = SchedulesAttachmentsData.createBingUploadAttachment(fileImageData)
        mSchedulesMedias.add(attachment)
        uploadFile(attachment)
        refreshAdapter()
    }


    private fun uploadFile(path: String) {
        val attachment = SchedulesAttachmentsData.createBingUploadAttachment(path)
        mSchedulesMedias.add(attachment)
        uploadFile(attachment)
        refreshAdapter()
    }

    /**
     * Gives the attachment a fresh UUID key, starts a common-file upload keyed by it, and
     * registers a listener for that key. A re-upload therefore gets a new key and a new listener.
     */
    private fun uploadFile(bingAttachment: SchedulesAttachmentsData) {
        val msgId = UUID.randomUUID().toString()
        bingAttachment.mKeyId = msgId
        // 开始上传coomon file
        val maker = UploadFileParamsMaker.newRequest().setType(MediaCenterNetManager.COMMON_FILE).setMsgId(msgId).setFilePath(bingAttachment.mPath)
        MediaCenterNetManager.uploadFile(getActivity(), maker)
        addUploadListener(bingAttachment, msgId)
    }


    /**
     * Offers camera, image and file, plus the drive option only when AtworkConfig.OPEN_DROPBOX is
     * set. The clicked item is matched by comparing its text with the same string resources, so
     * these labels must stay distinct. The dialog is shown only while the fragment has an
     * activity.
     */
    private fun uploadActionPopUp() {
        val actionStrings: MutableList<String> = ArrayList()
        actionStrings.add(getStrings(R.string.label_camera_chat_pop))
        actionStrings.add(getStrings(R.string.label_image_chat_pop))


        actionStrings.add(getStrings(R.string.label_file_chat_pop))

        if (AtworkConfig.OPEN_DROPBOX) {
            actionStrings.add(getStrings(R.string.dropbox))
        }

        val pack = PopupListDialogSupportPack()
        val bundle = Bundle()
        val actionStringsList: ArrayList<String> = ArrayList()
        actionStringsList.addAll(actionStrings)
        bundle.putStringArrayList("DATA_ITEMS_LIST", actionStringsList)
        pack.setArguments(bundle)
        pack.setOnListItemClickListener { item ->
            if (getStrings(R.string.label_camera_chat_pop) == item) {
                clickCamera()
                return@setOnListItemClickListener
            }
            if (getStrings(R.string.label_image_chat_pop) == item) {
                clickImage()
                return@setOnListItemClickListener
            }
            if (getStrings(R.string.label_file_chat_pop) == item) {
                clickFile()
                return@setOnListItemClickListener
            }
            if (getStrings(R.string.dropbox) == item) {
                clickDropbox()
                return@setOnListItemClickListener
            }
        }
        if (getActivity() != null) {
            pack.show(childFragmentManager, "TEXT_POP_DIALOG")
        }
    }

    /**
     * Refuses during a VoIP call, then asks for the camera permission. On grant it checks that the
     * device has a camera and stores the capture path for onHandleGetCameraResult; a denial opens
     * the settings prompt.
     */
    private fun clickCamera() {

        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, arrayOf<String>(Manifest.permission.CAMERA), object : PermissionsResultAction() {
            override fun onGranted() {
                if (!ctxApp.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    AtworkToast.showToast(resources.getString(R.string.CAN_NOT_FOUND_CAMERA))
                    return
                }

                mPhotoPath = IntentUtil.camera(this@NewSchedulesFragment, DATA_REQUEST_GET_CAMERA)
                getActivity()!!.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }

            override fun onDenied(permission: String) {
                AtworkUtil.popAuthSettingAlert(context, Manifest.permission.CAMERA)
            }
        })

    }

    /**
     * Opens the media picker. Videos are offered, and full mode is enabled, only outside burn
     * mode, and selection is capped at the remaining slots. With 998 attachments the limit is 2
     * and multiple selection is on; with 999 it is 1 and selection is single.
     */
    private fun clickImage() {
        val intent = MediaSelectActivity.getIntent(ctxApp)
        if (!BurnModeHelper.isBurnMode()) {
            intent.putExtra("DATA_SELECT_MEDIA_TYPE_ADD", ListUtil.makeSingleList(SelectMediaType.VIDEO) as Serializable)
        }

        intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", !BurnModeHelper.isBurnMode())


        intent.setType(IMAGE_TYPE)

        val limit = ChooseFilesRequest.FileLimit()
        limit.mMaxSelectCount = getAttachmentUploadLimit()
        val request = ChooseMediasRequest()
        request.mFileLimit = limit
        request.mMultiple = 1 < limit.mMaxSelectCount
        intent.putExtra("data_choose_image_request", request)

        startActivityForResult(intent, DATA_REQUEST_GET_PHOTO)
    }

    /**
     * Opens the user's own drive in send mode, capped at the remaining attachment slots. Results
     * return under DATA_REQUEST_GET_DROPBOX_TO_SEND.
     */
    private fun clickDropbox() {
        val dropbox = Dropbox()
        dropbox.mDomainId = AtworkConfig.DOMAIN_ID
        dropbox.mSourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity)
        dropbox.mSourceType = Dropbox.SourceType.User
        val intent = SaveToDropboxActivity.getIntent(mActivity, dropbox, DropboxBaseActivity.DisplayMode.Send, false)
        intent.putExtra("KEY_INTENT_SELECT_MAX", getAttachmentUploadLimit())
        startActivityForResult(intent, DATA_REQUEST_GET_DROPBOX_TO_SEND)
    }

    /**
     * File picker in send mode, with the same remaining-slot cap and multiple-selection rule as
     * clickImage.
     */
    private fun clickFile() {
        val limit = ChooseFilesRequest.FileLimit()
        limit.mMaxSelectCount = getAttachmentUploadLimit()
        val request = ChooseFilesRequest()
        request.mFileLimit = limit
        request.mMultiple = 1 < limit.mMaxSelectCount

        val intent = FileSelectActivity.getIntent(ctxApp, FileSelectActivity.SelectMode.SEND, true, false)
        intent.putExtra("data_choose_files_request", request)
        startActivityForResult(intent, DATA_REQUEST_GET_FILE)
    }

    /**
     * Remaining slots are ATTACHMENT_MAX minus current attachments; for example, 1000 - 3 = 997.
     */
    private fun getAttachmentUploadLimit(): Int {
        return ATTACHMENT_MAX - getAttachmentCount()
    }

    /**
     * Registers an AddUploadListener only when none exists yet for this msgId and the COMMON_FILE
     * type.
     */
    private fun addUploadListener(bingAttachment: SchedulesAttachmentsData, msgId: String) {
        if (null == MediaCenterNetManager.getMediaUploadListenerById(msgId, MediaCenterNetManager.UploadType.COMMON_FILE)) {
            // 第一个监听器,通用文件
            val uploadListener = AddUploadListener(msgId, bingAttachment, this@NewSchedulesFragment)
            MediaCenterNetManager.addMediaUploadListener(uploadListener)
        }
    }

    /**
     * Shows the file status dialog and stops any audio that is playing. The update callback does
     * nothing.
     */
    private fun showFileStatusFragmentInAttach(fileStatusInfo: FileStatusInfo) {
        val fileStatusFragment = CommonFileStatusFragment()
        fileStatusFragment.initBundle(null, fileStatusInfo)
        fileStatusFragment.setUpdateFileDataListener { }
        fileStatusFragment.show(childFragmentManager, "FILE_DIALOG")
        AudioRecord.stopPlaying()
    }


    /**
     * Requests a list refresh through the local broadcast rather than touching the adapter
     * directly.
     */
    fun refreshBingMediaListLightly() {
        val intent = Intent(ACTION_REFRESH_LIGHTLY)
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)

    }

    /**
     * Drive selections are already on the server. Each one is added as a SENDED attachment that
     * reuses its mediaId, name and size, with no upload, and the shared selection set is cleared
     * afterwards. Every entry is cast to FileTransferChatMessage.
     */
    private fun onHandleGetDropboxResult(dataIntent: Intent?) {
        if (null == dataIntent) {
            return
        }
        val list = dataIntent.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND") as ArrayList<ChatPostMessage>
        if (ListUtil.isEmpty(list)) {
            return
        }

        for (chatPostMessage in list) {
            val msg = chatPostMessage as FileTransferChatMessage
            val commonFileAttach = SchedulesAttachmentsData()
            commonFileAttach.mFileStatus = FileStatus.SENDED
            commonFileAttach.mProgress = 0
            commonFileAttach.name = msg.name
            commonFileAttach.size = msg.size
            commonFileAttach.fileType = FileData.getFileType(commonFileAttach.name).toString()
            commonFileAttach.mediaId = msg.mediaId

            mSchedulesMedias.add(commonFileAttach)
            refreshAdapter()
        }
        DropboxBaseActivity.mSelectedDropbox.clear()
    }


    /**
     * Files that already have a mediaId are added as SENDED; all others are uploaded.
     */
    private fun onHandleGetFileResult(data: Intent) {
        val select = data.getSerializableExtra("GET_FILE_LIST_FLAG")
        val list = select as ArrayList<FileData>
        for (item in list) {

            if (!StringUtils.isEmpty(item.mediaId)) {
                // 已存在服务器文件,无需再上传
                val attach = SchedulesAttachmentsData.createBingUploadAttachment(item)
                attach.mediaId = item.mediaId
                attach.mFileStatus = FileStatus.SENDED
                mSchedulesMedias.add(attach)
                refreshAdapter()
            } else {
                uploadFile(item)
            }
        }
    }

    /**
     * Skips empty files and uploads the rest from the path that EncryptCacheDisk resolves for
     * each.
     */
    private fun onHandleGetPhotoResult(data: Intent) {
        val choice = data.getSerializableExtra("GET_IMAGE_LIST_FLAG")
        val list = choice as MutableList<MediaItem>
        if (ListUtil.isEmpty(list)) {
            return
        }

        for (img in list) {
            if (FileUtil.isEmptySize(img.filePath)) {
                continue
            }

            val path = img.filePath
            val realImgPath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false)
            uploadFile(realImgPath!!)
        }
    }

    /**
     * Uses the edited image path when the preview returns one, otherwise the original capture
     * path. An empty file is not uploaded.
     */
    private fun onHandleGetCameraEditResult(data: Intent) {
        var savePath: String? = data.getStringExtra("data_img_path")
        if (StringUtils.isEmpty(savePath)) {
            // 编辑后图片保存/或是取消
            savePath = mPhotoPath
        }
        if (FileUtil.isEmptySize(savePath)) {
            return
        }

        uploadFile(savePath!!)
    }

    /**
     * The camera result carries no data, so the capture is read from mPhotoPath and opened in the
     * preview. The preview's result returns as DATA_REQUEST_GET_CAMERA_EDIT.
     */
    private fun onHandleGetCameraResult() {
        val items: ArrayList<MediaItem> = ArrayList()
        val item: MediaItem = ImageItem()
        item.filePath = mPhotoPath
        items.add(item)

        val intent = MediaPreviewActivity.getImagePreviewIntent(getActivity(), MediaPreviewActivity.FromAction.CAMERA)
        intent.putExtra("image_select_list", items)
        startActivityForResult(intent, DATA_REQUEST_GET_CAMERA_EDIT)
    }

    /**
     * Resolves the attendees' user ids into contacts and stores them in mContactSelectedList.
     */
    private fun queryContactsWithParticipant() {

        val ids: ArrayList<String> = ArrayList()
        for (i in attendeesData.indices) {
            ids.add(attendeesData[i].userId)
        }


        ContactQueryHelper.queryContactsWithParticipant(getActivity(), ids, "") { data ->
            mContactSelectedList.clear()
            mContactSelectedList.addAll(data)
        }
    }


    /**
     * Dispatches picker results by request code, handling only RESULT_OK. The camera code is
     * checked before the null-intent guard because its result is read from mPhotoPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (DATA_REQUEST_GET_CAMERA == requestCode) {
            // 相机回调
            onHandleGetCameraResult()
            return
        }

        if (null == dataIntent) {
            return
        }

        if (DATA_REQUEST_GET_CAMERA_EDIT == requestCode) {
            onHandleGetCameraEditResult(dataIntent)
            return
        }
        if (DATA_REQUEST_GET_PHOTO == requestCode) {
            onHandleGetPhotoResult(dataIntent)
            return
        }

        if (DATA_REQUEST_GET_FILE == requestCode) {
            onHandleGetFileResult(dataIntent)
            return
        }

        if (DATA_REQUEST_GET_DROPBOX_TO_SEND == requestCode) {
            onHandleGetDropboxResult(dataIntent)
            return
        }
        // Rebuilds attendees from the shared SelectedContactList. Employee and User entries become
        // attendee records, while other types are only added to discussionList. setPlayersName
        // then refreshes the label and the conflict check.
        if (DATA_REQUEST_SELECT_CONTACTS == requestCode) {
            attendeesData.clear()

            val list = SelectedContactList.getContactList()
            discussionList.addAll(list)
            for (i in list.indices) {
                if (list[i] is Employee) {
                    val employee = list[i] as Employee
                    val attendees = SchedulesAttendeesData()
                    attendees.userId = employee.userId
                    attendees.domainId = employee.domainId
                    attendees.name = ContactHelper.getContactName(employee)
                    attendees.username = employee.username
                    attendees.avatar = employee.avatar
                    attendeesData.add(attendees)
                } else if (list[i] is User) {
                    val user = list[i] as User
                    val attendees = SchedulesAttendeesData()
                    attendees.userId = user.id
                    attendees.domainId = user.domainId
                    attendees.name = ContactHelper.getContactName(user)
                    attendees.username = user.mUsername
                    attendees.avatar = user.avatar
                    attendeesData.add(attendees)
                }
            }
            setPlayersName()
            queryContactsWithParticipant()
        }
        // 重复日程UI更改赋值
        if (1001 == requestCode) {
            // 重复类型
            repeatType = dataIntent.getStringExtra("DATA_REPEAT_TYPE")!!
            // 结束发生时间
            val endTime = dataIntent.getLongExtra("DATA_REPEAT_END_TIME", -1)
            // A missing or non-positive end time keeps the previous repeatEndTime. The end suffix
            // appears only for a real repeat with a fresh end date before the ten-year default.
            if (0 < endTime) {
                repeatEndTime = endTime
            }
            if (repeatEndTime < CalendarDateUtil.getTenYearLater() && "none" != repeatType && 0 < endTime) {
                repeatEndTimeStr = String.format(getString(R.string.schedules_repeat_end_date), getEndDateText(repeatEndTime.toString()))
            } else {
                repeatEndTimeStr = ""
            }
            tvRepeatType.setText(CalendarDateUtil.getScheduleRepeatType(mActivity, uploadBeginDate, intentTime, repeatType) + repeatEndTimeStr)

        }
    }

    /**
     * Repeat rule, where none means a one-off schedule. repeatEndTime starts at getTenYearLater,
     * and repeatEndTimeStr is the suffix appended to the repeat label.
     */
    private var repeatType: String = "none"
    private var repeatEndTime: Long = CalendarDateUtil.getTenYearLater()
    private var repeatEndTimeStr: String = ""


    /**
     * Formats a yyyyMMdd string for the repeat label. substring(0,4) is the year, (4,6) the month
     * and (6,8) the day, and the month is reduced by one because Calendar months start at 0. Input
     * not eight characters long gives an empty string, and an unparsable field counts as 0. A date
     * in the current year uses format 5; other years use format 7.
     */
    private fun getEndDateText(dateStr: String): String {
        if (TextUtils.isEmpty(dateStr) || dateStr.length != 8) {
            return ""
        }

        val dateStrYear = Calendar.getInstance().get(Calendar.YEAR).toString()

        var year = 0
        try {
            year = Integer.valueOf(dateStr.substring(0, 4))!!
        } catch (throwable: Throwable) {


        }

        var month = 0
        try {
            month = Integer.valueOf(dateStr.substring(4, 6))!!
        } catch (throwable: Throwable) {

        }

        var day = 0
        try {
            day = Integer.valueOf(dateStr.substring(6, 8))!!
        } catch (throwable: Throwable) {

        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day)

        if (dateStrYear.equals(year.toString(), true)) {
            return TimeUtil.getStringForMillis(calendar.getTimeInMillis(), TimeUtil.getTimeFormat5(mActivity))!!
        } else {
            return TimeUtil.getStringForMillis(calendar.getTimeInMillis(), TimeUtil.getTimeFormat7(mActivity))!!
        }

    }
}
