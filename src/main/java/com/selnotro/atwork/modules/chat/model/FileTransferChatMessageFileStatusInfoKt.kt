/*
 * Shorthand that wraps a FileTransferChatMessage in a FileTransferChatMessageFileStatusInfo.
 */
package com.selnotro.atwork.modules.chat.model

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage

fun FileTransferChatMessage.toFileStatusInfo() = FileTransferChatMessageFileStatusInfo(this)
