/*
 * Finds or builds the session that an incoming chat message belongs to by testing the message's
 * sender and target types in a fixed order. Each kind of session is built by ChatSessionDataWrap.
 * Two helpers also read and write a conversation id in preferences, under a key that is the MD5
 * hex of a source string.
 */
@file:JvmName("Session")

package com.selnotro.atwork.modules.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap

/**
 * Reads the value that updateLocalConversationId stores. Both functions must be given the same
 * source string, because the key is its MD5 hex under "conversionId".
 */
fun findLocalConversationId(context: Context, transferConversationIdSource: String): String {
	return PreferencesUtils.getString(context, "conversionId",  MD5Utils.md5ToHex(transferConversationIdSource) )
}

fun updateLocalConversationId(context: Context, transferConversationIdSource: String, conversationId: String) {
	PreferencesUtils.putString(context, "conversionId", MD5Utils.md5ToHex(transferConversationIdSource), conversationId)
}


/**
 * The first rule that matches wins. For example, a federation user chat builds a federation p2p
 * session even when mToType is User. Only the federation, p2p and discussion builders receive
 * needRefresh.
 */
fun buildSession(chatPostMessage: ChatPostMessage, needRefresh: Boolean): Session? {

	// Runs before any rule is checked, on every call.
	ChatSessionDataWrap.getInstance().checkSessionListUpdate(false)

	if (chatPostMessage.isContextFederationUserChat()) {
		return ChatSessionDataWrap.getInstance().buildFederationP2pSession(chatPostMessage, needRefresh)
	}

	if (chatPostMessage.isContextFederationDiscussionChat()) {
		return ChatSessionDataWrap.getInstance().buildFederationDiscussionSession(chatPostMessage, needRefresh)
	}

	// This sender id is tested before the App checks, so it takes precedence over an App sender or
	// target type.
	if ("real_workplus_system" == chatPostMessage.from) {


		return ChatSessionDataWrap.getInstance().buildWorkplusAssetNotifySession(chatPostMessage)
	}

	if (ParticipantType.App == chatPostMessage.mFromType || ParticipantType.App == chatPostMessage.mToType) {
		return ChatSessionDataWrap.getInstance().buildAppSession(chatPostMessage)
	}

	// A System sender to a User skips this rule. It can then match the system notify rule below
	// when its body type is System.
	if (ParticipantType.User == chatPostMessage.mToType && ParticipantType.System != chatPostMessage.mFromType) {
		return ChatSessionDataWrap.getInstance().buildP2pSession(chatPostMessage, needRefresh)
	}

	if (ParticipantType.Discussion == chatPostMessage.mToType) {
		return ChatSessionDataWrap.getInstance().buildDiscussionSession(chatPostMessage, needRefresh)
	}

	if (ParticipantType.System == chatPostMessage.mFromType && BodyType.System == chatPostMessage.mBodyType) {
		return ChatSessionDataWrap.getInstance().buildNotifySystemSession(chatPostMessage)
	}

	// A Meeting target gives a session only for a MeetingNotice body. Any other body falls through
	// to null.
	if (ParticipantType.Meeting == chatPostMessage.mToType) {
		if (BodyType.MeetingNotice == chatPostMessage.mBodyType) {
			return ChatSessionDataWrap.getInstance().buildMeetingNotifySession(chatPostMessage)
		}
	}

	// Null means no rule matched, so callers must handle a message that has no session.
	return null
}
