/*
 * Binds schedule attendee records to rows that show a name, an avatar and a status label for the
 * chosen day. The label comes from the attendee's status string. For "accepted" it also compares
 * choiceDay with the begin date that CalendarDateUtil derives from beginDate, the attendee's
 * excludes and repeatType. Row taps go to an optional ItemClick set through setItemClickListener.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.utils.ImageCacheHelper

class MemberListAdapter(

        private val items: List<SchedulesAttendeesData>,
        private val choiceDay: Long,
        private val repeatType: String,
        private val beginDate:Long,
        private val context: Context

) : RecyclerView.Adapter<MemberListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemClickListener is called, so taps before then do nothing because of
     * the safe call.
     */
    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.tvUsername.text = data.displayName()
        // "accepted" is only shown up to the repeat schedule's begin date
        var choiceFlag = choiceDay <= CalendarDateUtil.getRepeatScheduleBeginDate(beginDate,items[position].excludes,repeatType)
        // Every branch assigns the text, so a recycled holder never keeps an earlier row's label.
        // "init" and unknown statuses clear it, and "accepted" clears it when choiceDay falls
        // after the computed begin date.
        when (items[position].status) {
            "all_accepted" -> holder.tvType.text = context.getString(R.string.schedules_accept)
            "accepted" -> if(choiceFlag) holder.tvType.text = context.getString(R.string.schedules_accept) else  holder.tvType.text = ""
            "rejected" -> holder.tvType.text = context.getString(R.string.schedules_refuse)
            "init" -> holder.tvType.text = ""
            "pending" -> holder.tvType.text = context.getString(R.string.schedules_pending)
            else -> holder.tvType.text = ""
        }

        ImageCacheHelper.displayImageByMediaId(data.avatar, holder.ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())

        // The lambda captures the position from this bind and looks up the item by that index when
        // the row is tapped.
        holder.rlItem.setOnClickListener({ itemClick?.OnItemClick(holder.itemView, position, items[position]) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_member_list, parent, false) as RelativeLayout)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvUsername = view.findViewById<TextView>(R.id.tvUsername)
        val tvType = view.findViewById<TextView>(R.id.tvType)
        private val ivType = view.findViewById<ImageView>(R.id.ivType)
        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
    }

    interface ItemClick {
        fun OnItemClick(view: View,position: Int,data:SchedulesAttendeesData)
    }
}
