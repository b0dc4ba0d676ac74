/*
 * Renders a month calendar as a list of week rows, where each row shows seven day cells ordered
 * Sunday to Saturday. updateData replaces the weeks, and getView binds one week per row. Each day
 * is placed in the cell matching its dayOfWeek value. Each cell shows a two-line label, a colour
 * for weekday, weekend, today or selection, and a dot. Tapping a cell reports the day, its row and
 * the last known selected row through the ItemClick listener.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.modules.calendar.component.CalendarDayItemView
import com.selnotro.atwork.modules.calendar.model.CalendarData
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import java.text.SimpleDateFormat
import java.util.Date

class CalendarAdapter(context: Context) : BaseAdapter() {


    /**
     * One entry per row; each entry's calendarData holds the days of one week.
     */
    private val dayNumberList = ArrayList<CalendarData>()


    /**
     * Row that last held a clicked day. getView overwrites it whenever it binds a row containing a
     * clicked day, and it is passed to the listener as clickPosition.
     */
    internal var oldClickPos = -1


    private var context: Context? = null

    private val sdf = SimpleDateFormat("yyyy-M-d")
    private var sysDate = ""


    private var currentFlag = -1


    private var showYear = ""
    private var showMonth = ""
    private var animalsYear = ""
    private var leapMonth = ""
    private var cyclical = ""

    //当前年
    private var todayYear = 0

    //当前月
    private var todayMonth = 0

    //当前日
    private var todayDay = 0

    /**
     * Stores the context that getView and setDayBackground dereference. Because it is set here,
     * the later context!! calls cannot fail.
     */
    init {
        val date = Date()
        sysDate = sdf.format(date)
        this.context = context
        getTodayData()
    }

    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    /**
     * dayOfWeek is 1 (Sunday) to 7 (Saturday), position is the tapped row, clickPosition is
     * oldClickPos at tap time, and date is the tapped day.
     */
    interface ItemClick {
        fun OnItemClick(dayOfWeek: Int, position: Int, clickPosition: Int, date: CalendarDataOfDay)
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list have
     * no effect until the next call.
     */
    fun updateData(dataList: ArrayList<CalendarData>) {
        dayNumberList.clear()
        dayNumberList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Splits the formatted current date on "-" into year, month and day. The "M" and "d" fields
     * carry no leading zero, but toInt parses either form.
     */
    private fun getTodayData() {
        val date = Date()
        val nowDate = SimpleDateFormat("yyyy-M-d").format(date)
        todayYear = nowDate.split("-")[0].toInt()
        todayMonth = nowDate.split("-")[1].toInt()
        todayDay = nowDate.split("-")[2].toInt()
    }


    /**
     * 设置上次被选中的item
     *
     * @param oldClickPos
     */
    fun setOldClickPos(oldClickPos: Int) {
        this.oldClickPos = oldClickPos
    }

    /**
     * Applies state colours after getView has set the base weekday or weekend colour. Because of
     * that order, the today colour and the selected colour override the base colour. If a day is
     * both today and clicked, the clicked colour wins because it is applied last.
     */
    private fun setDayBackground(itemView: CalendarDayItemView, day: CalendarDataOfDay) {
        context?.let {
            // Recycled cells may still show a previous selection, so the highlight is cleared
            // first.
            itemView.showViewClick(false)
            //今天
            if (CalendarDateUtil.isToday(day.time)) {
                itemView.tvDayText.setTextColor(SkinThemeResource.getColor(it, R.color.skin_secondary))
            }

            if(day.isClicked) {
                itemView.showViewClick(true)
                itemView.tvDayText.setTextColor(SkinThemeResource.getColor(it, R.color.skin_common_text0))
            }
        }

    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vh: ViewHolder
        var resultView: View
        var convertView = convertView
        // The seven cells are looked up once per inflated row and cached in the tag. Recycled rows
        // reuse the holder instead of calling findViewById again.
        if (convertView == null) {
            vh = ViewHolder()
            convertView = LayoutInflater.from(context!!).inflate(R.layout.calendar_item, null)
            vh.tvSun = convertView.findViewById<View>(R.id.tvSun) as CalendarDayItemView
            vh.tvMon = convertView.findViewById<View>(R.id.tvMon) as CalendarDayItemView
            vh.tvTue = convertView.findViewById<View>(R.id.tvTue) as CalendarDayItemView
            vh.tvWed = convertView.findViewById<View>(R.id.tvWed) as CalendarDayItemView
            vh.tvThu = convertView.findViewById<View>(R.id.tvThu) as CalendarDayItemView
            vh.tvFri = convertView.findViewById<View>(R.id.tvFri) as CalendarDayItemView
            vh.tvSat = convertView.findViewById<View>(R.id.tvSat) as CalendarDayItemView
            convertView!!.tag = vh
            resultView = convertView
        } else {
            vh = convertView.tag as ViewHolder
            resultView = convertView
        }


        // Each day is routed to a cell by its dayOfWeek, not by its index in this list.
        val dayList = dayNumberList[position].calendarData
        for (k in 0 until dayList.size) {
            if (dayList[k].isClicked) {
                oldClickPos = position
            }


            // showDay must contain a ".", otherwise reading index 1 below throws. For "12.ab" the
            // short part is "12" and the long part is "ab".
            var showShortDay = dayList[k].showDay.split(".")[0]
            // The first day of a month shows the month name instead of "1", except while it is
            // selected.
            if (showShortDay == "1" && !dayList[k].isClicked) {
                showShortDay = CalendarDateUtil.getShowEnMonth(dayList[k].dayOfMonth)
            }

            var showLongDay = dayList[k].showDay.split(".")[1]

            // trimIndent drops the blank first and last lines and the shared indent, leaving
            // "short\nlong". For example, "12\nab" places the long part at indices 3 to 5.
            val spannable = SpannableString("""
    $showShortDay
    $showLongDay
    """.trimIndent())
            spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, showShortDay.length, Spannable.SPAN_POINT_MARK)

            spannable.setSpan(RelativeSizeSpan(1.2f), 0, showShortDay.length, Spannable.SPAN_POINT_MARK)

            // The span starts one past the short part to skip the newline and ends at the text's
            // full length, so only the long part shrinks.
            spannable.setSpan(RelativeSizeSpan(0.6f), showShortDay.length + 1, showShortDay.length + showLongDay.length + 1, Spannable.SPAN_POINT_MARK)

            // Weekend cells (1 and 7) use the secondary text colour and weekday cells the primary
            // colour. Any other dayOfWeek value leaves every cell unchanged.
            when (dayList[k].dayOfWeek) {
                1 -> {
                    vh.tvSun.tvDayText.text = spannable
                    vh.tvSun.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_secondary_text))
                    setDayBackground(vh.tvSun, dayList[k])
                    vh.tvSun.showDot(dayList[k])
                }
                2 -> {
                    vh.tvMon.tvDayText.text = spannable
                    vh.tvMon.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_primary))
                    setDayBackground(vh.tvMon, dayList[k])
                    vh.tvMon.showDot(dayList[k])
                }
                3 -> {
                    vh.tvTue.tvDayText.text = spannable
                    vh.tvTue.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_primary))
                    setDayBackground(vh.tvTue, dayList[k])
                    vh.tvTue.showDot(dayList[k])
                }
                4 -> {
                    vh.tvWed.tvDayText.text = spannable
                    vh.tvWed.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_primary))
                    setDayBackground(vh.tvWed, dayList[k])
                    vh.tvWed.showDot(dayList[k])
                }
                5 -> {
                    vh.tvThu.tvDayText.text = spannable
                    vh.tvThu.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_primary))
                    setDayBackground(vh.tvThu, dayList[k])
                    vh.tvThu.showDot(dayList[k])
                }
                6 -> {
                    vh.tvFri.tvDayText.text = spannable
                    vh.tvFri.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_primary))
                    setDayBackground(vh.tvFri, dayList[k])
                    vh.tvFri.showDot(dayList[k])
                }
                7 -> {
                    vh.tvSat.tvDayText.text = spannable
                    vh.tvSat.tvDayText.setTextColor(SkinThemeResource.getColor(context!!, R.color.skin_secondary_text))
                    setDayBackground(vh.tvSat, dayList[k])
                    vh.tvSat.showDot(dayList[k])
                }
                else -> {
                }
            }
        }
        // The listeners capture this row's dayList and position and replace any set for a recycled
        // row. They read entries by index 0 to 6, so a week with fewer than seven entries throws
        // when its cell is tapped.
        vh.tvSun.setOnClickListener { itemClick?.OnItemClick(dayList[0].dayOfWeek, position, oldClickPos, dayList[0]) }
        vh.tvMon.setOnClickListener { itemClick?.OnItemClick(dayList[1].dayOfWeek, position, oldClickPos, dayList[1]) }
        vh.tvTue.setOnClickListener { itemClick?.OnItemClick(dayList[2].dayOfWeek, position, oldClickPos, dayList[2]) }
        vh.tvWed.setOnClickListener { itemClick?.OnItemClick(dayList[3].dayOfWeek, position, oldClickPos, dayList[3]) }
        vh.tvThu.setOnClickListener { itemClick?.OnItemClick(dayList[4].dayOfWeek, position, oldClickPos, dayList[4]) }
        vh.tvFri.setOnClickListener { itemClick?.OnItemClick(dayList[5].dayOfWeek, position, oldClickPos, dayList[5]) }
        vh.tvSat.setOnClickListener { itemClick?.OnItemClick(dayList[6].dayOfWeek, position, oldClickPos, dayList[6]) }

        return resultView
    }

    /**
     * Returns the position itself rather than the week's data.
     */
    override fun getItem(position: Int): Any {

        return position
    }

    /**
     * One row per week in dayNumberList.
     */
    override fun getCount(): Int {

        return dayNumberList.size
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    /**
     * Holds the seven cells of one row, filled in getView when the row is inflated.
     */
    class ViewHolder {
        lateinit var tvSun: CalendarDayItemView
        lateinit var tvMon: CalendarDayItemView
        lateinit var tvTue: CalendarDayItemView
        lateinit var tvWed: CalendarDayItemView
        lateinit var tvThu: CalendarDayItemView
        lateinit var tvFri: CalendarDayItemView
        lateinit var tvSat: CalendarDayItemView
    }

}
