/*
 * Wraps a list row whose root view must be a CommonItemView, exposing it already cast for the
 * adapter.
 */
package com.selnotro.atwork.modules.meeting.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class ZoomInstantMeetingSelectModeItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * The cast runs at construction and throws ClassCastException for any other view type.
     */
    val w6sSettingItemView = view as CommonItemView
}
