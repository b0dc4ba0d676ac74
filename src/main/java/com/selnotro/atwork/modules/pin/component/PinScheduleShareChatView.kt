/*
 * Shows a pinned share message that carries a schedule. setData writes the schedule's summary,
 * time, location and owner name into labelled text views. A tap on the schedule block hands the
 * stored message to ShareMsgHelper.jumpScheduleShare. The message field is the state shared
 * between setData and the click listener.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper

class PinScheduleShareChatView : RelativeLayout {

    private lateinit var tvPlayer: TextView
    private lateinit var tvSummary: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvLocation: TextView
    private var llShareContentSchedule: LinearLayout? = null
    private lateinit var mContext: Context
    /**
     * Stays null until setData runs, so a tap before then passes null to jumpScheduleShare.
     */
    private var message: ShareChatMessage? = null

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    /**
     * Stores the context only. The layout is not inflated and no click listener is set, so the
     * lateinit text views stay unset and setData needs the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_pin_schedule_share_chat, this)
        llShareContentSchedule = view.findViewById(R.id.share_content_schedule)
        tvSummary = view.findViewById(R.id.tvSummary)
        tvTime = view.findViewById(R.id.tvTime)
        tvLocation = view.findViewById(R.id.tvLocation)
        tvPlayer = view.findViewById(R.id.tvPlayer)
    }

    private fun registerListener() {
        llShareContentSchedule?.setOnClickListener {
            ShareMsgHelper.jumpScheduleShare(context, message)
        }
    }

    fun setData(message: ShareChatMessage) {
        this.message = message

        // When the message has no schedule item, none of the views are touched.
        message.mScheduleItem?.let {
            tvSummary.text = "日程：" + it.summary
            // spanDays is converted to Int before CalendarDateUtil formats the schedule fields.
            tvTime.text = "时间：" + CalendarDateUtil.scheduleDetailTimeStr(context, it.beginDate, it.beginTime, it.spanDays.toInt(), it.endTime, it.fullTime)
            // TextUtils.isEmpty is true for both null and an empty string, and in either case the
            // location row is hidden.
            if (!TextUtils.isEmpty(it.location)) {
                tvLocation.visibility = View.VISIBLE
                tvLocation.text = "地点：" + it.location
            } else {
                tvLocation.visibility = View.GONE
            }
            // With no owner or an empty name, tvPlayer keeps whatever text it had before.
            it.owner?.let { owner ->
                if (!TextUtils.isEmpty(owner.name)) {
                    tvPlayer.text = it.owner.name
                }
            }
        }
    }
}
