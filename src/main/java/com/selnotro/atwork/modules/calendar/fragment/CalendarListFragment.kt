/*
 * Lists the calendars visible to the logged-in user, with their own calendars first and shared
 * ones after, and opens the detail, creation or help screens from that list. On each onResume it
 * first shows what the local store holds. It then pages through the server list 100 at a time,
 * collecting the results in calendarList, writes the complete set to the local store, and shows
 * the stored result. setDataToList is the single place where raw records become the adapter's two
 * sections. calendarList and skip are shared across the recursive page requests and are reset only
 * in getSqlData.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarListResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarRequest
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.calendar.activity.CalendarDetailActivity
import com.selnotro.atwork.modules.calendar.activity.NewCalendarActivity
import com.selnotro.atwork.modules.calendar.adapter.CalendarListAdapter
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

class CalendarListFragment : BackHandledFragment() {
    /**
     * Offset of the next page request; it grows by limit after each full page.
     */
    private var skip = 0

    private lateinit var rlMyCalendar : RecyclerView
    private lateinit var btAddCalendar : TextView
    private lateinit var titleBack : ImageView
    private lateinit var tvAppName : TextView
    private lateinit var tvRight : TextView

    /**
     * Backing list given to the adapter when it is built and refilled in setDataToList.
     */
    private val items = ArrayList<CalendarDetailData>()
    private val myDataList = ArrayList<CalendarDetailData>()
    private val shareDataList = ArrayList<CalendarDetailData>()
    /**
     * Collects server pages within one refresh and is cleared at the start of getSqlData, so pages
     * from earlier resumes are not duplicated.
     */
    private val calendarList = ArrayList<CalendarDetailData>()
    private val limit = 100
    private lateinit var adapter: CalendarListAdapter

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // initData must run before registerListener, because registerListener attaches listeners
        // to the adapter that initData creates; both use views assigned in findViews.
        initData()
        registerListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar_list, container, false)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Refreshes every time the screen returns, so calendars created or changed in other
        // activities show up when the user comes back.
        getSqlData()
    }
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun findViews(view: View) {
        rlMyCalendar = view.findViewById(R.id.rlMyCalendar)
        btAddCalendar = view.findViewById(R.id.btAddCalendar)
        titleBack = view.findViewById(R.id.title_bar_common_back)
        tvAppName = view.findViewById(R.id.tvAppName)
        tvRight = view.findViewById(R.id.title_bar_common_right_text)
        tvRight.visibility = View.VISIBLE
        tvRight.text = getString(R.string.calendar_instruction)
    }

    private fun registerListener() {
        tvRight.setOnClickListener {
            val action = WebViewControlAction.newAction().setUrl("https://articles.example/workplus/public/articles/13705ea0-7476-4115-ac3c-b9d5d74a2b19?domain_id=sample_domain&org_id=YOUR_ORG_ID")
            startActivity(WebViewActivity.getIntent(mActivity, action))
        }
        btAddCalendar.setOnClickListener {
            startActivity(NewCalendarActivity.getIntent(context!!))
        }
        titleBack.setOnClickListener {
            finish()
        }
        adapter.setItemClickListener(object : CalendarListAdapter.ItemClick {
            override fun OnItemClick(v: View, position: Int, data: CalendarDetailData) {
                val intent = CalendarDetailActivity.getIntent(mActivity)
                // The record is passed under the key CALENDAR_DATA, which the receiving activity
                // has to use to read it; the cast throws if the data is not Parcelable.
                intent.putExtra("CALENDAR_DATA", data as android.os.Parcelable)
                startActivity(intent)
            }

        })
        adapter.setCalendarChoiceClickListener(CalendarChoiceClickListener())
    }

    private fun initData() {
        val manager = LinearLayoutManager(this.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rlMyCalendar.layoutManager = manager
        adapter = CalendarListAdapter(items, context!!, false)
        rlMyCalendar.adapter = adapter
        val string = getString(R.string.calednar_from)
        // The resource format string takes the app name as its argument.
        val wireString = String.format(string, getString(R.string.app_name))
        tvAppName.text = wireString
    }


    private fun getListData() {
        // Stops the recursive paging once the fragment is no longer attached, since the request
        // below needs its context.
        if(!isAdded)return
        val request = CalendarRequest()
        request.limit = limit
        request.skip = skip
        CalendarService.getCalendarList(context!!, request, object : BaseNetWorkListener<CalendarListResponse> {
            override fun onSuccess(result: CalendarListResponse?) {
                result?.let {
                    calendarList.addAll(it.result)
                    // a full page means more may follow, so fetch the next page before storing
                    if (it.result.size >= limit) {
                        // With 250 calendars on the server, requests run at skip 0, 100 and 200;
                        // the third returns 50 items, which ends paging with all 250 in
                        // calendarList. With an exact multiple such as 200, one extra request
                        // returns an empty page and ends it.
                        skip+=limit
                        getListData()
                    }else {
                        // The whole collected list is stored in one call, and the list returned by
                        // the store, not the raw server data, is what gets displayed.
                        CalendarDataManager.getInstance().syncInsertCalendar(0L, calendarList, object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
                            override fun onResult(t: ArrayList<CalendarDetailData>) {
                                setDataToList(t)
                            }

                            // A failed store write leaves the locally loaded data on screen.
                            override fun onError(errorMsg: String) {
                            }

                        })
                    }
                }
            }

            override fun networkFail(errorCode: Int, error: String?) {
                // After a failed page nothing is stored, so the screen keeps the local data, and
                // any pages already fetched stay in calendarList until the next resume clears
                // them.
                ErrorHandleUtil.handleError(errorCode, error)
            }

        })
    }

    private fun getSqlData() {
        // Resetting both values before the chain starts keeps a new refresh from appending to an
        // older one's pages or skipping past them.
        calendarList.clear()
        skip = 0
        CalendarDataManager.getInstance().syncQueryCalendar(object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onResult(t: ArrayList<CalendarDetailData>) {
                    // Local data is shown first so the list is filled before the network responds.
                    setDataToList(t)
                    getListData()
            }

            override fun onError(errorMsg: String) {
                // A failed local query still goes on to the server fetch.
                getListData()
            }

        })
    }

    fun setDataToList(datas : ArrayList<CalendarDetailData>) {
        myDataList.clear()
        shareDataList.clear()
        for (i in 0 until  datas.size) {
            // Disabled calendars are left out of both sections.
            if (!datas[i].disabled) {
                // Ownership is decided by comparing the owner's user id with the logged-in user's
                // id.
                if (datas[i].owner.userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
                    //自己的日历
                    myDataList.add(datas[i])
                }else {
                    shareDataList.add(datas[i])
                }
            }
        }
        items.clear()
        items.addAll(myDataList)
        items.addAll(shareDataList)
        // The second argument tells the adapter where the user's own calendars end: 3 own and 2
        // shared give 5 items, with the boundary at index 3.
        adapter.updateData(items, myDataList.size)
    }
}
