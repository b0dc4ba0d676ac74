/*
 * Shows one candidate member as a row with a title and an avatar loaded by avatar id into ivCover.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemTaskAddMemberBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.utils.AvatarHelper

class TaskAddMemberItemView(context: Context) : RelativeLayout(context) {

    private val binding: ItemTaskAddMemberBinding = inflate(ItemTaskAddMemberBinding::inflate)

    /**
     * A null item is ignored, so the row keeps whatever it showed before. The caller must pass a
     * real item for the title and avatar to be filled.
     */
    fun setTaskAddMemberContent(item: ShowListItem?) {
        item?.let {
            binding.tvTitle.text = item.title
            AvatarHelper.setFederationUserAvatarByAvaId(
                binding.ivCover,
                item.avatar,
                false,
                true
            )
        }
    }
}
