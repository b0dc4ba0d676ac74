/*
 * Binds a list of CalendarDetailData into rows of item_calendar_list, each showing the calendar
 * title, a colour swatch, a share summary and an optional share-tip banner. Callers supply data
 * through the constructor or updateData and register the ItemClick and CalendarChoiceClick
 * listeners. updateData also sets the one row index that shows the share tip. When isChoice is
 * false, a tap on the select area flips the item's calendarDisabled flag in place and reports it
 * through CalendarChoiceClick. When isChoice is true, that tap goes to ItemClick like a row tap.
 * The summary is built from enabled shares, or, for calendars owned by another user, from the
 * owner's name plus the login user's role.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.getCtxApp

/**
 * CalendarListAdapter
 */
class CalendarListAdapter(private var items: List<CalendarDetailData>, private val context: Context,private val isChoice:Boolean) : RecyclerView.Adapter<CalendarListAdapter.ViewHolder>() {

    private var itemClick: ItemClick? = null
    /**
     * Index of the single row that shows rlShareTip; the initial -1 matches no row, so no tip
     * appears until updateData supplies a position.
     */
    private var shareBeginPos = -1
    private var calendarChoiceClick:CalendarChoiceClick?=null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }
    fun setCalendarChoiceClickListener(calendarChoiceClick:CalendarChoiceClick) {
        this.calendarChoiceClick = calendarChoiceClick
    }
    /**
     * Replaces the list and the share-tip row together, then rebinds every row, since any row's
     * tip visibility may change.
     */
    fun updateData(items:List<CalendarDetailData>,shareBeginPos:Int) {
        this.items = items
        this.shareBeginPos = shareBeginPos
        notifyDataSetChanged()
    }

    interface ItemClick {
        fun OnItemClick(view: View, position: Int, calendarDetailData: CalendarDetailData)
    }

    interface CalendarChoiceClick {
        fun onResult(calendarData: CalendarDetailData)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each property is non-null, so item_calendar_list must contain every id looked up here or
     * construction fails.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCalendarSummary: TextView = view.findViewById(R.id.tvCalendarSummary)
        val tvCalendarTitle: TextView = view.findViewById(R.id.tvCalendarTitle)
        val rlSelect: RelativeLayout = view.findViewById(R.id.rlSelect)
        val rlSelectBg: ImageView = view.findViewById(R.id.rlSelectBg)
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
        val rlShareTip: RelativeLayout = view.findViewById(R.id.rlShareTip)
        val ivJump: ImageView = view.findViewById(R.id.ivJump)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
        // is thrown.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_list, parent, false) as LinearLayout

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        holder.tvCalendarTitle.text = items[i].summary
        holder.rlShareTip.visibility = if(shareBeginPos==i)View.VISIBLE else View.GONE
        holder.ivJump.visibility = if(!isChoice)View.VISIBLE else View.GONE
        val showName = StringBuilder("")
        // num counts every enabled share while showName keeps only the first two names; enabled
        // shares A, B, C give showName "A,B" and num 3, and a null shares list leaves showName
        // empty.
        var num = 0
        if (items[i].shares != null) {
            for (m in 0 until items[i].shares.size) {
                if(!items[i].shares.get(m).disabled) {
                    if (num < 2) {
                        if (!TextUtils.isEmpty(showName)) showName.append(",")
                        showName.append(items[i].shares[m].name)
                    }
                    num++
                }
            }
        }

        // Color.parseColor throws IllegalArgumentException on an unparseable colour string; both
        // branches apply the same tint and differ only in the drawable chosen by calendarDisabled.
        val color = items[i].color
        if (items[i].calendarDisabled) {
            holder.rlSelectBg.setImageResource(R.drawable.rect_bg_calendar_list_color)
            holder.rlSelectBg.setColorFilter(Color.parseColor(color) )
        }else{
            holder.rlSelectBg.setImageResource(R.drawable.rect_bg_calendar_list_color_unselect)
            holder.rlSelectBg.setColorFilter(Color.parseColor(color) )
        }

        if (!TextUtils.isEmpty(showName)) {
            holder.tvCalendarSummary.visibility = View.VISIBLE
            // More than two enabled shares uses calendar_shares_to with the first two names and
            // the total, e.g. "A,B" and 3; two or fewer uses calendar_share_to with the names
            // only.
            holder.tvCalendarSummary.text = if (num > 2) {
                String.format(context.getString(R.string.calendar_shares_to), showName, num)
            } else {
                String.format(context.getString(R.string.calendar_share_to), showName)
            }
        } else {
            holder.tvCalendarSummary.visibility = View.GONE
        }

        //如果不是自己创建的
        if (items[i].owner.userId != LoginUserInfo.getInstance().getLoginUserId(context)) {
            var summary =
                String.format(context.getString(R.string.calendar_share_form), items[i].owner.showName)
            if (items[i].shares != null) {
                for (j in 0 until items[i].shares.size) {
                    if (!items[i].shares[j].disabled) {
                        // Only an enabled share entry for the login user forces the summary
                        // visible and adds a role tip; otherwise the visibility set earlier stays.
                        if (items[i].shares[j].userId == LoginUserInfo.getInstance().getLoginUserId(getCtxApp())) {
                            holder.tvCalendarSummary.visibility = View.VISIBLE
                            val role = items[i].shares[j].role
                            // Roles other than viewer, admin and anonymous add nothing to the
                            // summary.
                            when (role) {
                                "viewer" -> summary += context.getString(R.string.calendar_role_viewer_tips)
                                "admin" -> summary += context.getString(R.string.calendar_role_admin_tips)
                                "anonymous" -> summary += context.getString(R.string.calendar_role_anonymous_tips)
                            }

                        }
                    }
                }
            }
            holder.tvCalendarSummary.text = summary
        }

        holder.rlItem.setOnClickListener {
            items[i].owner.userId = items[i].owner.userId
            items[i].owner.name = items[i].owner.name
            itemClick?.OnItemClick( holder.itemView,i,items[i])
        }
        holder.rlSelect.setOnClickListener {
            // Outside choice mode the flag is flipped on the list's own item object, reported, and
            // all rows are rebound so the swatch drawable changes.
            if(!isChoice){
                items[i].calendarDisabled = !items[i].calendarDisabled
                calendarChoiceClick?.onResult(items[i])
                notifyDataSetChanged()
            }else{
                items[i].owner.userId = items[i].owner.userId
                items[i].owner.name = items[i].owner.name
                itemClick?.OnItemClick( holder.itemView,i,items[i])
            }

        }

    }
}
