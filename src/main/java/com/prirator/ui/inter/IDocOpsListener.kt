/*
 * Asks the host to send a document chat message or show a rename dialog.
 */
package com.prirator.ui.inter

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.prirator.model.DocShower

interface IDocOpsListener {
    fun onSendDocMessage(docMessage: ChatPostMessage)

    fun renameFileDialog(docShower: DocShower, adapterType: String)
}
