package com.selnotro.atwork.manager.updateApp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of downloading a new version, as broadcast to the notification: updateState 1 start,
 * 2 downloading (updateProgress in percent), 3 done, 4 failed (errorCode).
 */
@Parcelize
data class AppUpdateBiz(
    val updateState: Int,
    val updateProgress: Int = 0,
    val errorCode: Int = 0
) : Parcelable
