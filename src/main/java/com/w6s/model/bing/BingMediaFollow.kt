/*
 * Shared read-only view of attachments and links: title, content, id and status.
 */
package com.w6s.model.bing

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus

interface BingMediaFollow {
    val title: String
    val content: String
    val id: String
    val status: FileStatus
}
