/*
 * Lets the user pick how a schedule repeats and when the repetition ends, then hands both back to
 * the host activity as a result. initData reads the current type and the begin and end times from
 * the activity's intent. It then fills a six-row list and builds the date picker, while
 * registerListener wires the end-time row and the back button. The type string and endTimeLong are
 * shared state: the list click handler, the dialog's 'never stop' branch and the picker callback
 * all write them. onBackPressed reads them into the result Intent under DATA_REPEAT_TYPE and
 * DATA_REPEAT_END_TIME.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.pickerview.listener.OnTimeSelectListener
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.adapter.RemindListAdapter
import com.selnotro.atwork.modules.calendar.component.ChoiceOneAllDialog
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

import java.util.Calendar
import java.util.Date

class ScheduleRepeatFragment : BackHandledFragment() {
    private lateinit var remindListAdapter: RemindListAdapter
    private lateinit var rlRepeatTypeList: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var rlRepeatTime: RelativeLayout
    private lateinit var tvRepeatEndTime: TextView

    /**
     * The -1 defaults never reach the result, because initData overwrites both with the intent
     * extra or 0. endTimeLong is later replaced by a yyyyMMdd number from the picker or by
     * getTenYearLater() from the dialog, and it is what onBackPressed returns.
     */
    private var beginTimeLong = -1L
    private var endTimeLong = -1L
    /**
     * Repeat type key, one of none, daily, weekly, monthly, yearly or workday as produced by the
     * list click handler; getTypePos maps it back to a row.
     */
    private var type = "none"

    /**
     * endTimeCalendar is the date preselected when the picker opens; it is reset to today whenever
     * the end is shown as 'never'.
     */
    private val beginTimeCalendar: Calendar = Calendar.getInstance()
    private val endTimeCalendar: Calendar = Calendar.getInstance()
    private val items = ArrayList<String>()

    /**
     * Built once in initData and configured again on every picker open; startDate and endDate
     * bound the selectable range.
     */
    private lateinit var pvTime: TimePickerBuilder
    private lateinit var startDate: Calendar
    private lateinit var endDate: Calendar


    /**
     * registerListener runs before initData, but its click handler only touches pvTime when
     * tapped, which is after initData has built it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListener()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schedule_repeat, container, false)
    }


    /**
     * Always posts RESULT_OK, even if nothing changed. With no REPEAT_END_TIME extra and no choice
     * made, endTimeLong is 0 because initData replaced the -1 default.
     */
    override fun onBackPressed(): Boolean {
        var data = Intent()
        data.putExtra("DATA_REPEAT_TYPE", type).putExtra("DATA_REPEAT_END_TIME", endTimeLong)
        mActivity.setResult(Activity.RESULT_OK, data)
        finish()
        return false
    }

    override fun findViews(view: View) {
        rlRepeatTypeList = view.findViewById(R.id.rlList)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        rlRepeatTime = view.findViewById(R.id.rlRepeatTime)
        tvRepeatEndTime = view.findViewById(R.id.tvRepeatEndTime)
    }

    /**
     * Needs findViews to have assigned rlRepeatTime and ivBack beforehand, since accessing a
     * lateinit property before assignment throws.
     */
    private fun registerListener() {

        val fragment = this@ScheduleRepeatFragment

        rlRepeatTime.setOnClickListener {

            val rebuildSchedulesPopDialog = ChoiceOneAllDialog(getString(R.string.schedules_never_stop), getString(R.string.schedules_choice_end_time))
            rebuildSchedulesPopDialog.show(fragmentManager!!, "RebuildSchedulesPopDialog")

            rebuildSchedulesPopDialog.setChoiceListener(object : ChoiceOneAllDialog.ChoiceListener {
                // isAll is the first choice, never stop. The end is pushed to getTenYearLater(),
                // which the rest of the class treats as 'never', and the picker's preselected date
                // falls back to today.
                override fun onResult(isAll: Boolean) {
                    if (isAll) {
                        endTimeLong = CalendarDateUtil.getTenYearLater()
                        tvRepeatEndTime.text = getString(R.string.schedules_never)
                        endTimeCalendar.time = Date(TimeUtil.getTodayTimeInMillis())
                    } else {
                        // Reuses the builder from initData, and setDate preselects the current
                        // end. The later setRangDate call passes startDate and endDate. The six
                        // flags line up with the six labels, so only the year, month and day
                        // columns are enabled.
                        pvTime.setRangDate(null, Calendar.getInstance())
                                .setDate(endTimeCalendar)
                                .setCancelText(fragment.getString(R.string.CANCEL))
                                .setSubmitText(fragment.getString(R.string.OK))
                                .setOutSideCancelable(true)
                                .isCyclic(false)
                                .setTitleColor(Color.BLACK)
                                .setSubCalSize(16)
                                .setSubmitColor(Color.parseColor("#333333"))
                                .setCancelColor(Color.parseColor("#333333"))
                                .setRangDate(startDate, endDate)
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .setLabel(getString(R.string.calednar_year),
                                        getString(R.string.calednar_month),
                                        getString(R.string.calednar_day),
                                        getString(R.string.calednar_hour),
                                        getString(R.string.calednar_min),
                                        "秒")
                                .build().show()
                    }
                }
            })
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

    }


    private fun initData() {
        tvTitle.text = getString(R.string.schedules_repeat_type)
        // Default picker bounds; startDate is replaced by the begin time below when one is
        // supplied.
        startDate = Calendar.getInstance().run { set(1900, 1, 1);this }
        endDate = Calendar.getInstance().run { set(2100, 1, 1);this }

        endTimeLong = mActivity.intent.getLongExtra("REPEAT_END_TIME", 0L)
        if (endTimeLong > 0) {
            // Four zero digits are appended to the stored value before conversion, and the result
            // is used as epoch milliseconds for the Calendar.
            val endTimeFormat = CalendarDateUtil.changeTypeChoiceDayTime(endTimeLong.toString() + "0000")
            endTimeCalendar.time = Date(endTimeFormat)
            val endTimeStr = TimeUtil.getStringForMillis(endTimeCalendar.timeInMillis, TimeUtil.getTimeFormat3(ctxApp))
            tvRepeatEndTime.text = endTimeStr
        }

        beginTimeLong = mActivity.intent.getLongExtra("REPEAT_BEGIN_TIME", 0L)
        if (beginTimeLong > 0) {
            val beginTimeFormat = CalendarDateUtil.changeTypeChoiceDayTime(beginTimeLong.toString() + "0000")
            beginTimeCalendar.time = Date(beginTimeFormat)
            // startDate now refers to the same object as beginTimeCalendar, so the picker's range
            // starts at the schedule's begin day.
            startDate = beginTimeCalendar
        }

        // An end at or past the ten-year mark, or a missing begin time, is shown as 'never' with
        // today preselected, overriding the label set above.
        if (endTimeLong >= CalendarDateUtil.getTenYearLater() || beginTimeLong <= 0) {
            val todayTimeInMillis = TimeUtil.getTodayTimeInMillis()
            endTimeCalendar.time = Date(todayTimeInMillis)
            tvRepeatEndTime.text = getString(R.string.schedules_never)
        }

        // A missing or empty REPEAT_TYPE keeps type as none and leaves the end-time row's
        // visibility as the layout sets it.
        if (!TextUtils.isEmpty(mActivity.intent.getStringExtra("REPEAT_TYPE"))) {
            type = mActivity.intent.getStringExtra("REPEAT_TYPE")!!
            rlRepeatTime.visibility = if (type == "none") View.GONE else View.VISIBLE
        }

        // Row order must match the position mapping in the click handler and getTypePos, from 0
        // for none through 5 for workday.
        items.add(CalendarDateUtil.REPEAT_NONE_NAME)
        items.add(CalendarDateUtil.REPEAT_DAILY_NAME)
        items.add(CalendarDateUtil.REPEAT_WEEKLY_NAME)
        items.add(CalendarDateUtil.REPEAT_MONTHLY_NAME)
        items.add(CalendarDateUtil.REPEAT_YEARLY_NAME)
        items.add(CalendarDateUtil.REPEAT_WORK_DAY_NAME)
        // Vertical scrolling is disabled on the list itself.
        val linearLayoutMgr = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean = false
        }
        remindListAdapter = RemindListAdapter(items, context!!, getTypePos(type))
        rlRepeatTypeList.layoutManager = linearLayoutMgr
        rlRepeatTypeList.adapter = remindListAdapter
        remindListAdapter.setItemClickListener(object : RemindListAdapter.ItemClick {
            override fun OnItemClick(position: Int, data: String, showStr: String) {
                // Reset first so any position outside 1..5 falls back to none. For example,
                // tapping row 3 yields monthly and shows the end-time row, while row 0 hides it.
                type = "none"
                when (position) {
                    1 -> {
                        type = "daily"
                    }
                    2 -> {
                        type = "weekly"
                    }
                    3 -> {
                        type = "monthly"
                    }
                    4 -> {
                        type = "yearly"
                    }
                    5 -> {
                        type = "workday"
                    }
                }
                rlRepeatTime.visibility = if (type == "none") View.GONE else View.VISIBLE
            }

        })

        // The picker reports a Date, which is stored as a yyyyMMdd number. A pick at or beyond
        // getTenYearLater() is turned into 'never' just like the dialog's first choice.
        pvTime = TimePickerBuilder(mActivity, OnTimeSelectListener { date, v ->
            endTimeLong = TimeUtil.getStringForMillis(date.getTime(), "yyyyMMdd").toLong()
            if (endTimeLong >= CalendarDateUtil.getTenYearLater()) {
                endTimeCalendar.time = Date(TimeUtil.getTodayTimeInMillis())
                tvRepeatEndTime.text = getString(R.string.schedules_never)
            } else {
                val endTimeStr = TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat3(ctxApp))
                tvRepeatEndTime.text = endTimeStr
            }
        })

    }

    /**
     * Inverse of the click mapping, used for the adapter's initially selected row; unknown strings
     * select row 0.
     */
    private fun getTypePos(mType: String): Int {
        return when (mType) {
            "daily" -> 1
            "weekly" -> 2
            "monthly" -> 3
            "yearly" -> 4
            "workday" -> 5
            else -> 0
        }
    }

    companion object {}

}
