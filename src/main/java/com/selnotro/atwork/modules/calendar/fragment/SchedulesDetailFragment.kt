/*
 * Shows the details of one calendar schedule, starting from a schedule passed in the host
 * activity's intent and then refreshing it from the server. initData reads the intent extras and
 * renders the passed schedule at once. Each onResume calls getSchedulesDetail, which may retry
 * with a different id type and hands the result through checkFromShare to setSchedulesDetail.
 * setSchedulesDetail shows either the full layout or the masked anonymous layout and fills the
 * calendar row from the network or the local database. A local broadcast can supply a replacement
 * schedule id, which the next fetch uses; row taps open the owner's profile, the attendee dialog,
 * or a one-to-one or group chat.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.textview.AutoSplitTextView
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesDetailResponse
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesMediaFollow
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.model.CheckTalkAuthResult
import com.selnotro.atwork.modules.calendar.adapter.SchedulesDetailMediaAttachAdapter
import com.selnotro.atwork.modules.calendar.adapter.SchedulesMediaAttachAdapter
import com.selnotro.atwork.modules.calendar.component.SchedulesDetailBtView
import com.selnotro.atwork.modules.calendar.component.ShowMembersDialog
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatPermissionService
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.TimeViewUtil
import com.w6s.getCtxApp

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The root view holds both a full layout and an anonymous layout; after each setSchedulesDetail
 * call one of them is VISIBLE and the other GONE.
 */
class SchedulesDetailFragment : BackHandledFragment() {

    /**
     * 主布局
     */
    private lateinit var fragmentNormal: LinearLayout
    /**
     * 返回按钮
     */
    private lateinit var ivBack: ImageView
    /**
     * 标题
     */
    private lateinit var tvTitle: TextView
    /**
     * 日程主题
     */
    private lateinit var tvScheduleTitle: TextView
    /**
     * 开始时间
     */
    private lateinit var tvBeginTime: TextView
    /**
     * 位置行
     */
    private lateinit var rlLocation: RelativeLayout
    /**
     * 位置
     */
    private lateinit var tvLocationTime: TextView
    /**
     * 重复
     */
    private lateinit  var tvRepeat: TextView
    /**
     * 群聊行
     */
    private lateinit var rlDiscussion: RelativeLayout
    /**
     * 群聊
     */
    private lateinit var tvDiscussion: TextView
    /**
     * 邀请人名字
     */
    private lateinit var tvPlayersName: TextView
    /**
     * 邀请人行
     */
    private lateinit var rlPlayers: RelativeLayout
    /**
     *与会人名字
     */
    private lateinit var tvAttendeesName: AutoSplitTextView
    /**
     * 与会人行
     */
    private lateinit var rlAttendees: RelativeLayout
    /**
     * 提醒
     */
    private lateinit var tvRemindName: TextView
    /**
     * 日历颜色
     */
    private lateinit var ivCalendarColor: ImageView
    /**
     * 日历名
     */
    private  lateinit var tvCalendarName: TextView
    /**
     * 附件列表
     */
    private lateinit var rvAttachments: RecyclerView
    /**
     * 附件行
     */
    private lateinit var rlAttachments: RelativeLayout
    /**
     * 备注
     */
    private lateinit var tvRemark: TextView
    /**
     * 备注行
     */
    private lateinit var rlRemark: RelativeLayout
    /**
     * 底部按钮
     */
    private lateinit var btBottom: SchedulesDetailBtView
    /**
     * 重复行
     */
    private lateinit var rlRepeat: RelativeLayout
    /**
     * 日历行
     */
    private lateinit var rlCalendar: RelativeLayout
    /**
     * 匿名布局
     */
    private lateinit var fragmentAnonymous: View
    /**
     * 日程匿名主题
     */
    private lateinit var tvAnonymousTitle: TextView
    /**
     * 日程匿名时间
     */
    private lateinit var tvAnonymousBeginTime: TextView
    /**
     * 匿名日历名
     */
    private lateinit var tvAnonymousCalendarName: TextView
    /**
     * 匿名日历图标
     */
    private lateinit var ivAnonymousCalendarColor: ImageView
    /**
     * 日历颜色列表集合
     */
    private var colorTypeList: ArrayList<String> = arrayListOf()

    private var itemsEmployee: ArrayList<Employee> = arrayListOf()

    private var sharesData: ArrayList<CalendarSharesData> = arrayListOf()

    /**
     * The calendar most recently passed to setCalendarDetail, from either the network or the local
     * database path.
     */
    private var calendarDetailData: CalendarDetailData? = null

    /**
     * Starts as the parcel from the intent and is replaced by server data only on the
     * non-anonymous path of setSchedulesDetail, so an anonymous result leaves the intent copy in
     * place.
     */
    internal var schedulesListData: SchedulesListData? = null

    /**
     * Created only in initData after the schedule extra is found; it stays null when the intent
     * has no schedule, and registerListener then skips the attachment click listener.
     */
    private var mScheduleMediaAttachAdapter: SchedulesDetailMediaAttachAdapter? = null

    /**
     * Backing list shared with the attachment adapter; setSchedulesDetail refills it and
     * imgBingAttach filters it for images.
     */
    private val mSchedulesMedias = ArrayList<SchedulesMediaFollow>()
    /**
     * 从哪个类型进入
     */
    private var typeId = "schedule_id"
    /**
     * 日程日期
     */
    private var choiceDay: Long = 0
    /**
     * 从日程共享进入
     */
    private var fromShare = false

    /**
     * When true, a 230201 failure on a non-share fetch with no changed id also marks the local
     * copy of the schedule disabled before the screen closes.
     */
    private var fromCalendarFragment = false
    /**
     * 数据类型
     */
    private var dataType = ""

    /**
     * Written only by mSchedulesReceiver; once non-empty it takes priority over netScheduleId as
     * the query id and suppresses the deleted toast on error 230201.
     */
    private var changeScheduleId = ""

    /**
     * Id used for the detail request; initData takes scheduleId when typeId is "schedule_id" and
     * id otherwise, and the share fallbacks switch it back to scheduleId.
     */
    private var netScheduleId = ""

    /**
     * The receiver is registered before any fetch can run. initData must run before
     * registerListener because the attachment listener is attached to the adapter that initData
     * creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mSchedulesReceiver, IntentFilter("SCHEDULES_CHANGE_ID_DATA"))
        initData()
        registerListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the detail is re-fetched each time the
        // screen returns to the foreground, with any id received by broadcast in the meantime.
        getSchedulesDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedules_detail, container, false)
    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    /**
     * The calendar row is looked up by the layout id rl_item_0_layout_flow_above_chat_list;
     * initData and the listeners depend on every field here being bound first.
     */
    override fun findViews(view: View) {
        fragmentNormal = view.findViewById(R.id.fragmentNormal)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvScheduleTitle = view.findViewById(R.id.tvTitle)
        tvBeginTime = view.findViewById(R.id.tvBeginTime)
        rlLocation = view.findViewById(R.id.rlLocation)
        tvLocationTime = view.findViewById(R.id.tvLocationTime)
        tvRepeat = view.findViewById(R.id.tvRepeat)
        rlDiscussion = view.findViewById(R.id.rlDiscussion)
        tvDiscussion = view.findViewById(R.id.tvDiscussion)
        tvPlayersName = view.findViewById(R.id.tvPlayersName)
        rlPlayers = view.findViewById(R.id.rlPlayers)
        tvAttendeesName = view.findViewById(R.id.tvAttendeesName)
        rlAttendees = view.findViewById(R.id.rlAttendees)
        tvRemindName = view.findViewById(R.id.tvRemindName)
        ivCalendarColor = view.findViewById(R.id.ivCalendarColor)
        tvCalendarName = view.findViewById(R.id.tvCalendarName)
        rvAttachments = view.findViewById(R.id.rvAttachments)
        rlAttachments = view.findViewById(R.id.rlAttachments)
        tvRemark = view.findViewById(R.id.tvRemark)
        rlRemark = view.findViewById(R.id.rlRemark)
        btBottom = view.findViewById(R.id.btBottom)
        rlRepeat = view.findViewById(R.id.rlRepeat)
        rlCalendar = view.findViewById(R.id.rl_item_0_layout_flow_above_chat_list)
        fragmentAnonymous = view.findViewById(R.id.fragmentAnonymous)
        tvAnonymousTitle = view.findViewById(R.id.tvAnonymousTitle)
        tvAnonymousBeginTime = view.findViewById(R.id.tvAnonymousBeginTime)
        tvAnonymousCalendarName = view.findViewById(R.id.tvAnonymousCalendarName)
        ivAnonymousCalendarColor = view.findViewById(R.id.ivAnonymousCalendarColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onViewCreated, so the receiver lives until the fragment is
        // destroyed rather than only as long as its view.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mSchedulesReceiver)
    }

    private fun registerListener() {
        ivBack.setOnClickListener { finish() }
        // The safe call means no file or image tap handling is set when the intent carried no
        // schedule. File taps open a file-status dialog, and image taps open the image viewer.
        mScheduleMediaAttachAdapter?.setSchedulesMediaAttachItemClickListener(object : SchedulesMediaAttachAdapter.SchedulesMediaAttachItemClickListener {
            override fun fileClick(bingAttachment: SchedulesAttachmentsData) {
                showFileStatusFragmentInAttach(bingAttachment)
            }

            override fun imageClick(bingAttachment: SchedulesAttachmentsData) {
                showImageSwitchFragmentInAttach(bingAttachment)
            }

        })
        rlPlayers.setOnClickListener {
            // Both guards exit silently when the schedule or its owner is missing; only the
            // owner's user id and domain id are copied into the User passed to the router.
            schedulesListData?: return@setOnClickListener
            schedulesListData?.ownerData?: return@setOnClickListener
            val staffUser = User()
            staffUser.mUserId = schedulesListData!!.ownerData.userId
            staffUser.mDomainId = schedulesListData!!.ownerData.domainId
            // Skips routing when the fragment is no longer attached to an activity.
            activity?.let{
                PersonalInfoRouter.routePersonalInfoFromUser(it, null, staffUser, null)
            }

        }
        // The members dialog opens only when the schedule has at least one attendee; it receives
        // the schedule and choiceDay so it can show per-day status.
        rlAttendees.setOnClickListener {
            schedulesListData?: return@setOnClickListener
            schedulesListData!!.attendees ?: return@setOnClickListener
            if (schedulesListData!!.attendees.isEmpty()) {
                return@setOnClickListener
            }
            val dialog = ShowMembersDialog(schedulesListData!!, choiceDay)
            dialog.show(fragmentManager!!, "ShowMembersDialog")
            dialog.setItemClickListener(SchedulesDetailMemberClick(this))

        }
        rlDiscussion.setOnClickListener{
            // With exactly one attendee the row acts as a direct chat: a permission check runs for
            // that attendee's user and domain with an empty employee list, and no group discussion
            // is created.
            if (schedulesListData!!.attendees.size == 1){
                val itemsEmployee = ArrayList<Employee>()
                ChatPermissionService.canChat(itemsEmployee,
                        schedulesListData!!.attendees[0].userId,
                        schedulesListData!!.attendees[0].domainId,
                        SchedulesDetailCheckTalkAuth(this@SchedulesDetailFragment))
                return@setOnClickListener
            }
            // An existing discussion id opens that group chat through queryDiscussion; otherwise a
            // discussion is created for the schedule's id and the result goes to the listener
            // wrapping this fragment.
            if (!TextUtils.isEmpty(schedulesListData!!.discussionId)){
                queryDiscussion(schedulesListData!!.discussionId)
            } else{
                CalendarService.createdSchedulesDiscussion(mActivity, schedulesListData!!.id, SchedulesDetailDiscussionListener(this@SchedulesDetailFragment))
            }
        }
    }


    /**
     * Reads all intent extras first, then returns early when there is no schedule; in that case
     * the calendar icon, attachment list, adapter and netScheduleId are left unset and nothing is
     * rendered.
     */
    private fun initData() {
        tvTitle.text = "详情"
        // Missing extras keep the defaults: typeId stays "schedule_id" and dataType stays empty.
        if (mActivity.intent.getStringExtra("SERVICE_TYPE_ID_DATA") != null) {
            typeId = mActivity.intent.getStringExtra("SERVICE_TYPE_ID_DATA")!!

        }
        schedulesListData = mActivity.intent.getParcelableExtra("SCHEDULES_DATA")
        // A missing day extra leaves choiceDay at 0, which setSchedulesDetail later replaces with
        // the schedule's beginDate.
        choiceDay = mActivity.intent.getLongExtra("SCHEDULES_DAY_DATA", 0)
        fromShare = mActivity.intent.getBooleanExtra("SCHEDULES_FROM_SHARE", false)
        fromCalendarFragment = mActivity.intent.getBooleanExtra("FROM_CALENDAR_FRAGMENT", false)
        if (mActivity.intent.getStringExtra("SCHEDULES_DATA_TYPE") != null) {
            dataType = mActivity.intent.getStringExtra("SCHEDULES_DATA_TYPE")!!

        }
        schedulesListData?: return
        // 日历颜色图标裁剪为圆形
        ivCalendarColor.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        ivCalendarColor.clipToOutline = true
        // 附件列表不自行滚动
        val linearLayoutMgr = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        mScheduleMediaAttachAdapter = SchedulesDetailMediaAttachAdapter(activity, mSchedulesMedias, false)
        rvAttachments.layoutManager = linearLayoutMgr
        rvAttachments.adapter = mScheduleMediaAttachAdapter

        // For example, with the default typeId "schedule_id" the request id is the schedule's
        // scheduleId; any other type id sends its id field instead.
        if (typeId == "schedule_id"){
            netScheduleId = schedulesListData!!.scheduleId
        } else{
            netScheduleId = schedulesListData!!.id
        }
        // Renders the intent copy immediately so the page has content before the onResume request
        // returns.
        setSchedulesDetail(schedulesListData!!)

    }

    /**
     * Attachment file taps arrive here as SchedulesAttachmentsData passed as FileStatusInfo. The
     * dialog is shown in the child fragment manager, and audio playback is stopped as it opens.
     */
    private fun showFileStatusFragmentInAttach(info: FileStatusInfo) {
        val fileStatusFragment = CommonFileStatusFragment()
        fileStatusFragment.initBundle(null, info)
        fileStatusFragment.updateFileDataListener = CommonFileStatusFragment.UpdateFileDataListener {

        }
        fileStatusFragment.show(childFragmentManager, "FILE_DIALOG")
        AudioRecord.stopPlaying()
    }

    /**
     * The viewer reads the shared static message list, so the list is rebuilt first. The start
     * index is the position of the first entry whose deliveryId equals the tapped keyId; with
     * images A, B, C and a tap on B it is 1, and a keyId that is not found gives the list size.
     */
    private fun showImageSwitchFragmentInAttach(data: SchedulesAttachmentsData) {
        refreshImageAttachList()
        var position = 0
        for (imgMsg in ImageSwitchInChatActivity.sImageChatMessageList) {
            if (imgMsg.deliveryId == data.keyId) {
                break
            }
            position++
        }
        val intent = Intent()
        intent.putExtra("image_count", position)
        intent.setClass(getCtxApp(), ImageSwitchInChatActivity::class.java)
        startActivity(intent, false)
    }

    private fun refreshImageAttachList() {
        // Clearing the shared static list drops whatever another screen left there, so the viewer
        // shows only this schedule's images.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        for (data in imgBingAttach) {
            if (data.isImgType) {
                // Each image becomes a minimal ImageChatMessage carrying just the body type, the
                // keyId as deliveryId, the media id and the GIF flag.
                val message = ImageChatMessage()
                message.mBodyType = BodyType.Image
                message.deliveryId = data.keyId
                message.mediaId = data.mediaId
                message.isGif = data.isGifType
                ImageSwitchInChatActivity.sImageChatMessageList.add(message)
            }
        }
    }

    /**
     * Builds a new list on every read, keeping only SchedulesAttachmentsData items flagged as
     * images, in attachment order.
     */
    val imgBingAttach: List<SchedulesAttachmentsData>
        get() {
            val result: MutableList<SchedulesAttachmentsData> = ArrayList()
            for (data in mSchedulesMedias) {
                if (data is SchedulesAttachmentsData) {
                    if (data.isImgType) {
                        result.add(data)
                    }
                }
            }
            return result
        }

    /**
     * 获取日程详情
     */
    private fun getSchedulesDetail() {
        // Picks the occurrence time to request. A negative urlBeginTime is first seeded with
        // beginDate. Non-repeating schedules send beginDate, and notify or share entries send -1.
        // For example, a weekly schedule with urlBeginTime 5 sends 5, while the same schedule
        // opened with dataType "SCHEDULES_TYPE_SHARE" sends -1.
        schedulesListData ?: return
        if (schedulesListData!!.urlBeginTime < 0) {
            schedulesListData!!.urlBeginTime = schedulesListData!!.beginDate
        }
        var choiceTime = schedulesListData!!.urlBeginTime
        if (schedulesListData!!.repeatType == "none") {
            choiceTime = schedulesListData!!.beginDate
        }
        if (dataType == "SCHEDULES_TYPE_NOTIFY" || dataType == "SCHEDULES_TYPE_SHARE") {
            choiceTime = -1L
        }
        // An id received by broadcast replaces the one derived in initData.
        var queryId = if (TextUtils.isEmpty(changeScheduleId)) netScheduleId else changeScheduleId
        CalendarService.getSchedulesDetail(mActivity,
                queryId,
                choiceTime,
                typeId, object : BaseNetWorkListener<SchedulesDetailResponse> {
            override fun onSuccess(schedulesDetailResponse: SchedulesDetailResponse?) {
                // An empty response is ignored, so the current rendering stays on screen.
                if (null == schedulesDetailResponse || null == schedulesDetailResponse.result){
                    return
                }
                checkFromShare(schedulesDetailResponse.result)
            }

            override fun networkFail(errorCode: Int, error: String?) {
                // For error 230201 a share entry retries once as its own schedule, using
                // scheduleId and clearing fromShare so a second failure takes the other branch.
                // Otherwise the screen closes, and the toast and the local disable happen only
                // when no changed id was received.
                if (errorCode == 230201){
                    if (fromShare){
                        typeId = "schedule_id"
                        netScheduleId = schedulesListData!!.scheduleId
                        fromShare = false
                        getSchedulesDetail()
                        return
                    }
                    if (TextUtils.isEmpty(changeScheduleId)){
                        if (fromCalendarFragment){
                            schedulesListData!!.disabled = true
                            CalendarDataManager.getInstance().syncInsertSchedules(schedulesListData!!, null)
                        }
                        AtworkToast.showLongToast("日程已被删除")
                    }
                    finish()
                }  else{
                    // Every other error code goes to the shared error handler, and the screen
                    // stays open.
                    ErrorHandleUtil.handleError(errorCode, error)
                }
            }
        })
    }

    /**
     * Only share entries need the extra check. If the logged-in user is among the attendees, the
     * fragment re-queries the schedule as that user's own by scheduleId; otherwise it shows the
     * shared view.
     */
    private fun checkFromShare(schedulesDetailData: SchedulesListData) {
        if (!fromShare){
            setSchedulesDetail(schedulesDetailData)
            return
        }
        // When a share result has no attendee list, the method returns without rendering it.
        val attendees = schedulesDetailData.attendees ?: return
        for (i in attendees.indices) {
            // Matches by user id alone; the attendee's domain is not compared.
            if (attendees[i].userId == LoginUserInfo.getInstance().getLoginUserId(getCtxApp())) {
                typeId = "schedule_id"
                netScheduleId = schedulesDetailData.scheduleId
                fromShare = false
                getSchedulesDetail()
                return
            }
        }
        setSchedulesDetail(schedulesDetailData)
    }

    /**
     * Schedules with no owner, or a role of "attendee_anonymous" or "anonymous", get the masked
     * layout. choiceDay is forced to the schedule's beginDate and the bottom buttons are hidden
     * there.
     */
    private fun setSchedulesDetail(schedulesDetailData: SchedulesListData) {
        if (schedulesDetailData.ownerData == null || schedulesDetailData.scheduleRole == "attendee_anonymous" ||
                schedulesDetailData.scheduleRole == "anonymous"){
            choiceDay = schedulesDetailData.beginDate
            fragmentNormal.visibility = View.GONE
            btBottom.visibility = View.GONE
            fragmentAnonymous.visibility = View.VISIBLE
            setAnonymousSchedulesDetail(schedulesDetailData)
            return
        }
        btBottom.visibility = View.VISIBLE
        fragmentNormal.visibility = View.VISIBLE
        fragmentAnonymous.visibility = View.GONE
        // A positive occurrence time from the object being replaced is copied onto the new detail
        // before the swap, so the occurrence chosen on entry survives the refresh.
        if (schedulesListData!!.urlBeginTime > 0){
            schedulesDetailData.urlBeginTime = schedulesListData!!.urlBeginTime
        }
        schedulesListData = schedulesDetailData

        // Empty text fields show the placeholder "空". The two-argument overload also hides the
        // remark and location rows when their text is empty.
        tvScheduleTitle.text = showText(schedulesDetailData.summary)

        tvRemark.text = showText(schedulesDetailData.description, rlRemark)

        tvLocationTime.text = showText(schedulesDetailData.location, rlLocation)

        // Resets the repeat text to the placeholder; it is overwritten below only when a non-empty
        // repeat label is built.
        tvRepeat.text = showText("")

        // When the creator differs from the owner, a note naming the creator is appended. For
        // example, owner A created by B shows "A(由B代创建)"; without an owner name the previous text
        // is kept.
        if (schedulesDetailData.ownerData != null && schedulesDetailData.ownerData.name != null){
            var addOn: String = ""
            if (schedulesDetailData.creator != null && schedulesDetailData.creator.userId != schedulesDetailData.ownerData.userId){
                addOn = "(由${schedulesDetailData.creator.name}代创建)"
            }
            tvPlayersName.text = showText(schedulesDetailData.ownerData.name + addOn)
        }
        val allNames = SpannableStringBuilder("")
        // The attendee row stays hidden unless at least one attendee is appended while the
        // fragment is attached.
        rlAttendees.visibility = View.GONE

        schedulesDetailData.attendees?.let {
            for (i in it.indices) {
                if (isAdded){
                    rlAttendees.visibility = View.VISIBLE
                    var name = schedulesDetailData.attendees[i].displayName()
                    // Maps the attendee status to an icon resource, with -1 meaning no icon.
                    // "accepted" gets no icon when choiceDay is after the date returned by
                    // getRepeatScheduleBeginDate for that attendee's excludes.
                    var id = when (schedulesDetailData.attendees[i].status){
                        "accepted" -> if (choiceDay > CalendarDateUtil.getRepeatScheduleBeginDate(schedulesDetailData.beginDate,
                                        schedulesDetailData.attendees[i].excludes,
                                        schedulesDetailData.repeatType)) -1 else R.mipmap.icon_schedule_accept
                        "rejected" -> R.mipmap.icon_schedule_refuse
                        "pending" -> R.mipmap.icon_schedule_pending
                        "all_accepted" -> R.mipmap.icon_schedule_accept
                        else -> -1
                    }
                    // startPos marks where "x&s" begins, and the span covers exactly those three
                    // characters. For example, name "AB" that is not last gives "ABx&s," with the
                    // icon over positions 2 to 5 and the comma still visible. The last name gets
                    // no comma.
                    val startPos = name.length

                    // "x&s" 是状态图标的占位符
                    val iconName: String
                    if (i < schedulesDetailData.attendees.size - 1){
                        iconName = name + "x&s,"
                        name +=","
                    } else{
                        iconName = name + "x&s"
                    }

                    // Without an icon only the name, plus a comma when not last, is appended, so
                    // the placeholder never appears as text.
                    var showName = SpannableString(name)
                    if (id != -1){
                        showName = SpannableString(iconName)
                        val bitmap = BitmapFactory.decodeResource(resources, id)
                        showName.setSpan(
                                ImageSpan(mActivity, bitmap), startPos, startPos + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    allNames.append(showName)
                }
            }
            // This row setup sits inside the attendees block, so when the attendee list is null
            // the discussion and calendar rows keep their previous state. Sharers see neither row;
            // a single attendee relabels the row as a one-to-one chat.
            tvDiscussion.text = if (!TextUtils.isEmpty(schedulesDetailData.discussionId)) "进入群聊" else "创建群聊"
            if (schedulesDetailData.scheduleRole == "sharer"){
                rlCalendar.visibility = View.GONE
                rlDiscussion.visibility = View.GONE
            } else{
                if (schedulesListData!!.attendees.size > 0){
                    rlDiscussion.visibility = View.VISIBLE
                    if (schedulesListData!!.attendees.size == 1){
                        tvDiscussion.text = "进入聊天"
                    }
                } else{
                    rlDiscussion.visibility = View.GONE
                }

                // The calendar row is shown only when a calendar id exists; its color and name
                // then load from the server.
                if (!TextUtils.isEmpty(schedulesDetailData.calendarId)){
                    rlCalendar.visibility = View.VISIBLE
                    getCalendarDetailData(schedulesDetailData.calendarId)
                }
            }
        }

        tvAttendeesName.text = allNames
        tvAttendeesName.setTextColor(SkinThemeResource.getColor(mActivity, R.color.skin_primary_text))
        // A zero day, from a missing intent extra, falls back to the schedule's own begin date
        // before the time labels are built.
        if (choiceDay == 0L){
            choiceDay = schedulesDetailData.beginDate
        }
        // The day and the formatted begin time are joined as one string and converted by
        // CalendarDateUtil into the millis used by the monthly and yearly labels.
        val changeTime = CalendarDateUtil.changeTypeChoiceDayTime(choiceDay.toString() + CalendarDateUtil.timeLongToStr(schedulesDetailData.beginTime))

        tvBeginTime.text = CalendarDateUtil.scheduleDetailTimeStr(mActivity,schedulesDetailData )
        val type = schedulesDetailData.repeatType
        if (type != null){
            // Weekly uses the weekday of choiceDay, monthly the day of month of changeTime, and
            // yearly a date in the app's format5 pattern. "none" and unknown types give an empty
            // label, so the placeholder stays.
            var repeatType = when (type){
                "none" -> ""
                "daily" -> "每天重复"
                "workday" -> "工作日重复"
                "weekly" -> "每周" + TimeViewUtil.getWeek(TimeViewUtil.getScheduleTime(choiceDay.toString() + "0000")) + "重复"
                "monthly" -> "每月" + TimeUtil.getStringForMillis(changeTime, "d") + "日重复"
                "yearly" -> "每年" + TimeUtil.getStringForMillis(changeTime, TimeUtil.getTimeFormat5(mActivity)) + "重复"
                else -> ""
            }
            if (!TextUtils.isEmpty(repeatType)){
                // The label is passed to getScheduleRepeatEndDate, which returns the text actually
                // shown.
                tvRepeat.text = CalendarDateUtil.getScheduleRepeatEndDate(mActivity,repeatType,schedulesDetailData)
            }
        }
        // The bottom actions are configured from the schedule, the chosen day and this fragment.
        btBottom.setShowType(schedulesDetailData, choiceDay, this)

        // The row is hidden first; when the new detail has no attachments, the old list in
        // mSchedulesMedias is left as is but stays hidden.
        rlAttachments.visibility = View.GONE

        if (schedulesDetailData.attachments != null && schedulesDetailData.attachments.isNotEmpty()){
            mSchedulesMedias.clear()
            mSchedulesMedias.addAll(schedulesDetailData.attachments)
            mScheduleMediaAttachAdapter?.notifyDataSetChanged()
            rlAttachments.visibility = View.VISIBLE

        }
        // The reminder needs an attached context. A disabled reminder shows REMIND_FALSE;
        // otherwise remindBeforeSeconds is formatted differently for full-day and timed schedules.
        if (schedulesDetailData.reminder != null && isAdded){
            if (!schedulesDetailData.reminder.remind){
                tvRemindName.text = CalendarDateUtil.REMIND_FALSE
            } else{
                if (schedulesDetailData.fullTime){
                    tvRemindName.text = CalendarDataManager.getInstance().getFullTimeRemindType(context!!,schedulesDetailData.reminder.remindBeforeSeconds.toLong())
                } else{
                    tvRemindName.text = CalendarDataManager.getInstance().getRemindType(context!!,schedulesDetailData.reminder.remindBeforeSeconds.toLong())
                }

            }
        }
        // Only the exact value "none" hides the repeat row, so a null repeat type leaves it
        // visible.
        if (schedulesDetailData.repeatType == "none"){
            rlRepeat.visibility = View.GONE
        } else{
            rlRepeat.visibility = View.VISIBLE
        }



    }

    /**
     * 设置匿名日程详情
     * @param scheduleDetailData 日程详情
     */
    private fun setAnonymousSchedulesDetail(scheduleDetailData: SchedulesListData){
        // The title is masked with asterisks, and only the time and the calendar are shown for
        // anonymous schedules.
        tvAnonymousTitle.text = "**********"
        val changeTime = CalendarDateUtil.changeTypeChoiceDayTime(choiceDay.toString() + CalendarDateUtil.timeLongToStr(scheduleDetailData.beginTime))

        // The time text uses choiceDay, which setSchedulesDetail has set to the schedule's
        // beginDate before calling here.
        tvAnonymousBeginTime.text = CalendarDateUtil.scheduleDetailTimeStr(mActivity, choiceDay,scheduleDetailData.beginTime, scheduleDetailData.spanDays, scheduleDetailData.endTime, scheduleDetailData.fullTime )
        /**
         * 设置日历信息
         */
        val calendarId = scheduleDetailData.calendarId
        // Unlike the normal path, the calendar comes from the local database rather than the
        // network.
        getAnonymousCalendarDetailData(calendarId)
    }



    /**
     * 获取日历详情数据
     * @param calendarId String 日历ID
     */
    private fun getCalendarDetailData(calendarId: String){
        // Null responses and network failures both leave the calendar icon and name as they were.
        CalendarService.getCalendarDetail(mActivity,
                calendarId,
                object : BaseNetWorkListener<CalendarDetailResponse>{

                    override fun onSuccess(response: CalendarDetailResponse?) {
                        if (null == response || null == response.result){
                            return
                        }
                        setCalendarDetail(response.result, ivCalendarColor, tvCalendarName)
                    }

                    override fun networkFail(errorCode: Int, error: String?) {


                    }
                })

    }

    /**
     * 获取匿名日历详情数据
     */
    private fun getAnonymousCalendarDetailData(calendarId: String){
        CalendarDataManager.getInstance().syncQueryCalendarById(calendarId, object : CalendarSqlListener<ArrayList<CalendarDetailData>>{
            override fun onResult(result: ArrayList<CalendarDetailData>) {
                // Uses the first row of the local query result for the anonymous icon and name.
                var data = result[0]
                setCalendarDetail(data, ivAnonymousCalendarColor, tvAnonymousCalendarName)
            }

            override fun onError(msg: String) {

            }
        })
    }


    /**
     * 设置日历
     * @param calendarData CalendarDetailData 日历数据
     * @param imageView ImageView 日历图标
     * @param description TextView 日历名称view
     */
    private fun setCalendarDetail(calendarData: CalendarDetailData, imageView: ImageView, description: TextView){
        // The color tint is applied only when a color string is present and must be in a format
        // Color.parseColor accepts, such as "#RRGGBB".
        calendarDetailData = calendarData
        if (!TextUtils.isEmpty(calendarData.color)){
            imageView.setColorFilter(Color.parseColor(calendarData.color))
        }
        description.text = showText(calendarData.summary)
    }


    private fun showText(data: String?): String {
        return if (!TextUtils.isEmpty(data)) {
            data!!
        } else "空"

    }


    private fun showText(data: String?, rl: RelativeLayout): String {
        return if (!TextUtils.isEmpty(data)) {
            rl.visibility = View.VISIBLE
            data!!
        } else {
            rl.visibility = View.GONE
            "空"
        }

    }

    /**
     * On success the discussion session is entered with its org id before ChatDetailActivity opens
     * with "return_back" set; failures go to the shared error handler.
     */
    private fun queryDiscussion(discussionId: String){
        DiscussionManager.getInstance().queryDiscussion(context, discussionId, object : DiscussionAsyncNetService.OnQueryDiscussionListener {

            override fun onSuccess(discussion: Discussion) {
                ChatSessionDataWrap.getInstance().entrySessionSafely(EntrySessionRequest
                        .newRequest(SessionType.Discussion, discussion)
                        .setOrgId(discussion.orgId)
                )
                val intent = ChatDetailActivity.getIntent(mActivity, discussion.id)
                intent.putExtra("return_back", true)
                startActivity(intent)
            }

            override fun networkFail(errorCode: Int, error: String) {
                ErrorHandleUtil.handleError(errorCode, error)
            }
        })
    }

    /**
     * A function-type callback for chat permission results that holds the fragment only weakly. It
     * shows a toast for CANNOT_TALK and NETWORK_FAILED and does nothing for other results; it is
     * open so subclasses can extend it.
     */
    open class CheckCanChatAndActionListener(fragment: SchedulesDetailFragment) : (CheckTalkAuthResult?) -> Unit {
        private val mFragmentWeakReference: WeakReference<SchedulesDetailFragment> = WeakReference<SchedulesDetailFragment>(fragment)
        override fun invoke(result: CheckTalkAuthResult?) {
            val fragment: SchedulesDetailFragment? = mFragmentWeakReference.get()
            when(result) {
                CheckTalkAuthResult.CANNOT_TALK -> {
                    AtworkToast.showToast(DomainSettingsManager.getInstance().connectionNonsupportPrompt)
                }
                CheckTalkAuthResult.NETWORK_FAILED -> {
                    AtworkToast.showResToast(R.string.network_not_avaluable)
                }
                else -> {}
            }

        }
    }

    /**
     * Returns when the fragment has no activity. Otherwise it enters a one-to-one session with the
     * given user and opens the chat by user id with "return_back" set.
     */
    fun doSendMessage(emp: User) {
        if (activity == null) {
            return
        }
        ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, emp))
        val intent = ChatDetailActivity.getIntent(mActivity, emp.mUserId)
        intent.putExtra("return_back", true)
        startActivity(intent)
    }


    /**
     * Only stores the new id and does not refresh; the change shows up at the next
     * getSchedulesDetail call, which happens on resume.
     */
    private val mSchedulesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("SCHEDULES_CHANGE_ID") != null) {
                changeScheduleId = intent.getStringExtra("SCHEDULES_CHANGE_ID")!!
            }
        }
    }

    companion object {


    }


}
