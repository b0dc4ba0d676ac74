package com.selnotro.atwork.cordova.plugin.file

import android.os.Parcelable
import com.selnotro.atwork.modules.file.CommonFileStatus
import kotlinx.parcelize.Parcelize

/**
 * The status of one file as dispatchFileStatus broadcasts it under "file_status_info".
 */
@Parcelize
data class FileStatus(val status: CommonFileStatus) : Parcelable
