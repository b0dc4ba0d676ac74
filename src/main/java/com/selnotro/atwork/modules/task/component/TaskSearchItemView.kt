/*
 * Binds one task search result row from a TaskDBData and the search keyword. setSearchData builds
 * the title and an info line from the keeper name, the end time and an overdue label, then colours
 * the first match of the overdue label in the info line and of the keyword in the title through
 * highlightKey. When roleStatus is set, the title turns grey and struck through, the info text
 * becomes the keeper name alone and llInfo is hidden. Both branches set colour, strike-through and
 * visibility, so calling setSearchData again on the same view resets them.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ItemTaskSearchBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.task.util.getExpireTime
import com.selnotro.atwork.modules.task.util.isTaskTabExpireV2
import java.util.Date

class TaskSearchItemView : LinearLayout {

    private val binding: ItemTaskSearchBinding = inflate(ItemTaskSearchBinding::inflate)

    var loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)

    constructor(context: Context) : super(context)


    fun setSearchData(task: TaskDBData, kw: String) {
        binding.tvTitle.text = task.topic

        var time = ""

        // No end-time text is shown for a zero or negative expire_time or for one whose decimal
        // form starts with "9999".
        if (task.expire_time > 0 && !task.expire_time.toString().startsWith("9999")) {
            val overdue = Date(task.expire_time)
            time = getExpireTime(context, overdue) + " " + context.getString(R.string.task_end)
        }

        var overdue = ""
        if (isTaskTabExpireV2(task)) {

            // Integer division truncates each unit, so the largest non-zero unit wins: 90 minutes
            // past expiry gives overDay 0 and overHour 1, so the hour string is used. Less than
            // one full minute falls through to the plain overdue label.
            val overDay = (System.currentTimeMillis() - task.expire_time) / 86400000
            val overHour = (System.currentTimeMillis() - task.expire_time) / 3600000
            val overMin = (System.currentTimeMillis() - task.expire_time) / 60000
            if (overDay > 0) {
                val stringDay = context.getString(R.string.task_overdue_day)
                overdue = String.format(stringDay, overDay)
            } else if (overHour > 0) {
                val stringHour = context.getString(R.string.task_overdue_hour)
                overdue = String.format(stringHour, overHour)
            } else if (overMin > 0) {
                val stringMin = context.getString(R.string.task_overdue_minute)
                overdue = String.format(stringMin, overMin)
            } else {
                overdue = context.getString(R.string.task_overdue)
            }

        }


        // Empty time or overdue parts still leave their separating spaces in the text.
        binding.tvInfo.text = "${task.keeper_name}  $time  $overdue"

        // When overdue is empty, indexOf returns 0 and the span covers zero characters, so nothing
        // is coloured.
        highlightKey(binding.tvInfo, overdue, SkinThemeResource.getColor(context, R.color.color_df6752))

        // Replacing tvInfo's text here drops the overdue span set just above.
        if (task.roleStatus) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary_text))
            binding.tvTitle.paint.flags = binding.tvTitle.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvInfo.text = task.keeper_name
            binding.llInfo.visibility = View.GONE
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.tvTitle.paint.flags = binding.tvTitle.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.llInfo.visibility = View.VISIBLE
        }

        // Runs after the colour is set, so the keyword span is drawn over the base title colour.
        highlightKey(binding.tvTitle, kw, SkinThemeResource.getColor(context, R.color.skin_secondary))

    }



    /**
     * Colours only the first exact, case-sensitive occurrence of keyStr. Rebuilding from toString
     * drops any spans already on the text, and empty text is left untouched.
     */
    private fun highlightKey(tv: TextView, keyStr: String, color: Int) {
        val s = tv.text.toString()
        if (StringUtils.isEmpty(s)) return
        val start = s.indexOf(keyStr)
        if (start != -1) {
            val end = start + keyStr.length
            val spannable = SpannableString(s)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = spannable
        }
    }


}
