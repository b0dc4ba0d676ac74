/*
 * Opens the chat screen for a discussion once it has been fetched, and sends fetch errors to the
 * shared error handler.
 */
package com.selnotro.atwork.modules.calendar.fragment

import android.content.Intent
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil

/**
 * 日程详情 获取群聊后回调
 */
class SchedulesDetailDiscussionListener(private val fragment: SchedulesDetailFragment): BaseNetWorkListener<Discussion> {
    override fun onSuccess(discussion: Discussion) {
        // Gets the host activity through the BackHandledFragment cast, using its mActivity field
        // rather than fragment.activity.
        val intent = ChatDetailActivity.getIntent((fragment as BackHandledFragment).mActivity, discussion.id)
        intent.putExtra("return_back", true)
        fragment.startActivity(intent)
    }

    override fun networkFail(errorCode: Int, errorMsg: String) {
        ErrorHandleUtil.handleError(errorCode, errorMsg)
    }
}
