/*
 * Binds schedule conflicts into rows of item_conflicts_list, showing each conflict's time span and
 * the names of the people involved. Names come from matching each conflict member by both userId
 * and domainId against the schedule owner and the attendee list given to the constructor. A row
 * tap is forwarded to the registered ItemClick with the row's position and conflict data.
 */
package com.selnotro.atwork.modules.calendar.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil

/**
 * ConflictsListAdapter
 */
class ConflictsListAdapter(private var items: List<ScheduleConflictsData>,private val attendees: ArrayList<SchedulesAttendeesData>, private val ownerData: SchedulesOwnerData,private val context: Context) : RecyclerView.Adapter<ConflictsListAdapter.ViewHolder>() {

    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }


    interface ItemClick {
        fun OnItemClick(view: View, position: Int, scheduleConflictsData: ScheduleConflictsData)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each property is non-null, so item_conflicts_list must contain every id looked up here.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvMembers: TextView = view.findViewById(R.id.tvMembers)
        private val tvSummary: TextView = view.findViewById(R.id.tvSummary)
        private val tvRepeat: TextView = view.findViewById(R.id.tvRepeat)
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_conflicts_list, parent, false) as RelativeLayout

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // The begin and end times are turned into one string by CalendarDateUtil.getTimeStr and
        // placed into the schedules_conflict_time template.
        holder.tvTime.text = String.format(context.getString(R.string.schedules_conflict_time), CalendarDateUtil.getTimeStr(context, items[i].conflictBeginTime, items[i].conflictEndTime))

        val name = StringBuffer("")
        // For each member the owner is checked first, then every attendee, and each match appends
        // a comma-separated name. A member matching both the owner and an attendee entry is named
        // once per match, and members matching neither add nothing.
        for (m in 0 until items[i].members.size) {
            if (ownerData.userId == items[i].members[m].userId && ownerData.domainId == items[i].members[m].domainId) {
                if (!TextUtils.isEmpty(name)) name.append(",")
                name.append(ownerData.getName())
            }
            for (j in 0 until attendees.size) {
                if (attendees[j].userId == items[i].members[m].userId && attendees[j].domainId == items[i].members[m].domainId) {
                    if (!TextUtils.isEmpty(name)) name.append(",")
                    name.append(attendees[j].displayName())
                }
            }
        }
        // An empty name buffer still fills the template, so the row shows the template text
        // without names.
        holder.tvMembers.text = String.format(context.getString(R.string.schedules_conflict_name), name)

        // The listener captures the bind-time index i, which stays correct only while rows are
        // rebound after the list changes.
        holder.rlItem.setOnClickListener {
            itemClick?.OnItemClick( holder.itemView,i,items[i])
        }

    }
}
