/*
 * Lists the users a calendar is shared with, showing each user's name, a localized label for their
 * role, and an avatar loaded by media id through ImageCacheHelper. updateData swaps the whole list
 * and rebinds every row. Row clicks go to the listener set by setItemClickListener.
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
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.utils.ImageCacheHelper

class ShareUserAdapter(private var items: List<CalendarSharesData>, private val context: Context):
    RecyclerView.Adapter<ShareUserAdapter.ViewHolder>() {

    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    /**
     * The list is replaced, not copied or merged. notifyDataSetChanged then makes RecyclerView
     * rebind every visible row.
     */
    fun updateData(items: List<CalendarSharesData>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]

        holder.tvUsername.text = data.name
        typeShow(data.role, holder.tvCanShow)

        // data.avatar is a media id, not an image URL, and the avatar uses the same display
        // options as the account avatar.
        ImageCacheHelper.displayImageByMediaId(data.avatar, holder.ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())

        holder.rlItem.setOnClickListener {
            // The position is fixed at bind time, but the item is read from items at click time,
            // which after updateData may be a different list.
            itemClick?.OnItemClick(holder.itemView, position, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_calendar_share, parent, false)
        // The cast throws ClassCastException unless the root of item_new_calendar_share is a
        // RelativeLayout.
        return ViewHolder(view as RelativeLayout)
    }

    // 按角色显示权限文字：admin、viewer，其余按 anonymous 显示
    private fun typeShow(role:String, view: TextView) {
        // The match is exact and case-sensitive, so "Admin" or an empty role gets the anonymous
        // label.
        if (role == "admin") {
            view.text = context.getString(R.string.calendar_role_admin)
        } else if (role == "viewer") {
            view.text = context.getString(R.string.calendar_role_viewer)
        } else {
            view.text = context.getString(R.string.calendar_role_anonymous)
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvUsername = view.findViewById<TextView>(R.id.tvUsername)
        val tvCanShow = view.findViewById<TextView>(R.id.tvCanShow)
        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
    }

    interface ItemClick{
        fun OnItemClick(view: View, position: Int, data: CalendarSharesData)
    }
}
