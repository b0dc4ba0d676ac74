/*
 * Bundles a message with the optional title and avatar views that displayMessageInfo fills. The
 * nested builder lets callers set these values inside a lambda.
 */
package com.selnotro.atwork.modules.chat

import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

data class MessageDisplayInfo(
	val message: ChatPostMessage,
	val tvTitle: TextView?,
	var ivAvatar: ImageView?
) {

	class MessageDisplayInfoBuild {

		/**
		 * build() throws if message was never assigned, because it is lateinit.
		 */
		lateinit var message: ChatPostMessage
		var tvTitle: TextView? = null
		var ivAvatar: ImageView? = null

		fun build(): MessageDisplayInfo {
			return MessageDisplayInfo(this.message, this.tvTitle, this.ivAvatar)
		}
	}
}
