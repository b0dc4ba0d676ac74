/*
 * Completes schedule creation once its discussion has been created, or reports the network error.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.utils.ErrorHandleUtil

class RegisterCreateDiscussionListener( var fragment: NewSchedulesFragment) : DiscussionAsyncNetService.OnCreateDiscussionListener {
    override fun onDiscussionSuccess(discussion: Discussion?) {
        // If the discussion is null, createdNewSchedules is not called and no error is shown.
        if (discussion != null) {
            fragment.createdNewSchedules(discussion.mDiscussionId)
        }
    }
    override fun networkFail(errorCode: Int, errorMsg: String) {
        // Failures are reported under the Group module.
        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg)
    }

}
