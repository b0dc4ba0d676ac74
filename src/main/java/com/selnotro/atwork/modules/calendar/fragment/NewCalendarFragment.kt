/*
 * Runs a form for creating a calendar. The user enters a title and description, picks a color from
 * a grid, and can choose people to share with through the user picker. Save posts the form through
 * CalendarService, inserts the returned calendar into CalendarDataManager and closes the screen.
 * sharesData is the shared state: the adapter, the role dialog and the request all use it, and
 * mContactSelectedList mirrors it as contacts so the picker opens with them already selected.
 * findViews must bind the lateinit views before onViewCreated runs initData and then
 * registerListener, because registerListener uses the adapter that initData creates.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.editText.InputFilterEmoji
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.modules.calendar.adapter.ColorChoiceAdapter
import com.selnotro.atwork.modules.calendar.adapter.ShareUserAdapter
import com.selnotro.atwork.modules.calendar.component.ShareUserStatePopDialog
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ContactQueryHelper
import com.selnotro.atwork.utils.ErrorHandleUtil

class NewCalendarFragment : BackHandledFragment() {
    /**
     * Blocks a second post while one request is in flight. It is set before the request is built
     * and cleared in both network callbacks.
     */
    private var isSending = false
    /**
     * Records whether the color grid is open. The color row toggles it, and picking a color resets
     * it to false.
     */
    private var showColor = false
    /**
     * Hex color sent with the request. Its default matches the tint and the grid selection set in
     * initData, so the preview and the saved value agree until the user picks another color.
     */
    private var choiceColor = "#1A98FF"
    /**
     * A var because the role dialog's result replaces the whole list. The request takes this list
     * by reference at save time.
     */
    private var sharesData = arrayListOf<CalendarSharesData>()
    private val colorTypeList = arrayListOf<String>()
    /**
     * Request code that ties the picker launch to the result handled in onActivityResult.
     */
    val SELECT_SHARE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_new_calendar, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    /**
     * Closes the host with finish and reports the back press as not consumed.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    /**
     * Rebuilds the share list from the picker's selection. An Employee maps its userId and
     * username. A User maps id to userId and title to username. Any other contact type is skipped.
     * Every new entry starts as "viewer".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SELECT_SHARE == requestCode && Activity.RESULT_OK == resultCode) {
            val temList = SelectedContactList.getContactList()
            val tem = arrayListOf<CalendarSharesData>()
            temList.indices.forEach {
                if (temList[it] is Employee) {
                    val employee: Employee = temList[it] as Employee
                    val sharesData = CalendarSharesData()
                    sharesData.avatar = employee.avatar
                    sharesData.userId = employee.userId
                    sharesData.domainId = employee.domainId
                    sharesData.name = ContactHelper.getContactName(employee)
                    sharesData.username = employee.username
                    sharesData.role = "viewer"
                    tem.add(sharesData)
                } else if (temList[it] is User) {
                    val user: User = temList[it] as User
                    val sharesData = CalendarSharesData()
                    sharesData.avatar = user.avatar
                    sharesData.userId = user.id
                    sharesData.domainId = user.domainId
                    sharesData.name = ContactHelper.getContactName(user)
                    sharesData.username = user.title
                    sharesData.role = "viewer"
                    tem.add(sharesData)
                }
            }
            // keep the roles of users that were already shared
            sharesData.forEach { share ->
                tem.forEach {tem ->
                    if (share.userId == tem.userId) {
                        tem.role = share.role
                    }
                }
            }
            // The existing list object is cleared and refilled rather than replaced by tem. If the
            // picker returns nobody, which selectCanNoOne allows, the share list ends up empty.
            sharesData.clear()
            sharesData.addAll(tem)
            shareUserAdapter.notifyDataSetChanged()
            // Refreshes mContactSelectedList so that the next picker launch preselects exactly
            // these users.
            queryContactsWithParticipant()
        }
    }

    private fun registerListener() {
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            // The button's alpha doubles as its enabled state, and the save handler reads it. For
            // example, a title of "  " trims to empty and gives 0.5, while "a" gives 1.0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(etTitle.text.toString().trim())) {
                    btSave.alpha = 1.0f
                }else {
                    btSave.alpha = 0.5f
                }
            }
        })

        // Each tap flips the grid between GONE and VISIBLE and keeps showColor in step with it.
        rlColor.setOnClickListener {
            if (showColor) {
                showColor = false
                gvColor.visibility = View.GONE
            } else {
                showColor = true
                gvColor.visibility = View.VISIBLE
            }
        }

        // The guards run in order: rapid repeat taps, a dimmed button, then a request already
        // pending. Only after all three pass is isSending set.
        btSave.setOnClickListener {
            if (CalendarDataManager.getInstance().isFastClick()) {
                return@setOnClickListener
            }
            if (btSave.alpha < 1.0f) {
                return@setOnClickListener
            }
            if (isSending) {
                return@setOnClickListener
            }
            isSending = true
            // Repeats the empty-title check at send time, in case the alpha check let an empty
            // title through.
            if (TextUtils.isEmpty(etTitle.text.toString().trim())) {
                AtworkToast.showToast(getString(R.string.calednar_summary_null))
                return@setOnClickListener
            }
            val newCalendarDataRequest = NewCalendarDataRequest()
            newCalendarDataRequest.summary = etTitle.text.toString().trim()
            newCalendarDataRequest.description = etSummary.text.toString().trim()
            newCalendarDataRequest.color = choiceColor
            // Sends the current share entries, including any roles changed in the dialog, and
            // marks the new calendar as not the default.
            newCalendarDataRequest.shares = sharesData
            newCalendarDataRequest.isDefault = false
            CalendarService.postNewCalendar(context!!, newCalendarDataRequest, object :
                BaseNetWorkListener<CalendarDetailResponse> {
                // A null response only clears the flag and leaves the screen open. Otherwise the
                // single result is wrapped in a one-item list for syncInsertCalendar before the
                // toast and finish.
                override fun onSuccess(response: CalendarDetailResponse?) {
                    isSending = false
                    response?.apply {
                        val calendarDetailList = arrayListOf<CalendarDetailData>()
                        calendarDetailList.add(result)
                        CalendarDataManager.getInstance().syncInsertCalendar(0, calendarDetailList, null)
                        AtworkToast.showToast(getString(R.string.schedules_save_suc))
                        finish()
                    }
                }

                // Clearing the flag lets the user tap save again after the error is shown.
                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    isSending = false
                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                }
            })
        }

        btCancel.setOnClickListener {
            finish()
        }

        // The picker is opened only after the login-user query succeeds; a failure shows an error
        // and nothing opens.
        rlShare.setOnClickListener {
            ApplicationHelper.getLoginUser(object :
                UserAsyncNetService.OnQueryUserListener {
                override fun onSuccess(loginUser: User) {
                    val userSelectControlAction = UserSelectControlAction()
                    userSelectControlAction.selectMode = UserSelectActivity.SelectMode.SELECT
                    userSelectControlAction.selectAction = UserSelectActivity.SelectAction.CALENDAR
                    // The global selection is cleared so the result read in onActivityResult
                    // reflects only this picker session. The current shares are then passed in as
                    // preselected contacts.
                    SelectedContactList.clear()
                    userSelectControlAction.selectedContacts = mContactSelectedList
                    userSelectControlAction.needSetNotAllowList = false
                    userSelectControlAction.selectCanNoOne = true
                    userSelectControlAction.suggestiveHideMe = true
                    val intent = activity?.let { hostActivity -> UserSelectActivity.getIntent(hostActivity, userSelectControlAction) }
                    startActivityForResult(intent, SELECT_SHARE)
                    activity!!.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
                }
            })
        }

        // Tapping a share row opens a dialog on the whole list and the row position. The dialog's
        // returned list becomes sharesData, and the contact mirror is re-queried.
        shareUserAdapter.setItemClickListener(object : ShareUserAdapter.ItemClick {
            override fun OnItemClick(v: View, position: Int, data: CalendarSharesData) {
                val showSelectStateDialog = ShareUserStatePopDialog(sharesData, position)
                showSelectStateDialog.show(fragmentManager!!, "ShareUserStatePopDialog")
                showSelectStateDialog.setItemClickListener(object : ShareUserStatePopDialog.StateClick {
                    override fun onResult(list: ArrayList<CalendarSharesData>, data: CalendarSharesData) {
                        sharesData = list
                        shareUserAdapter.notifyDataSetChanged()
                        queryContactsWithParticipant()
                    }
                })
            }
        })
    }

    /**
     * The adapter is built on the initial sharesData list, so it sees the in-place changes made in
     * onActivityResult.
     */
    private fun initData() {
        rvShareUser.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        shareUserAdapter = ShareUserAdapter(sharesData, context!!)
        rvShareUser.adapter = shareUserAdapter

        // The grid shows these entries in this order. The adapter reports the chosen hex string
        // through the listener below.
        colorTypeList.add("red")
        colorTypeList.add("org")
        colorTypeList.add("yel")
        colorTypeList.add("green")
        colorTypeList.add("blue")
        colorTypeList.add("purple")
        colorTypeList.add("brown")
        colorTypeList.add("deep_blue")

        colorChoiceAdapter = ColorChoiceAdapter(colorTypeList, context!!)
        ivColor.setColorFilter(Color.parseColor("#1A98FF"))
        gvColor.adapter = colorChoiceAdapter
        colorChoiceAdapter.setItemsList(colorTypeList, "#1A98FF")
        colorChoiceAdapter.setColorChangeListener(object : ColorChoiceAdapter.ColorChange {
            // A pick stores the color for the request, tints the preview drawable with it and
            // closes the grid.
            override fun onResult(colorStr: String) {
                choiceColor = colorStr
                ivColor.setImageResource(R.drawable.rect_bg_calendar_color)
                ivColor.setColorFilter(Color.parseColor(colorStr))
                showColor = false
                gvColor.visibility = View.GONE
            }
        })
        // Strips emoji input and caps the title at 128 characters and the description at 512.
        etTitle.filters = arrayOf(InputFilterEmoji(), InputFilter.LengthFilter(128))
        etSummary.filters = arrayOf(InputFilterEmoji(), InputFilter.LengthFilter(512))
    }

    private lateinit var etTitle: EditText
    private lateinit var etSummary: EditText
    private lateinit var btCancel: TextView
    private lateinit var ivColor: ImageView
    private lateinit var gvColor: GridView
    private lateinit var ivAddShare: ImageView
    private lateinit var rvShareUser: RecyclerView
    private lateinit var btSave: RelativeLayout
    private lateinit var rlColor: RelativeLayout
    private lateinit var rlShare: RelativeLayout
    private lateinit var colorChoiceAdapter: ColorChoiceAdapter
    private val mContactSelectedList = arrayListOf<ShowListItem>()
    private lateinit var shareUserAdapter: ShareUserAdapter

    /**
     * Binds every view used by initData and registerListener. The save button starts at 0.5 alpha
     * to match the empty title, and the title gets focus with the keyboard shown.
     */
    override fun findViews(view: View) {
        btCancel = view.findViewById(R.id.btCancel)
        etTitle = view.findViewById(R.id.etTitle)
        etSummary = view.findViewById(R.id.etSummary)
        ivColor = view.findViewById(R.id.ivColor)
        gvColor = view.findViewById(R.id.gvColor)
        ivAddShare = view.findViewById(R.id.ivAddShare)
        rvShareUser = view.findViewById(R.id.rvShareUser)
        btSave = view.findViewById(R.id.btSave)
        rlColor = view.findViewById(R.id.rlColor)
        rlShare = view.findViewById(R.id.rlShare)

        btSave.alpha = 0.5f
        etTitle.requestFocus()

        AtworkUtil.showInput(mActivity, etTitle)

        showRlShare()
    }

    /**
     * The share row is made visible only when chatInitiative is enabled; otherwise its visibility
     * is left as the layout sets it.
     */
    private fun showRlShare() {
        if (!AtworkConfig.CHAT_CONFIG.chatInitiative) {
            return
        }
        rlShare.visibility = View.VISIBLE
    }

    /**
     * Collects the userId of each share entry and queries matching contacts with an empty third
     * argument. mContactSelectedList is replaced only when the callback delivers the list.
     */
    internal fun queryContactsWithParticipant() {
        val shares = arrayListOf<String>()
        sharesData.indices.forEach {
            shares.add(sharesData[it].userId)
        }
        ContactQueryHelper.queryContactsWithParticipant(activity, shares, "") { list ->
            mContactSelectedList.clear()
            mContactSelectedList.addAll(list)
        }
    }
}
