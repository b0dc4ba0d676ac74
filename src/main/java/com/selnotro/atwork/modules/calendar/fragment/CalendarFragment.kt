/*
 * Shows a scrollable month calendar in a ListView with the chosen day's schedules in a
 * RecyclerView below it, and opens the screens for new schedules, schedule details and the
 * calendar list. initData builds the day rows through CalendarDataManager, pads them with one
 * month before and after, and then selects today. The scroll listener grows or rebuilds those rows
 * at either end. onResume loads the visible calendar ids twice: locally to show stored schedules,
 * and remotely to page schedules from the server and store them. Most load paths end in
 * setSchedules, which marks schedules on the rows and refreshes the chosen day's list.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesListResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesRequest
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.calendar.activity.CalendarListActivity
import com.selnotro.atwork.modules.calendar.activity.NewSchedulesActivity
import com.selnotro.atwork.modules.calendar.activity.SchedulesDetailActivity
import com.selnotro.atwork.modules.calendar.adapter.CalendarAdapter
import com.selnotro.atwork.modules.calendar.adapter.SchedulesListAdapter
import com.selnotro.atwork.modules.calendar.model.CalendarData
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.service.SchedulesToCalendarListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.getCtxApp
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/**
 * The lateinit views are assigned in findViews and must be set before initData and
 * setOnClickListener run from onViewCreated, since both use them directly.
 */
class CalendarFragment : BackHandledFragment() {
    private lateinit var buttonBack: LinearLayout
    private lateinit var today: ImageView
    private lateinit var ivMenu: ImageView
    private lateinit var ivChange: ImageView
    private lateinit var ivNewCalendar: ImageView
    private lateinit var btNewSchedules: RelativeLayout
    private lateinit var listView: ListView
    private lateinit var topText: TextView
    /**
     * Grid adapter over dataLists; it is created in initData, so setOnClickListener, which
     * registers its item listener, has to run after initData.
     */
    private lateinit var calV: CalendarAdapter
    private lateinit var tvDate: TextView
    private lateinit var rlChange: RelativeLayout
    /**
     * year_c, month_c and day_c are the date handed to CalendarDataManager.initData and addData;
     * they start as today's date, and before each addData call year_c and month_c are reloaded
     * from dayOfYear and dayOfMonth of an anchor day in dayNumberList.
     */
    private var year_c = 0
    private var month_c = 0
    private var day_c = 0
    /**
     * Counts months added by scrolling in either direction since the last rebuild; each edge load
     * adds 6, so from 1 it goes to 7 and then 13, and the next edge reached with a value above 12
     * rebuilds the list instead and resets it to 1.
     */
    private var countLoadMonth = 1
    /**
     * Passed to CalendarDataManager as -1 before prepending, 1 before appending and 0 before
     * initData; jumpYear is only ever reset to 0.
     */
    private var jumpMonth = 0 //滑动的月数
    private var jumpYear = 0 //滑动的年数
    /**
     * Set in the posted block after a build, from dayNumberList at
     * CalendarDataManager.instance.todayPos.
     */
    private var todayDataOfDay: CalendarDataOfDay? = null
    private var beyondCount = 12 * 2
    private var dayNumberListBeyond = ArrayList<CalendarDataOfDay>()
    private val mLock = Any()
    /**
     * Holds the date of initData's run in yyyy-M-d form; the today button parses this stored
     * string again rather than reading the clock.
     */
    private var currentDate: String = ""
    /**
     * Day whose schedules the lower list shows; null until the first posted block or a tap sets
     * it, and setSchedules and the new-schedule buttons only use it when it is non-null.
     */
    private var choiceDataOfDay: CalendarDataOfDay? = null

    private lateinit var tvIconExplain: TextView

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //清除日历红点
        if(LoginUserInfo.getInstance().getCalendarRedDotShow(context)){
            // Opening this screen clears the calendar red-dot flag stored in LoginUserInfo; the
            // write only happens while the flag is set.
            LoginUserInfo.getInstance().setCalendarRedDotShow(context, false);
        }
        // 计算清除红点日期和当前日期
        val clearDotTime = LoginUserInfo.getInstance().getCalendarClearRedDotTime(context)
        val clearDotTimeString = TimeUtil.getStringForMillis(clearDotTime, "yyyyMMdd")
        val clearDotTimeInt = clearDotTimeString.toLong()
        val currentTime = System.currentTimeMillis()
        val currentTimeString = TimeUtil.getStringForMillis(currentTime, "yyyyMMdd")
        val currentTimeInt = currentTimeString.toLong()

        //初始化数据
        initData();
        //设置监听
        setOnClickListener()
    }

    /**
     * Stays -1 until a remote load takes a value from getSchedulesRefreshTime for the current
     * calendar ids; every page request of a chain sends it.
     */
    private var refreshTime: Long = -1

    // 日历集合
    private var dayNumberList = ArrayList<CalendarDataOfDay>()

    /**
     * Rows of the calendar ListView, built from dayNumberList by setDataToList; position,
     * todayListPos and oldClickPos all index into it. Most rebuilds refill it in place with clear
     * and addAll, but the today button first assigns it a new list.
     */
    private var dataLists: ArrayList<CalendarData> = ArrayList()

    /**
     * Set by touch or fling and cleared once the list is idle again, so edge loading and header
     * updates only follow a scroll the user started.
     */
    private var scrollFlag = false;// 标记是否滚动

    /**
     * True while the remote paging chain runs; getCalendarRemoteData returns early while it is
     * set, so a second resume does not start another chain that would share skip and
     * scheduleNetList. Every ending of a successful chain and a network failure clear it.
     */
    internal var schedulesRequesting = false;

    /**
     * Whether the calendar is at its 210 dp height; rlChange toggles it, and onScroll uses it to
     * choose which row names the header month.
     */
    private var isUnfold: Boolean = true//是否展开日历

    // 可显示的日历id
    private var canShowCalendarIds: ArrayList<String> = ArrayList();

    /**
     * Offset of the next page; it grows by limit while full pages arrive and returns to 0 when the
     * chain ends. Example: pages of 100 and 40 items are requested with skip 0 and then 100.
     */
    internal var skip = 0;
    private var limit = 100;

    /**
     * All schedules of the visible calendars, replaced by each database or insert result;
     * showSchedules filters it down to one day.
     */
    internal var schedulesList: ArrayList<SchedulesListData> = ArrayList()

    // 日程列表
    private lateinit var rvSchedules: RecyclerView;

    // 日程列表Adapter
    private lateinit var schedulesListAdapter: SchedulesListAdapter;

    /**
     * Given to schedulesListAdapter at creation and afterwards only cleared and refilled, never
     * reassigned; the new-schedule buttons also send it to NewSchedulesActivity.
     */
    private var showSchedulesList: ArrayList<SchedulesListData> = ArrayList()

    /**
     * Collects every page of one remote chain until a short page arrives; it is then stored in a
     * single syncInsertSchedules call and cleared.
     */
    internal var scheduleNetList:ArrayList<SchedulesListData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Starts both loads on every resume: the database one shows stored schedules and the remote
     * one refreshes them. Both refill canShowCalendarIds, so the callback that runs last leaves
     * its ids there.
     */
    override fun onResume() {
        super.onResume()
        getCalendarSqlData()
        getCalendarRemoteData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    /**
     * Assigns all lateinit view fields; calV and schedulesListAdapter are not views and are
     * created later in initData.
     */
    override fun findViews(view: View) {
        buttonBack = view.findViewById(R.id.buttonBack)
        listView = view.findViewById(R.id.listView)
        topText = view.findViewById(R.id.tv_month)
        today = view.findViewById(R.id.btn_today)
        tvDate = view.findViewById(R.id.tvDate)
        rlChange = view.findViewById(R.id.rlChange)
        ivChange = view.findViewById(R.id.ivChange)
        ivMenu = view.findViewById(R.id.ivMenu)
        ivNewCalendar = view.findViewById(R.id.ivNewCalendar)
        btNewSchedules = view.findViewById(R.id.btNewSchedules)
        rvSchedules = view.findViewById(R.id.rvSchedules)

        tvIconExplain = view.findViewById(R.id.tvIconExplain)
    }


    /**
     * Builds the first calendar with initData for today's month, then one addData before and one
     * after, giving tempAllOne rows, of which tempOne came from the first load. Selecting today
     * and setting the header are posted to the handler, so they run after this method has handed
     * dataLists to the adapter.
     */
    private fun initData() {
        // 英文环境使用英文的今天图标
        val currentLanguage = LanguageUtil.getCurrentSettingLocale(getCtxApp()).language
        // Any language code containing en gets the English today icon; other languages keep the
        // icon from the layout.
        if (currentLanguage.contains("en")) {
            today.setImageResource(R.mipmap.icon_calendar_today_e)
        }

        // 得到当前的年月日 --判断当天
        val date = Date()
        // The format has no zero padding; the three parts split on the dash are parsed as year,
        // month and day.
        currentDate = SimpleDateFormat("yyyy-M-d").format(date)
        jumpMonth = 0
        jumpYear = 0
        year_c = currentDate.split("-")[0].toInt()
        month_c = currentDate.split("-")[1].toInt()
        day_c = currentDate.split("-")[2].toInt()

        // 清空日期数
        dayNumberList.clear()
        //初始化日历数据
        CalendarDataManager.instance.initData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c)
        // tempDataLists copies this first build, so tempOne still holds its row count after
        // dataLists is cleared.
        dataLists = CalendarDataManager.instance.setDataToList(dayNumberList)
        val tempDataLists = ArrayList(dataLists)

        // 向前加载月份
        jumpMonth = -1
        // The day at index 13 is the anchor for prepending one month; the top-edge loads on scroll
        // read the same index.
        year_c = dayNumberList[13].dayOfYear
        month_c = dayNumberList[13].dayOfMonth
        val tempOne = tempDataLists.size
        CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, -1)

        // 向后加载月份
        jumpMonth = 1
        // The anchor for appending is the day 15 places from the end, read after the prepend has
        // already grown the list.
        year_c = dayNumberList[dayNumberList.size - 15].dayOfYear
        month_c = dayNumberList[dayNumberList.size - 15].dayOfMonth
        CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, 1)

        // 得到总数据
        val tempAllList = CalendarDataManager.instance.setDataToList(dayNumberList)
        // tempAllOne is the row count after both extra months; the posted block uses it together
        // with tempOne.
        val tempAllOne = tempAllList.size

        // 得到基础展示数据
        dataLists.clear()
        dataLists.addAll(tempAllList)

        calV = CalendarAdapter(mActivity)
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);//滑动到顶部时圆圈取消
        listView.adapter = calV
        calV.updateData(dataLists)

        // 等待显示后，定位到今天
        val handle = Handler()
        // Handler() binds to this thread's looper, so the block runs after initData has returned
        // and reads todayPos and todayListPos as CalendarDataManager holds them after the loads
        // above.
        handle.postAtTime({
            // The header month comes from the first day cell of row tempAllOne - tempOne + 2.
            // Example: with 6 rows from the first load and 18 in all, row 14 is read.
            val tempFirstDayOfMonth = dataLists[tempAllOne - tempOne + 2].calendarData[0]

            // 设置头部显示日期数据
            val tempTopText = String.format(getString(R.string.calednar_title), tempFirstDayOfMonth.dayOfYear.toString(), tempFirstDayOfMonth.dayOfMonth)
            topText.text = tempTopText

            // todayPos indexes dayNumberList while todayListPos indexes dataLists; both must match
            // the lists just built.
            todayDataOfDay = dayNumberList[CalendarDataManager.instance.todayPos]

            // 设置日期数据
            val tempShowText = String.format(getString(R.string.calednar_show_date), todayDataOfDay!!.dayOfMonth.toString(), todayDataOfDay!!.showDay.split(".")[0],CalendarDataManager.instance.getDayOfWeek(todayDataOfDay!!.dayOfWeek))
            // showDay is cut at its first dot, and getDayOfWeek turns today's dayOfWeek into the
            // weekday label.
            tvDate.text = tempShowText

            // 默认选中今天
            choiceDataOfDay = todayDataOfDay

            // 选中今日数据
            dataLists[CalendarDataManager.instance.todayListPos].calendarData[todayDataOfDay!!.dayOfWeek - 1].isClicked = true
            // Today's cell is column dayOfWeek - 1 of row todayListPos and was just marked
            // clicked; this redraws the grid with it marked.
            calV.notifyDataSetChanged()

            // 设置头部显示日期数据
            setTopText(choiceDataOfDay!!)

            // 显示月份定位
            listView.setSelection(CalendarDataManager.instance.todayListPos)

        }, 500L)

        rvSchedules.itemAnimator?.changeDuration = 0

        // 初始化日程列表
        val layoutManager = object : LinearLayoutManager(activity) {}

        // Runs before any items arrive, so the refreshes in showSchedules replace rows without
        // animation.
        closeDefaultAnimator();

        rvSchedules.layoutManager = layoutManager;

        schedulesListAdapter = SchedulesListAdapter(showSchedulesList, context!!);
        // Stable ids must be turned on before the adapter is set on the RecyclerView, because
        // RecyclerView rejects the change once it observes the adapter.
        schedulesListAdapter.setHasStableIds(true)

        rvSchedules.adapter = schedulesListAdapter

    }

    /**
     * Zeroes all four animation durations and turns off change animations; the cast holds for
     * RecyclerView's default DefaultItemAnimator and throws for an animator not derived from
     * SimpleItemAnimator.
     */
    fun closeDefaultAnimator() {
        rvSchedules.itemAnimator!!.addDuration = 0;
        rvSchedules.itemAnimator!!.changeDuration = 0;
        rvSchedules.itemAnimator!!.moveDuration = 0;
        rvSchedules.itemAnimator!!.removeDuration = 0;
        (rvSchedules.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false;
    }

    /**
     * Reads the visible calendar ids from the local store and then loads their stored schedules
     * through getSqlSchedulesListData; on error it shows an empty schedule set.
     */
    private fun getCalendarSqlData(){
        CalendarDataManager.instance.syncQueryCanShowCalendar(object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onError(msg: String) {
                schedulesList.clear()
                setSchedules();
            }

            override fun onResult(result: ArrayList<CalendarDetailData>) {

                canShowCalendarIds.clear()

                val dataSize = result.size;
                for (i in 0 until dataSize) {
                    canShowCalendarIds.add(result[i].calendarId)
                }
                getSqlSchedulesListData()
            }
        })
    }

    /**
     * Looks up the ids through queryCanShowCalendar and then starts remote paging unless a chain
     * is already running; canShowCalendarIds is refilled even when it returns early.
     */
    private fun getCalendarRemoteData() {
        CalendarDataManager.instance.queryCanShowCalendar(object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onError(msg: String) {
                schedulesList.clear()
                setSchedules();
            }

            override fun onResult(result: ArrayList<CalendarDetailData>) {

                canShowCalendarIds.clear()

                val dataSize = result.size;
                for (i in 0 until dataSize) {
                    canShowCalendarIds.add(result[i].calendarId)
                }

                // The guard sits after the ids update and before skip or refreshTime are touched,
                // so a running chain's paging state stays as it is.
                if (schedulesRequesting) {
                    return
                }

                schedulesRequesting = true;

                // refreshTime is taken once per chain, so all pages of one chain send the same
                // value.
                refreshTime = CalendarDataManager.instance.getSchedulesRefreshTime(canShowCalendarIds);

                getSchedulesListData();
            }
        })
    }

    /**
     * Replaces schedulesList with the stored schedules for canShowCalendarIds and redraws; on
     * error it clears the list and redraws.
     */
    private fun getSqlSchedulesListData(){
        CalendarDataManager.instance.syncQuerySchedules(canShowCalendarIds, object : CalendarSqlListener<ArrayList<SchedulesListData>> {
            override fun onError(msg: String) {
                schedulesList.clear()
                setSchedules();
            }

            override fun onResult(result: ArrayList<SchedulesListData>) {
                schedulesList.clear()
                schedulesList.addAll(result)

                setSchedules();
            }
        })
    }

    /**
     * Requests one page. A full page advances skip and calls this method again; a short page
     * stores all collected pages and shows what the store returns. Nothing is requested while the
     * fragment is not added.
     */
    private fun getSchedulesListData() {
        if (isAdded()) {
            val request = SchedulesRequest();
            request.skip = skip
            request.limit = limit
            request.refreshTime = refreshTime
            // calendarId carries the ids in the form getInStringParams builds; the id list is also
            // passed to getSchedulesList separately.
            request.calendarId = CalendarDataManager.instance.getInStringParams(canShowCalendarIds)
            CalendarService.getSchedulesList(context!!, canShowCalendarIds, request, object : BaseNetWorkListener<SchedulesListResponse> {
                override fun onSuccess(response: SchedulesListResponse?) {
                    if (response != null) {
                        // An empty first page inserts nothing and leaves the list loaded from SQL
                        // on screen; the next load may fetch again.
                        if (response.result.size <= 0 && skip == 0) {
                            schedulesRequesting = false
                            return
                        }

                        // Pages collect here until a short page ends the chain.
                        scheduleNetList.addAll(response.result);

                        // A page of exactly limit items counts as full. Example: 200 results take
                        // three requests; the third returns 0 items with skip 200, passes the
                        // empty-first-page check and goes to the insert.
                        if (response.result.size >= limit) {
                            skip += limit;

                            getSchedulesListData();
                        } else {
                            // The insert's result list, not scheduleNetList, becomes
                            // schedulesList, and all chain state is reset before the redraw.
                            CalendarDataManager.instance.syncInsertSchedules(false, canShowCalendarIds, scheduleNetList, object : CalendarSqlListener<ArrayList<SchedulesListData>> {
                                override fun onResult(result: ArrayList<SchedulesListData>) {
                                    schedulesRequesting = false;
                                    skip = 0;
                                    scheduleNetList.clear();
                                    schedulesList.clear()

                                    schedulesList.addAll(result)

                                    setSchedules();
                                }

                                override fun onError(msg: String) {
                                    schedulesRequesting = false;
                                    skip = 0;
                                    scheduleNetList.clear();
                                    schedulesList.clear()
                                    setSchedules();
                                }
                            })
                        }
                    }
                }

                // Ends the chain so the next resume can fetch again; schedulesList is left as it
                // was, so the schedules on screen stay.
                override fun networkFail(errorCode: Int, error: String) {
                    schedulesRequesting = false
                    skip = 0
                    scheduleNetList.clear()
                }
            })
        }
    }

    // 展示日程数据利用
    internal fun setSchedules() {
        // CalendarDataManager marks schedulesList on the rows of dataLists and reports back; only
        // a non-empty result redraws the grid and, when a day is chosen, rebuilds that day's list.
        // Load callbacks call it, and so does every rebuild of dataLists.
        CalendarDataManager.instance.setSchedulesToCalendar(dataLists, schedulesList, object : SchedulesToCalendarListener {
            override fun onResult(calendarData: ArrayList<CalendarData>) {
                if (!calendarData.isEmpty()) {
                    calV.notifyDataSetChanged();
                    if (choiceDataOfDay != null) {
                        showSchedules(choiceDataOfDay!!);
                    }
                }
            }
        })
    }

    /**
     * Wires all listeners; it must run after initData because it uses calV and
     * schedulesListAdapter, both created there.
     */
    private fun setOnClickListener() {
        // 日程颜色系说明
        tvIconExplain.setOnClickListener {
            // Opens the help page on the schedule colour icons in WebViewActivity.
            val webViewControlAction = WebViewControlAction.newAction().setUrl("https://help.example/articles/calendar-icon-explain")
            startActivity(WebViewActivity.getIntent(mActivity, webViewControlAction))
        }

        ivMenu.setOnClickListener {
            startActivity(CalendarListActivity.getIntent(context!!))
        }

        ivNewCalendar.setOnClickListener {
            val newSchedulesIntent = NewSchedulesActivity.getIntent(context!!)
            // Sends the chosen day's schedules and, when a day is chosen, its time; btNewSchedules
            // below sends the same extras.
            newSchedulesIntent.putExtra("SCHEDULES_LIST_DATA", showSchedulesList)

            if (choiceDataOfDay != null) {
                newSchedulesIntent.putExtra("CHOICE_DAY_TIME", choiceDataOfDay!!.time)
            }

            startActivity(newSchedulesIntent)
        }

        btNewSchedules.setOnClickListener {
            val newSchedulesIntent = NewSchedulesActivity.getIntent(context!!)
            newSchedulesIntent.putExtra("SCHEDULES_LIST_DATA", showSchedulesList)

            if (choiceDataOfDay != null) {
                newSchedulesIntent.putExtra("CHOICE_DAY_TIME", choiceDataOfDay!!.time)
            }

            startActivity(newSchedulesIntent)
        }

        //ListView 滚动监听
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            //滑动状态改变
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when (scrollState) {
                    // 0 is SCROLL_STATE_IDLE, so the edge checks run when a user scroll settles,
                    // since only touch or fling sets scrollFlag.
                    0 -> {
                        if (scrollFlag) {
                            //最后一个可见的位置和listview的item总数
                            val lastItemPosition = listView.lastVisiblePosition
                            // The bottom check and the top check below are independent, so both
                            // can run in the same idle event.
                            val allItemCount = listView.count - 1
                            //在 listview 的最后一行刷新数据
                            if (lastItemPosition == allItemCount) {
                                // After more than 12 added months the list is rebuilt from the day
                                // 15 places from the end instead of grown further, and the view
                                // jumps to row 0 of the new list.
                                if (countLoadMonth > 12) {
                                    countLoadMonth = 1
                                    jumpMonth = 0
                                    jumpYear = 0
                                    year_c = dayNumberList[dayNumberList.size - 15].dayOfYear
                                    month_c = dayNumberList[dayNumberList.size - 15].dayOfMonth
                                    //还原选中
                                    dayNumberList.clear()
                                    // oldClickPos is reset because it indexes rows of the list
                                    // being discarded.
                                    calV.oldClickPos = -1
                                    CalendarDataManager.instance.initData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c)
                                    val newList = CalendarDataManager.instance.setDataToList(dayNumberList)
                                    // 得到基础展示数据
                                    dataLists.clear()
                                    dataLists.addAll(newList)
                                    calV.updateData(dataLists)
                                    listView.setSelection(0)
                                    setSchedules();
                                } else {
                                    // 0..5 runs six times, each appending one month from the day
                                    // 15 places from the end, which moves as the list grows;
                                    // countLoadMonth rises by 6.
                                    for (i in 0..5) {
                                        jumpMonth = 1
                                        year_c = dayNumberList[dayNumberList.size - 15].dayOfYear
                                        month_c = dayNumberList[dayNumberList.size - 15].dayOfMonth
                                        CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, 1)
                                        countLoadMonth++
                                    }

                                    val newList = CalendarDataManager.instance.setDataToList(dayNumberList)
                                    // 得到基础展示数据
                                    dataLists.clear()
                                    dataLists.addAll(newList)
                                    calV.updateData(dataLists)
                                    setSchedules();
                                    today.visibility = View.VISIBLE
                                }
                            }
                            //第一个可见的位置
                            val firstItemPosition = listView.firstVisiblePosition
                            if (firstItemPosition == 0) {
                                // Snapshot of the rows before prepending, used to keep the same
                                // row in view afterwards.
                                val tempData = ArrayList(dataLists)
                                if (countLoadMonth > 12) {
                                    countLoadMonth = 1
                                    jumpMonth = 0
                                    jumpYear = 0
                                    // The rebuild is anchored at index 13 of the old list, read
                                    // before dayNumberList is cleared.
                                    year_c = dayNumberList[13].dayOfYear
                                    month_c = dayNumberList[13].dayOfMonth
                                    //还原选中
                                    dayNumberList.clear()
                                    calV.oldClickPos = -1
                                    CalendarDataManager.instance.initData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c)
                                    val newList = CalendarDataManager.instance.setDataToList(dayNumberList)
                                    // 得到基础展示数据
                                    dataLists.clear()
                                    dataLists.addAll(newList)
                                    calV.updateData(dataLists)
                                    listView.setSelection(newList.size)
                                    setSchedules();
                                } else {
                                    for (i in 0..5) {
                                        jumpMonth = -1 //向前推一个月
                                        year_c = dayNumberList[13].dayOfYear
                                        month_c = dayNumberList[13].dayOfMonth
                                        CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, -1)
                                        countLoadMonth++
                                    }

                                    val newList = CalendarDataManager.instance.setDataToList(dayNumberList)
                                    // 得到基础展示数据
                                    dataLists.clear()
                                    dataLists.addAll(newList)
                                    calV.updateData(dataLists)
                                    // Rows were added above, so selecting the number of added rows
                                    // keeps the previously first row at the top. Example: 20 rows
                                    // before and 44 after selects row 24.
                                    listView.setSelection(newList.size - tempData.size)
                                    setSchedules();
                                    today.visibility = View.VISIBLE
                                }
                            }
                        }
                        scrollFlag = false
                    }

                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING -> scrollFlag = true
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (scrollFlag) {
                    // 设置头部显示日期数据
                    val tempPos = if (!isUnfold)
                                    firstVisibleItem + 1
                                else
                                    firstVisibleItem + 2

                    // Example: with first visible row 4, the header uses row 5 when folded or row
                    // 6 when unfolded, taking the month of that row's first day.
                    val firstDayOfMonth = dataLists[tempPos].calendarData[0]
                    setTopText(firstDayOfMonth)
                }
            }
        })

        //GridView 点击事件
        calV.setItemClickListener(object : CalendarAdapter.ItemClick {
            // position is the tapped row and oldClickPos the row marked before; the old row is
            // cleared before the new cell is set, and the text, header and schedule list follow
            // the tapped day.
            override fun OnItemClick(dayOfWeek: Int, position: Int, oldClickPos: Int, item: CalendarDataOfDay) {
                choiceDataOfDay = item
                // The today button shows only when a day other than today is chosen.
                today.visibility = if (CalendarDateUtil.isToday(item.time)) View.GONE else View.VISIBLE

                //设置日期显示
                setDateText(item, dayOfWeek)

                // 设置头部显示日期数据
                setTopText(item)

                //展示日程
                showSchedules(item)

                // 更新数据
                if (oldClickPos >= 0) {
                    // Clears every cell of the old row, not only the old column.
                    for (i in 0 until dataLists[oldClickPos].calendarData.size) {
                        dataLists[oldClickPos].calendarData[i].isClicked = false
                    }
                }
                // dayOfWeek is the 1-based column and position the row in dataLists.
                dataLists[position].calendarData[dayOfWeek - 1].isClicked = true

                //刷新
                calV.notifyDataSetChanged()
            }
        })

        //今天
        today.setOnClickListener { view: View ->
            countLoadMonth = 1
            // Repeats initData's build from the stored currentDate and resets countLoadMonth;
            // unlike initData it calls setSchedules before the posted block and hides the today
            // button inside it.
            jumpMonth = 0
            jumpYear = 0

            //得到当前的年月日--判断当天
            year_c = currentDate.split("-")[0].toInt()
            month_c = currentDate.split("-")[1].toInt()
            day_c = currentDate.split("-")[2].toInt()

            //清空日期数
            dayNumberList.clear()
            CalendarDataManager.instance.initData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c)
            // dataLists is reassigned to a new list here; calV.updateData below hands it to the
            // adapter.
            dataLists = CalendarDataManager.instance.setDataToList(dayNumberList)
            val tempData = ArrayList(dataLists)

            // 向前加载月份
            jumpMonth = -1
            year_c = dayNumberList[13].dayOfYear
            month_c = dayNumberList[13].dayOfMonth
            val tempOne = tempData.size
            CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, -1)

            // 向后加载月份
            jumpMonth = 1
            year_c = dayNumberList[dayNumberList.size - 15].dayOfYear
            month_c = dayNumberList[dayNumberList.size - 15].dayOfMonth
            CalendarDataManager.instance.addData(dayNumberList, jumpMonth, jumpYear, year_c, month_c, day_c, 1)

            val newList = CalendarDataManager.instance.setDataToList(dayNumberList)

            // 得到基础展示数据
            dataLists.clear()
            dataLists.addAll(newList)
            calV.updateData(dataLists)
            // Runs before the posted block resets choiceDataOfDay to today, so any list it
            // rebuilds is for the previous choice until that block runs.
            setSchedules();
            // 等待显示后，定位到今天
            val handle = Handler()
            // The block uses the same index rule as initData, with newList.size as the total row
            // count.
            handle.postAtTime({
                // 设置头部显示日期数据
                val tempFirstDayOfMonth = dataLists[newList.size - tempOne + 2].calendarData[0]
                val tempTopText = String.format(getString(R.string.calednar_title), tempFirstDayOfMonth.dayOfYear.toString(), tempFirstDayOfMonth.dayOfMonth)
                topText.text = tempTopText

                todayDataOfDay = dayNumberList[CalendarDataManager.instance.todayPos]

                // 设置日期数据
                val tempShowText = String.format(getString(R.string.calednar_show_date), todayDataOfDay!!.dayOfMonth.toString(), todayDataOfDay!!.showDay.split(".")[0], CalendarDataManager.instance.getDayOfWeek(todayDataOfDay!!.dayOfWeek))
                tvDate.text = tempShowText

                // 默认选中今天
                choiceDataOfDay = todayDataOfDay

                // 选中今日数据
                dataLists[CalendarDataManager.instance.todayListPos].calendarData[todayDataOfDay!!.dayOfWeek - 1].isClicked = true
                calV.notifyDataSetChanged()

                // 设置头部显示日期数据
                setTopText(choiceDataOfDay!!)

                //刷新
                today.visibility = View.GONE
                listView.setSelection(CalendarDataManager.instance.todayListPos)
            }, 500L)
        }

        //开关日历
        rlChange.setOnClickListener {
            //获取当前布局参数
            val layoutParams = listView.layoutParams as LinearLayout.LayoutParams

            //默认是展开，要合起来
            if (isUnfold) {
                isUnfold = false
                // The folded height is half the unfolded 210 dp; isUnfold also shifts the header
                // row chosen in onScroll.
                layoutParams.height = DensityUtil.dip2px(105f)
                ivChange.setImageResource(R.mipmap.icon_calendar_arrow_down)
            } else {
                isUnfold = true
                layoutParams.height = DensityUtil.dip2px(210f)
                ivChange.setImageResource(R.mipmap.icon_calendar_arrow_up)
            }

            // 更新日历高度
            listView.layoutParams = layoutParams
        }

        schedulesListAdapter.setItemClickListener(object : SchedulesListAdapter.ItemClick{
            override fun OnItemClick(v: View, pos: Int, data: SchedulesListData) {
                val intent = SchedulesDetailActivity.getIntent(mActivity);
                // The cast selects the Parcelable overload of putExtra; the detail screen also
                // gets the type id, a flag naming this fragment as caller and, when set, the
                // chosen day's time.
                intent.putExtra("SCHEDULES_DATA", data as android.os.Parcelable)
                intent.putExtra("SERVICE_TYPE_ID_DATA", data.scheduleTypeId)
                intent.putExtra("FROM_CALENDAR_FRAGMENT", true)

                if(choiceDataOfDay != null){
                    intent.putExtra("SCHEDULES_DAY_DATA", choiceDataOfDay!!.time)
                }

                startActivity(intent)
            }
        })

        //返回
        buttonBack.setOnClickListener {
            finish()
        }

    }

    /**
     * Fills calednar_title with dayOfYear and then dayOfMonth of the given day.
     */
    private fun setTopText(tempItem : CalendarDataOfDay){
        val tempText = String.format(getString(R.string.calednar_title), tempItem.dayOfYear.toString(), tempItem.dayOfMonth)
        topText.text = tempText
    }

    /**
     * Unlike the posted blocks, which read dayOfWeek from the day itself, this takes the weekday
     * from the tapped column.
     */
    private fun setDateText(tempItem: CalendarDataOfDay, dayOfWeek: Int){
        val tempText = String.format(getString(R.string.calednar_show_date), tempItem.dayOfMonth.toString(), tempItem.showDay.split(".")[0],CalendarDataManager.instance.getDayOfWeek(dayOfWeek))
        tvDate.text = tempText
    }

    /**
     * For each stored schedule, every entry in the day's schedules with the same id adds a copy,
     * so a schedule occurring twice that day appears twice, each with its own begin time. The scan
     * costs schedules times entries.
     */
    private fun showSchedules(item:CalendarDataOfDay){
        showSchedulesList.clear()

        val tempSchedulesListSize = schedulesList.size;
        for (i in 0 until tempSchedulesListSize){
            val tempDataListSize = item.schedules.size;
            for(j in 0 until tempDataListSize){
                val tempSchedulesListData = schedulesList[i];
                if(tempSchedulesListData.id == item.schedules[j].scheduleId){
                    val tempData = SchedulesListData(tempSchedulesListData)
                    // The copy takes the begin time of this occurrence, so scheduleItemId below
                    // differs between occurrences of one schedule.
                    tempData.urlBeginTime = item.schedules[j].beginTime

                    // scheduleItemId确保唯一值
                    tempData.scheduleItemId = tempData.id + tempData.urlBeginTime

                    showSchedulesList.add(tempData)
                }
            }
        }

        // 列表重排
        Collections.sort(showSchedulesList) { o1, o2 ->
            if (o1 != null && o2 != null) {
                // Order for the chosen day comes from CalendarDateUtil.schedulesSort; a null on
                // either side returns 1.
                CalendarDateUtil.schedulesSort(o1, o2, item)
            } else 1
        }

        // Passes the day's time to the adapter before the redraw.
        schedulesListAdapter.setChoiceDateNum(item.time)
        schedulesListAdapter.notifyDataSetChanged();
    }

    companion object {}
}
