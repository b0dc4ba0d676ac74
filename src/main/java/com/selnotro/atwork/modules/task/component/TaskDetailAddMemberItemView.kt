/*
 * Shows one task participant with a name and an avatar. When the participant's status is
 * "completed", it also shows a finish line made from getExpireTime plus the done string. isLocked
 * controls the image on the more icon, and showMore controls whether that icon is shown.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemTaskDetailAddMemberBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.task.util.getExpireTime
import com.selnotro.atwork.utils.AvatarHelper
import java.util.Date

class TaskDetailAddMemberItemView(context: Context) : RelativeLayout(context) {

    private val binding: ItemTaskDetailAddMemberBinding = inflate(ItemTaskDetailAddMemberBinding::inflate)

    fun setTaskAddMemberContent(participants: TaskParticipants?, isLocked: Boolean, showMore: Boolean, defaultTime: Long) {
        participants?.let {
            binding.tvTitle.text = participants.name
            val status = participants.status == "completed"
            if (status) {
                binding.tvFinish.visibility = View.VISIBLE
                // A complete_time of 0 counts as unset and falls back to defaultTime; any nonzero
                // value is used as is.
                val finishTime = if (participants.complete_time != 0L) participants.complete_time else defaultTime
                // Date reads its argument as milliseconds since the epoch, so both complete_time
                // and defaultTime are taken in that unit.
                val date = Date(finishTime)
                binding.tvFinish.text = getExpireTime(context, date) + context.getString(R.string.done)
            }

            AvatarHelper.setFederationUserAvatarByAvaId(
                binding.ivCover,
                participants.avatar,
                false,
                true
            )
            // When unlocked, the icon switches to the cancel image; when locked, the layout's own
            // image stays.
            if (!isLocked) {
                binding.ivMore.setImageResource(R.mipmap.icon_task_cancel)
            }
            binding.ivMore.visibility = if (!showMore) View.GONE else View.VISIBLE
        }
    }
}
