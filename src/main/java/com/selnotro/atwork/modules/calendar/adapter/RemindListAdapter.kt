/*
 * Shows a list of strings as a single-choice list, with type holding the selected index. Binding
 * shows the check image only on the row whose index equals type. A tap moves type to that row,
 * rebinds every row and reports the position and string to the listener.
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

import java.util.ArrayList

class RemindListAdapter(

        private val items: ArrayList<String>,
        private val context: Context,
        private var type: Int

) : RecyclerView.Adapter<RemindListAdapter.ViewHolder>() {

    private var itemClick: ItemClick? = null

    fun setItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.tvName.text = data
        // Hidden first because holders are recycled, so a check from an earlier row does not
        // linger.
        holder.ivChoice.visibility = View.GONE
        if(position == type){
            holder.ivChoice.visibility = View.VISIBLE
        }
        holder.rlItem.setOnClickListener {
            // Without a listener a tap changes nothing, not even the selection.
            if(itemClick != null) {
                type = position
                // For example, with type 2, tapping row 0 sets type to 0, and this full rebind
                // hides row 2's check and shows row 0's.
                notifyDataSetChanged()
                itemClick?.OnItemClick(position, items[position],items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_remind_list, parent, false) as RelativeLayout)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val ivChoice = view.findViewById<ImageView>(R.id.ivChoice)
        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
    }

    interface ItemClick {
        fun OnItemClick(position: Int, item: String,itemStr:String)
    }
}
