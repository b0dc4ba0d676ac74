package com.selnotro.atwork.modules.discussion.model

import android.os.Parcelable
import com.selnotro.atwork.modules.group.module.SelectToHandleAction
import kotlinx.parcelize.Parcelize

/** What the discussion list is opened for: plain browsing, or picking discussions up to max. */
@Parcelize
data class DiscussionSelectControlAction(
    var selectMode: Int = 0,
    var max: Int = -1,
    var selectToHandleAction: SelectToHandleAction? = null
) : Parcelable
