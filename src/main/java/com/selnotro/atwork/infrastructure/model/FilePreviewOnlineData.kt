/*
 * Parcelable carrier for a file's name, id, type and download URL, all defaulting to empty.
 */
package com.selnotro.atwork.infrastructure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilePreviewOnlineData(val fileName: String = "", val fileId: String = "", val fileType: String = "" ,val fileDownloadUrl: String = "") : Parcelable
