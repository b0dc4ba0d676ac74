/*
 * Declares one operation for entering an existing meeting from an activity context.
 */
package com.selnotro.meet.api

import android.content.Context

interface IWpMeetTaskManager {
    fun enterExistWpMeet(activityContext: Context)
}
