/*
 * Shows one calendar's details and lets the owner rename it, edit its description, recolor it,
 * manage its shares or delete it, while any other user can only leave it. The calendar first comes
 * from the hosting activity's intent extra "CALENDAR_DATA" and is drawn at once. It is then
 * fetched again from the server and redrawn through setCalendarDetail, which is also where isOwner
 * and the owner-only controls are decided. Edits go through sendUpdate, which builds a
 * NewCalendarDataRequest from calendarDetailData and sharesData and posts it. A successful
 * response is written to the local store through CalendarDataManager. Share changes come back from
 * the contact picker in onActivityResult through the static SelectedContactList.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertInterface
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.calendar.adapter.ShareUserAdapter
import com.selnotro.atwork.modules.calendar.component.ColorChoicePopDialog
import com.selnotro.atwork.modules.calendar.component.ShareUserStatePopDialog
import com.selnotro.atwork.modules.calendar.component.TextChangePopDialog
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ContactQueryHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

import java.util.ArrayList

/**
 * The view fields are lateinit and are read by initViews, initData and registerListener, so
 * findViews must have bound them first. Several fields are public or internal, so the helper
 * classes built with this fragment can reach them.
 */
class CalendarDetailFragment: BackHandledFragment() {

    private lateinit var rightText: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    lateinit var tvName: TextView
    private lateinit var rlColor: RelativeLayout
    lateinit var ivColorName: ImageView
    lateinit var tvSummary: TextView
    private lateinit var rvShare: androidx.recyclerview.widget.RecyclerView
    private lateinit var rlDelete: RelativeLayout
    private lateinit var tvDelete: TextView
    private lateinit var tvCalendarShare: TextView
    private lateinit var rlCalendarShare: RelativeLayout
    private lateinit var rlCalendarShareList: LinearLayout
    private lateinit var rlName: RelativeLayout
    private lateinit var rlSummary: RelativeLayout
    private lateinit var ivAddShare: ImageView
    lateinit var shareUserAdapter: ShareUserAdapter
    /**
     * Null until initData reads the intent extra, and replaced on each setCalendarDetail call.
     * Nearly every handler dereferences it with !!, so those handlers assume it is set.
     */
    internal var calendarDetailData: CalendarDetailData? = null
    private lateinit var rlShare: RelativeLayout
    private lateinit var ivNameRight: ImageView
    private  lateinit var ivRightColor: ImageView
    private lateinit var ivSummaryRight: ImageView
    private lateinit var ivCalendarShareRight: ImageView
    /**
     * Set to true only in setCalendarDetail, when the owner's userId matches the login user;
     * nothing in this class sets it back to false. Every edit handler except the share-row tap
     * checks it.
     */
    private var isOwner = false
    /**
     * Request code that onActivityResult compares against; the contact picker must be started with
     * this value for its result to be handled.
     */
    val SELECT_SHARE = 1
    private var colorTypeList = ArrayList<String>()
    private var itemsEmployee = ArrayList<Employee>()
    /**
     * Backs shareUserAdapter and is sent as the request's shares. setCalendarDetail replaces the
     * reference and pushes it with updateData, while onActivityResult clears and refills the same
     * list in place.
     */
    var sharesData = ArrayList<CalendarSharesData>()
    /**
     * Declared with val, so the list object never changes; queryContactsWithParticipant clears and
     * refills it whenever its lookup returns.
     */
    val mContactSelectedList = arrayListOf<ShowListItem>()
    /**
     * Passed to Color.parseColor, so it must be a form that method accepts, such as "#FF0000".
     * When it is empty, no swatch background is set. It is also the current selection handed to
     * ColorChoicePopDialog.
     */
    var choiceColor: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_detail, container, false)
    }

    /**
     * Closes the screen through finish() and reports false to the caller.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    /**
     * Order matters: initData creates shareUserAdapter, which registerListener then uses, and
     * reading that lateinit field before it is assigned would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        registerListener()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun findViews(view: View) {
        rightText = view.findViewById(R.id.title_bar_common_right_text)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvName = view.findViewById(R.id.tvName)
        rlColor = view.findViewById(R.id.rlColor)
        ivColorName = view.findViewById(R.id.ivColorName)
        tvSummary = view.findViewById(R.id.tvSummary)
        rvShare = view.findViewById(R.id.rvShare)
        rlDelete = view.findViewById(R.id.rlDelete)
        tvDelete = view.findViewById(R.id.tvDelete)
        tvCalendarShare = view.findViewById(R.id.tvCalendarShare)
        rlCalendarShare = view.findViewById(R.id.rlCalendarShare)
        rlCalendarShareList = view.findViewById(R.id.rlCalendarShareList)
        rlName = view.findViewById(R.id.rlName)
        rlSummary = view.findViewById(R.id.rlSummary)
        ivAddShare = view.findViewById(R.id.ivAddShare)
        rlShare = view.findViewById(R.id.rlShare)
        ivNameRight = view.findViewById(R.id.ivNameRight)
        ivRightColor = view.findViewById(R.id.ivRightColor)
        ivSummaryRight = view.findViewById(R.id.ivSummaryRight)
        ivCalendarShareRight = view.findViewById(R.id.ivCalendarShareRight)
    }

    private fun initViews() {
        showRlShare()
    }

    /**
     * The share row stays in its layout-defined visibility unless chatInitiative is on.
     */
    private fun showRlShare() {
        if (!AtworkConfig.CHAT_CONFIG.chatInitiative) {
            return
        }
        rlShare.visibility = View.VISIBLE
    }

    /**
     * Rename, description and color clicks do nothing for non-owners. The delete row asks for
     * confirmation in both cases, then deletes for an owner or leaves the calendar for anyone
     * else.
     */
    private fun registerListener() {
        ivBack.setOnClickListener { finish() }
        rlColor.setOnClickListener {
            if (isOwner) {
                val colorChoicePopDialog = ColorChoicePopDialog(choiceColor)
                // fragmentManager!! throws if the fragment is no longer attached when the row is
                // tapped.
                colorChoicePopDialog.show(fragmentManager!!, "ColorChoicePopDialog")
                colorChoicePopDialog.setItemClickListener(CalendarDetailColorChoice(this@CalendarDetailFragment))
            }
        }
        rlDelete.setOnClickListener {
            if (isOwner) {
                AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC).setTitleText(getString(R.string.calendar_remind))
                    .setContent(getString(R.string.delete_calednar_remind)).setClickBrightColorListener(AtworkAlertInterface.OnClickListener {
                        deleteCalendar()
                    }).show()
            } else {
                AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC).setTitleText(getString(R.string.calendar_remind))
                        .setContent(getString(R.string.quit_calednar_remind)).setClickBrightColorListener(AtworkAlertInterface.OnClickListener {
                            quitCalendar()
                        }).show()
            }
        }
        // The name row edits the calendar's summary field, which is the text shown in tvName.
        rlName.setOnClickListener {
            if (isOwner) {
                val summaryChangePopDialog = TextChangePopDialog(calendarDetailData!!.summary, getString(R.string.calednar_summary_tips))
                summaryChangePopDialog.show(fragmentManager!!, "TextChangePopDialog")
                summaryChangePopDialog.setItemClickListener(CalendarDetailNameChange(this@CalendarDetailFragment))
            }
        }
        // The description row edits the description field shown in tvSummary.
        rlSummary.setOnClickListener {
            if (isOwner) {
                val remarkChangePopDialog = TextChangePopDialog(calendarDetailData!!.description, getString(R.string.calednar_remark_tips))
                remarkChangePopDialog.show(fragmentManager!!, "ShareUserStatePopDialog")
                remarkChangePopDialog.setItemClickListener(CalendarDetailSummaryChange(this@CalendarDetailFragment))
            }
        }
        // Not gated by isOwner, so any user can open the share-state dialog. It receives the whole
        // sharesData list and the tapped position.
        shareUserAdapter.setItemClickListener(object :ShareUserAdapter.ItemClick{
            override fun OnItemClick(v: View, position: Int, data: CalendarSharesData) {
                var shareUserStatePopDialog = ShareUserStatePopDialog(sharesData, position)
                shareUserStatePopDialog.show(fragmentManager!!, "ShareUserStatePopDialog")
                shareUserStatePopDialog.setItemClickListener(CalendarDetailShareStateClick(this@CalendarDetailFragment))
            }
        })
        // The login user is fetched asynchronously; if it is null or the lookup fails, the tap
        // does nothing.
        rlShare.setOnClickListener {
            ApplicationHelper.getLoginUser(object : ApplicationHelper.LoginUserCallBack {
                override fun onSuccess(user: User?) {
                    if (user != null) {
                        // The member picker opens with mContactSelectedList selected.
                        CalendarDetailSelectUser(this@CalendarDetailFragment).onSuccess(user)
                    }
                }

                override fun onFail() {
                }
            })
        }
    }

    /**
     * Sends the current local values, so any edit must already be written into calendarDetailData
     * or sharesData before this is called.
     */
    internal fun sendUpdate() {
        var request = NewCalendarDataRequest()
        request.summary = calendarDetailData!!.summary
        request.description = calendarDetailData!!.description
        request.color = calendarDetailData!!.color
        request.shares = sharesData
        postUpdateCalendar(request)
    }

    /**
     * The adapter is built on the current sharesData reference. If the extra is missing, this
     * returns after setting the title, leaving calendarDetailData null and skipping both the
     * render and the server fetch.
     */
    private fun initData() {
        rvShare.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context).apply {
            orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        }
        shareUserAdapter = ShareUserAdapter(sharesData, this.context!!)
        rvShare.adapter = shareUserAdapter
        tvTitle.text = getString(R.string.calednar_detail)
        calendarDetailData = activity!!.intent.getParcelableExtra("CALENDAR_DATA")
        if (calendarDetailData == null) return
        // Clips the swatch to an oval that fills the view, so a square view shows a circle.
        ivColorName.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        ivColorName.clipToOutline = true
        setCalendarDetail(calendarDetailData!!)
        getCalendarDetailData()
    }

    /**
     * A response with no result or no owner is dropped, and the intent copy stays on screen.
     * Disabled shares are filtered out before rendering; for example, shares A (enabled) and B
     * (disabled) become just [A]. The contact lookup starts before setCalendarDetail redraws the
     * screen.
     */
    private fun getCalendarDetailData() {
        CalendarService.getCalendarDetail(mActivity, calendarDetailData!!.calendarId, object : BaseNetWorkListener<CalendarDetailResponse> {
            override fun onSuccess(response: CalendarDetailResponse?) {
                if (response?.result == null) return
                if (response.result?.owner == null) return
                if (response.result?.shares != null) {
                    // Keep only the shares that are still active
                    var listNew = ArrayList<CalendarSharesData>()
                    response.result?.shares?.forEach {
                        if (!it.disabled) {
                            listNew.add(it)
                        }
                    }
                    response.result?.shares = listNew
                    queryContactsWithParticipant(response.result?.shares!!)
                }
                setCalendarDetail(response.result!!)
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }
        })
    }

    /**
     * On success, the single result is wrapped in a one-item list for syncInsertCalendar, keyed by
     * the current refreshTime. The screen is not redrawn from the response. The contact lookup
     * uses calendarDetailData.shares, not the returned shares.
     */
    private fun postUpdateCalendar(calendarDataRequest: NewCalendarDataRequest) {
        CalendarService.postUpdateCalendar(mActivity, calendarDetailData!!.calendarId, calendarDataRequest, object : BaseNetWorkListener<CalendarDetailResponse> {
            override fun onSuccess(response: CalendarDetailResponse?) {
                if (response?.result == null) return
                var data = ArrayList<CalendarDetailData>()
                data.add(response.result!!)
                CalendarDataManager.instance.syncInsertCalendar(calendarDetailData!!.refreshTime, data, null)
                if (calendarDetailData?.shares != null) {
                    queryContactsWithParticipant(calendarDetailData?.shares!!)
                }
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }
        })
    }

    private fun deleteCalendar() {
        CalendarService.deleteCalendar(mActivity, calendarDetailData!!.calendarId, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(responseJSON: BasicResponseJSON) {
                // The elvis operator binds tighter than ==, so this reads (status ?: -1) == 0. A
                // null status becomes -1 and fails the check, and any status other than 0 leaves
                // the screen open with no message.
                if (responseJSON != null && responseJSON.status != null && responseJSON.status?:-1 == 0) {
                    AtworkToast.showToast(getString(R.string.calednar_delete_success))
                    // The calendar is flagged disabled before it is passed to syncRemoveCalendar.
                    calendarDetailData!!.disabled = true
                    CalendarDataManager.instance.syncRemoveCalendar(calendarDetailData!!)
                    finish()
                }
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }
        })
    }

    private fun quitCalendar() {
        CalendarService.quitCalendar(mActivity, calendarDetailData!!.calendarId, object : BaseNetWorkListener<BasicResponseJSON> {
            override fun onSuccess(responseJSON: BasicResponseJSON) {
                if (responseJSON != null && responseJSON.status != null&&responseJSON.status?:-1 == 0) {
                    // Only the login user's own share entry is flagged disabled before the
                    // calendar is removed from the local store.
                    for (item in calendarDetailData!!.shares) {
                        if (item.userId == LoginUserInfo.getInstance().getLoginUserId(mActivity)) {
                            item.disabled = true
                        }
                    }
                    CalendarDataManager.instance.syncRemoveCalendar(calendarDetailData!!)
                    AtworkToast.showToast(getString(R.string.calednar_quit_success))
                    finish()
                }
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }
        })
    }

    /**
     * Shared by the initial render and each server refresh, so every visibility it sets is
     * recomputed on each call.
     */
    private fun setCalendarDetail(calendarDetailData: CalendarDetailData) {
        this.calendarDetailData = calendarDetailData
        tvName.text = calendarDetailData.summary
        // Hidden only when the description is empty and the viewer is not the owner; an owner
        // always sees the row so they can add a description.
        rlSummary.visibility = if (TextUtils.isEmpty(calendarDetailData.description) && calendarDetailData.owner?.userId != LoginUserInfo.getInstance().getLoginUserId(mActivity)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (!TextUtils.isEmpty(calendarDetailData.description)) {
            tvSummary.text = calendarDetailData.description
        }
        // A calendar without an owner skips the ownership check, color and shares, leaving isOwner
        // at its previous value.
        if (calendarDetailData.owner == null) {
            anonymousShow(calendarDetailData)
            return
        }
        if (calendarDetailData.owner.userId != null && calendarDetailData.owner.userId == LoginUserInfo.sInstance.getLoginUserId(ctxApp)) {
            isOwner = true
        }
        choiceColor = calendarDetailData.color
        if (!TextUtils.isEmpty(choiceColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            ivColorName.setBackgroundColor(Color.parseColor(choiceColor))
        }
        // With no shares, sharesData and the adapter keep whatever list they held before.
        if (calendarDetailData.shares == null || calendarDetailData.shares.isEmpty()) {
            rlCalendarShare.visibility = View.GONE
        } else {
            rlCalendarShare.visibility = View.VISIBLE
            sharesData = calendarDetailData.shares
            shareUserAdapter.updateData(sharesData)
            tvCalendarShare.text = calendarDetailData.owner.showName
        }
        // The visibility set just above can be overridden here. An owner always gets the editable
        // list, while a non-owner always sees the owner's name row, even when there are no shares.
        if (isOwner) {
            rlCalendarShare.visibility = View.GONE
            rlCalendarShareList.visibility = View.VISIBLE
            ivNameRight.visibility = View.VISIBLE
            ivRightColor.visibility = View.VISIBLE
            ivSummaryRight.visibility = View.VISIBLE
            ivCalendarShareRight.visibility = View.VISIBLE
            tvDelete.text = mActivity.getString(R.string.calednar_delete)
        } else {
            rlCalendarShare.visibility = View.VISIBLE
            rlCalendarShareList.visibility = View.GONE
            ivNameRight.visibility = View.INVISIBLE
            ivRightColor.visibility = View.INVISIBLE
            ivSummaryRight.visibility = View.INVISIBLE
            ivCalendarShareRight.visibility = View.INVISIBLE
            tvDelete.text = mActivity.getString(R.string.calednar_quit)
        }

        // A calendar whose id is the login user's id cannot be deleted or left
        if (calendarDetailData.calendarId == LoginUserInfo.getInstance().getLoginUserId(context)) rlDelete.visibility = View.GONE
    }

    /**
     * A calendar with no owner is offered only as leave-only, with both share areas hidden.
     */
    private fun anonymousShow(calendarDetailData: CalendarDetailData) {
        tvDelete.text = getString(R.string.calednar_quit)
        rlCalendarShare.visibility = View.GONE
        rlCalendarShareList.visibility = View.GONE
    }

    /**
     * Collects user ids in list order; an empty list is passed on as an empty id list. The result
     * arrives through the callback, so mContactSelectedList is updated later, not when this
     * returns.
     */
    internal fun queryContactsWithParticipant(shareData: ArrayList<CalendarSharesData>) {
        var share = ArrayList<String>()
        for (item in 0 until shareData.size) {
            share.add(shareData[item].userId)
        }
        ContactQueryHelper.queryContactsWithParticipant(activity, share, ""){
            mContactSelectedList.clear()
            mContactSelectedList.addAll(it)
        }

    }

    /**
     * Acts only on the share-picker request code with RESULT_OK, and reads the selection from the
     * static SelectedContactList. Employee and User entries are converted into shares with role
     * "viewer"; entries of any other type are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SELECT_SHARE==requestCode&& android.app.Activity.RESULT_OK==resultCode){
            val list = SelectedContactList.getContactList()
            var dataList = ArrayList<CalendarSharesData>()
            for (item in 0 until list.size) {
               if (list[item] is Employee) {
                   val temp = list[item] as Employee
                   val data = CalendarSharesData()
                   data.avatar = temp.avatar
                   data.userId = temp.userId
                   data.domainId = temp.domainId
                   data.name = temp.showName
                   data.username = temp.username
                   data.role = "viewer"
                   dataList.add(data)
               } else if (list[item] is User) {
                   val temp = list[item] as User
                   val data = CalendarSharesData()
                   data.avatar = temp.avatar
                   data.userId = temp.id
                   data.domainId = temp.domainId
                   data.name = temp.showName
                   data.username = temp.title
                   data.role = "viewer"
                   dataList.add(data)
               }
            }
            // The sync is given sharesData before it is replaced, and the new list is applied only
            // once it reports a result. When onError fires, nothing is sent and the screen is
            // unchanged.
            CalendarDataManager.instance.syncUpdateCalendarShare(calendarDetailData!!.calendarId, sharesData, object : CalendarSqlListener<Boolean>{
                override fun onResult(result: Boolean) {
                    // Selected users keep the role they already had
                    sharesData.forEach { sharesDataItem ->
                        dataList.forEach { item ->
                            if (sharesDataItem.userId == item.userId) {
                                item.role = sharesDataItem.role
                            }
                        }
                    }
                    // The selection becomes the full share list. For example, old shares [U1 with
                    // role r] and a selection of [U1, U2] give [U1 with role r, U2 as viewer].
                    // Users who were not picked again are dropped.
                    sharesData.clear()
                    sharesData.addAll(dataList)
                    sendUpdate()
                    // After sending the update, the contact lookup is refreshed and the adapter
                    // redrawn from the same, refilled list.
                    queryContactsWithParticipant(sharesData)
                    shareUserAdapter.notifyDataSetChanged()
                }

                override fun onError(errorMsg: String) {

                }
            })
            Log.e("", "contactList")
        }
    }

    override fun applySkin() {
        super.applySkin()
    }
}
