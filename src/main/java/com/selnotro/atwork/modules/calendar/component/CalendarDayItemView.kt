/*
 * Draws one day cell of a calendar as a RelativeLayout that inflates its layout into itself when
 * constructed, from either constructor. Callers switch the click overlay on or off and call
 * showDot to show a schedule marker. The marker is tinted by whether the day is past or not.
 */
package com.selnotro.atwork.modules.calendar.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.calendar.model.CalendarDataOfDay

class CalendarDayItemView : RelativeLayout {
    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private lateinit var mIvDot: ImageView
    private lateinit var mTvDay: TextView
    private lateinit var viewClick: View


    private fun initView() {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children straight to this view. The
        // findViewById calls then search this view.
        val itemView = inflater.inflate(R.layout.componet_calendar_day_item, this )
        mTvDay = itemView.findViewById(R.id.tvDay)
        mIvDot = itemView.findViewById(R.id.ivDotDay)
        viewClick = itemView.findViewById(R.id.viewClick)
    }

    fun showViewClick(isDisplay:Boolean){
        if(isDisplay)
            viewClick.visibility = View.VISIBLE
        else
            viewClick.visibility = View.GONE
    }

    fun showDot(data: CalendarDataOfDay){
        // Turns today's date into a yyyyMMdd number so it can be compared with data.time. Today
        // and later days get the secondary color, and earlier days get the primary color.
        val sTime = TimeUtil.getStringForMillis(System.currentTimeMillis(), "yyyyMMdd").toLong()
        if(sTime <= data.time){
            mIvDot.setColorFilter(SkinThemeResource.getColor(getContext(), R.color.skin_secondary))
        }else{
            mIvDot.setColorFilter(SkinThemeResource.getColor(getContext(), R.color.skin_primary))
        }
        // The tint is always applied, but the dot only shows when the day has schedules.
        mIvDot.visibility = if (data.hasSchedules) View.VISIBLE else View.GONE
    }

    // the property form the calendar adapter uses
    val tvDayText: TextView
        @JvmName("tvDayTextOf") get() = getTvDayText()

    fun getTvDayText():TextView{
        return mTvDay
    }

}
