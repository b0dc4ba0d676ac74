/*
 * Shows one row per schedule: the time text, a past-or-upcoming tint, the owning calendar's name
 * and colour, an icon for how the login user relates to the schedule, and the summary. Each bind
 * gets the time text and tint through the CalendarDateUtil.schedulesListTime callback. That
 * callback then looks up the calendar in local storage through CalendarDataManager, and falls back
 * to CalendarService over the network if that lookup errors. Both lookups end in showIconType,
 * which sets the icon, the gray marker, the calendar-name visibility and the summary, and writes
 * scheduleTypeId back onto the item.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.calendar.service.CalendarSendToolListener
import com.selnotro.atwork.modules.calendar.service.CalendarService
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.w6s.ctxApp

class SchedulesListAdapter(private var items: List<SchedulesListData>, val context: Context):
    RecyclerView.Adapter<SchedulesListAdapter.ViewHolder>(){

    private var itemClick: ItemClick? = null

    /**
     * Stays -1 until setChoiceDateNum is called, and is passed unchanged to
     * CalendarDateUtil.schedulesListTime on every bind.
     */
    private var choiceDate: Long = -1L

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    fun setChoiceDateNum(choiceDate: Long) {
        this.choiceDate = choiceDate
    }

    override fun getItemId(position: Int): Long {
        // Hashes scheduleItemId. It falls back to the position when the index is out of range or
        // the id is null. RecyclerView only reads this when stable ids are enabled.
        return items.getOrNull(position)?.scheduleItemId?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvTimeType.text = showTime(holder, items[position])

        // Hidden on every bind because only showIconType shows it again, and only for a share
        // role. Without this, a recycled row would keep the name visible.
        holder.tvCalendarName.visibility = View.GONE
        holder.rlItem.setOnClickListener {
            // The position is captured at bind time, but the item is read from items when the
            // click happens.
            itemClick?.OnItemClick(holder.itemView, position, items[position])
        }
    }

    /**
     * 显示日程时间
     */
    private fun showTime(holder: ViewHolder, data: SchedulesListData): String {
        // The returned string becomes the time text. The colours, the gray marker and the calendar
        // lookup all happen inside onResult.
        val showTime = CalendarDateUtil.schedulesListTime(choiceDate, data, object :
            CalendarSendToolListener<String> {
            override fun onResult(result: String) {
                // Joins the begin time with the string passed to the callback and converts the
                // result to milliseconds for comparing with now.
                var longT = CalendarDateUtil.changeTypeChoiceDayTime(data.urlBeginTime.toString() + result)
                // For a schedule spanning days, whether it is past is judged by the end time
                // (begin plus spanDays), so a two-day event is not dimmed while its second day is
                // still ahead.
                longT = if (data.spanDays > 0) {
                    // 转换结束时间
                    CalendarDateUtil.changeTypeChoiceDayTime(CalendarDateUtil.getEndTime(data.urlBeginTime.toString(), data.spanDays.toLong()).toString() + result)
                } else {
                    longT
                }
                // Both branches set all four views, so a recycled row never keeps the previous
                // schedule's tint or alpha.
                if (longT < System.currentTimeMillis()) {
                    holder.tvSummary.setTextColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
                    holder.tvTimeType.setTextColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
                    holder.ivCalendarColor.alpha = 0.5f
                    holder.ivTimeType.alpha = 0.5f
                } else {
                    holder.tvSummary.setTextColor(SkinThemeResource.getColor(context, R.color.skin_primary))
                    holder.tvTimeType.setTextColor(SkinThemeResource.getColor(context, R.color.skin_primary))
                    holder.ivCalendarColor.alpha = 1.0f
                    holder.ivTimeType.alpha = 1.0f
                }
                // Reset here because showGray can only make the marker visible, never hide it.
                holder.ivScheduleGray.visibility = View.GONE
                getCalendarData(holder, data)
            }
        })
        return showTime
    }

    // 对待办 处理中 被拒绝的表示成灰色显示
    private fun showGray(holder: ViewHolder, data: SchedulesListData) {
        if (data.status == "init" || data.status == "pending" || data.status == "rejected")  {
            holder.ivScheduleGray.visibility = View.VISIBLE
        }
    }

    fun showIconType(holder: ViewHolder, data: SchedulesListData, calendarDetailData: CalendarDetailData) {
        // Reset to "id" on every call. It becomes "schedule_id" only when the calendar id or one
        // of the attendees matches the login user.
        data.scheduleTypeId = "id"
        // The owner check comes first. The attendee loop below can still switch an owned schedule
        // to the share icon, and any matching share entry then switches it to the admin icon.
        if (data.ownerData.userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
            holder.ivTimeType.setImageResource(R.mipmap.icon_calendar_time_myself)
            // 我的日程
        } else if (data.calendarId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
            // 共享日历
            data.scheduleTypeId = "schedule_id"
            holder.ivTimeType.setImageResource(R.mipmap.icon_calendar_time_share)
            showGray(holder, data)
        }
        data.attendees?.let {
            for (index in it.indices) {
                if (it[index].userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
                    // 共享日程
                    data.scheduleTypeId = "schedule_id"
                    holder.ivTimeType.setImageResource(R.mipmap.icon_calendar_time_share)
                    showGray(holder, data)
                }
            }
        }
        calendarDetailData.shares?.let {// 共享对象
            var isRoleShow = false
            var isAnonymous = false
            // The loop does not stop at the first match, so several entries for the same user only
            // add flags. Any role sets isRoleShow, and "anonymous" also sets isAnonymous.
            for (index in it.indices) {
                if (it[index].userId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
                    when (it[index].role) {
                        "anonymous" -> {
                            isRoleShow = true
                            isAnonymous = true
                        }
                        else -> {
                            isRoleShow = true
                        }
                    }
                }
            }
            if (isRoleShow) {
                holder.ivTimeType.setImageResource(R.mipmap.icon_calendar_time_view_admin)
                holder.tvCalendarName.visibility = View.VISIBLE
            }
            if (isAnonymous) {
                // Anonymous sharers see a masked summary, and the early return keeps the real
                // summary from being written below.
                holder.tvSummary.text = "**********"
                return
            }
        }
        holder.tvSummary.text = getTextName(data.summary)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schedules_list, parent, false)
        // The cast throws ClassCastException unless the root of item_schedules_list is a
        // RelativeLayout.
        return ViewHolder(view as RelativeLayout)
    }

    fun getCalendarData(holder: ViewHolder, data: SchedulesListData) {
        CalendarDataManager.getInstance().syncQueryCalendarById(data.calendarId, object: CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onResult(result: ArrayList<CalendarDetailData>) {
                // Only the first row returned by the local query is used, for its summary, colour
                // and the icon logic. Color.parseColor throws if the stored colour string is not a
                // parsable colour.
                holder.tvCalendarName.text = getTextName(result[0].summary)
                holder.ivCalendarColor.setBackgroundColor(Color.parseColor(result[0].color))
                showIconType(holder, data, result[0])
            }
            override fun onError(msg: String) {
                // A local lookup error turns into a network request for the same calendar id.
                getCalendarDetailData(holder, data)
            }
        })
    }

    fun getCalendarDetailData(holder: ViewHolder, data: SchedulesListData) {
        CalendarService.getCalendarDetail(ctxApp, data.calendarId, object: BaseNetWorkListener<CalendarDetailResponse> {
            override fun onSuccess(response: CalendarDetailResponse?) {
                if (response?.result == null) {
                    return
                }
                // The holder may have been rebound to another schedule while the request was out.
                if (items.getOrNull(holder.adapterPosition) !== data) {
                    return
                }
                val calendarDetailData = CalendarDetailData()
                val result = response.result // 日历详情

                // The network path labels the row with the calendar owner's display name, while
                // the local path uses the calendar's own summary.
                holder.tvCalendarName.text = getTextName(result.owner.showName)
                holder.ivCalendarColor.setBackgroundColor(Color.parseColor(result.color))

                showIconType(holder, data, result)
            }

            // On failure nothing on the row changes, so it keeps the name, colour and icon from
            // its earlier bind.
            override fun networkFail(code: Int, msg: String) {
            }

        })
    }

    fun getTextName(tempStr: String?): String {
        // Both null and "" fall back to the calendar_null_title string.
        if (!TextUtils.isEmpty(tempStr)) {
            return tempStr!!
        }
        return context.getString(R.string.calendar_null_title)
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val ivTimeType = view.findViewById<ImageView>(R.id.ivTimeType)
        val tvTimeType = view.findViewById<TextView>(R.id.tvTimeType)
        val tvSummary = view.findViewById<TextView>(R.id.tvSummary)
        val tvCalendarName = view.findViewById<TextView>(R.id.tvCalendarName)
        /**
         * The calendar colour swatch is the view with id imageView.
         */
        val ivCalendarColor = view.findViewById<ImageView>(R.id.imageView)
        val ivScheduleGray = view.findViewById<ImageView>(R.id.ivScheduleGray)

        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
    }

    interface ItemClick{
        /**
         * position is the one captured when the row was bound.
         */
        fun OnItemClick(view: View, position: Int, data: SchedulesListData)
    }
}
