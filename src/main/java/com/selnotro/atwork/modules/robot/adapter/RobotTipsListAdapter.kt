/*
 * Feeds a RecyclerView of robot prompt tips, with one plain TextView per RobotData showing its
 * key. refreshResultData swaps in a new list and puts a header row at the front. onBindViewHolder
 * fills in each key's placeholders and braces at bind time.
 */
package com.selnotro.atwork.modules.robot.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import com.selnotro.atwork.modules.search.model.SearchAction
import com.w6s.ctxApp

class RobotTipsListAdapter (private var items: ArrayList<RobotData>, private var context: Context) : RecyclerView.Adapter<RobotTipsListAdapter.CommonItemViewHolder>() {

    companion object

    private var mKey: String = "searchKey"
    private var mSearchAction: SearchAction = SearchAction.DEFAULT

    override fun getItemCount(): Int {
        return items.size
    }

    fun refreshResultData(resultList: ArrayList<RobotData>) {
        items.clear()
        // The caller's list becomes the backing list, so the header inserted next also appears in
        // that list.
        items = resultList
        // Only refreshed data gets this header row; items passed to the constructor are shown as
        // given.
        items.add(0,RobotData().apply {
            key = "您可以问我："
        })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CommonItemViewHolder, i: Int) {
        // Cleared first so that a recycled row whose key is null shows no stale text.
        holder.mTextView.text = ""
        items[i].key?.let {
            // fill the tip's placeholders with sample values and turn braces into quotes
            var strTmp = it
            if (it.contains("{应用}")) {
                strTmp = it.replace("{应用}", "“移动考勤”")
            }
            if (strTmp.contains("{用户}")) {
                strTmp = strTmp.replace("{用户}", "“张三”")
            }
            // Runs after the named placeholders so their braces still match; any other token
            // becomes quoted, e.g. "a{x}b" shows as a“x”b.
            if (strTmp.contains("{")) {
                strTmp = strTmp.replace("{", "“")
            }
            if (strTmp.contains("}")) {
                strTmp = strTmp.replace("}", "”")
            }
            holder.mTextView.text = strTmp
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CommonItemViewHolder {
        val rootView = TextView(context).apply {
            setTextColor(ctxApp.resources.getColor(R.color.white))
            this.setPadding(16, 16, 16, 16)
        }

        return CommonItemViewHolder(rootView)
    }

    class CommonItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The cast holds because onCreateViewHolder always builds a bare TextView.
         */
        val mTextView: TextView = itemView as TextView
    }
}
