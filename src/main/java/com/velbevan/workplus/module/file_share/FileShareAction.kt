package com.velbevan.workplus.module.file_share

import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import kotlinx.parcelize.Parcelize

/**
 * What the file share screen shares: the file [fileId] (a media id when [type] is "file_id") that
 * the user [opsId] holds in [domainId], and the space it comes from.
 */
@Parcelize
class FileShareAction(
    var domainId: String? = null,
    var opsId: String? = null,
    var type: String? = null,
    var sourceType: Dropbox.SourceType? = null,
    var fileId: String? = null,
) : Parcelable
