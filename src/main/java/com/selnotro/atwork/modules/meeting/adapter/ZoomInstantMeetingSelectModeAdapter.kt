/*
 * Binds the instant-meeting member-selection modes to list rows. onCreateDefViewHolder builds each
 * row as a CommonItemView, and convert labels it with a string resource chosen by the row's mode.
 */
package com.selnotro.atwork.modules.meeting.adapter

import android.view.ViewGroup

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.meeting.model.ZoomInstantMeetingSelectMode

class ZoomInstantMeetingSelectModeAdapter(generalSettingList: List<ZoomInstantMeetingSelectMode>) : BaseQuickAdapter<ZoomInstantMeetingSelectMode, ZoomInstantMeetingSelectModeItemViewHolder>(generalSettingList) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ZoomInstantMeetingSelectModeItemViewHolder {
        return ZoomInstantMeetingSelectModeItemViewHolder(CommonItemView(mContext))
    }

    override fun convert(helper: ZoomInstantMeetingSelectModeItemViewHolder, item: ZoomInstantMeetingSelectMode) {
        setLeftCommonName(helper, item)
    }

    private fun setLeftCommonName(holder: ZoomInstantMeetingSelectModeItemViewHolder, item: ZoomInstantMeetingSelectMode) {
        // Only DISCUSSION and ORGANIZATION get a label. Any other mode returns before
        // setCommonName, so the row keeps whatever name it already showed.
        val name = when(item) {
            ZoomInstantMeetingSelectMode.DISCUSSION -> {
                mContext.getString(R.string.select_members_in_discussion)
            }

            ZoomInstantMeetingSelectMode.ORGANIZATION -> {
                mContext.getString(R.string.select_members_in_organization)
            }

            else -> return
        }

        holder.w6sSettingItemView.setCommonName(name)
    }
}
