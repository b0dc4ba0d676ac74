/*
 * Fills a title view and an avatar view for the sender of a chat message. Bot senders and app
 * senders are handed off whole to their own helpers. Federation users and all other senders get an
 * avatar lookup by id and domain, and a readable name. Either view may be null, and a null view is
 * skipped. The lambda overload only builds the info and then delegates.
 */
@file:JvmName("MessageUI")

package com.selnotro.atwork.modules.chat

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.app.util.displayAppInfo
import com.selnotro.atwork.modules.app.util.AppDisplayInfoParams
import com.selnotro.atwork.modules.bot.ui.displayBotInfo
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import java.util.UUID

/**
 * The init block must set message, or build() throws.
 */
fun displayMessageInfo(init: MessageDisplayInfo.MessageDisplayInfoBuild.() -> Unit) {
	val displayInfoBuild = MessageDisplayInfo.MessageDisplayInfoBuild().apply {
		init()
	}

	val displayInfo = displayInfoBuild.build()
	displayMessageInfo(displayInfo)
}

fun displayMessageInfo(displayInfo: MessageDisplayInfo) {

	val message = displayInfo.message
	val tvTitle = displayInfo.tvTitle
	val ivAvatar = displayInfo.ivAvatar

	if (message.isFromBot()) {
		// Each call makes a fresh tag, so a later call on the same views overwrites it, and the
		// check given to displayBotInfo then fails for the earlier call.
		val tagLoading = UUID.randomUUID().toString()

		tvTitle?.setTag(R.id.key_name_loading, tagLoading)
		ivAvatar?.setTag(R.id.key_image_loading, tagLoading)

		// the views still belong to this message while either of them carries the tag
		message.displayBotInfo(tvTitle, ivAvatar, null) { tagLoading == tvTitle?.getTag(R.id.key_name_loading) || tagLoading == ivAvatar?.getTag(R.id.key_image_loading) }
		return
	}


	// App senders are handled as a whole by AppDisplayInfoHelper, with mMyName shown when the app
	// is not found.
	if (ParticipantType.App == message.mFromType) {
		val appInfoParams = AppDisplayInfoParams(tvTitle, ivAvatar, appId = message.from, orgCode = message.mOrgId, fallbackName = message.mMyName)
		displayAppInfo(appInfoParams)

		return
	}



	if (null != ivAvatar) {

		// Only FederationUser uses the federation avatar lookup. Every other sender type that
		// reaches this point, including System, uses the user lookup.
		if (ParticipantType.FederationUser == message.mFromType) {
			AvatarHelper.setFederationUserAvatarById(ivAvatar, message.from, message.mFromDomain, true, true)
		}else {
			AvatarHelper.setUserAvatarById(ivAvatar, message.from, message.mFromDomain, true, true)
		}
	}

	if (null != tvTitle) {
		val params = SetReadableNameParams.newSetReadableNameParams()
			.setTextView(tvTitle)
			.setDiscussionId(message.discussionId)
			.setUserId(message.from)
			.setDomainId(message.mFromDomain)

		// The fallback name prefers the sender's name in the discussion. If mMyNameInDiscussion is
		// empty, mMyName is used instead.
		if (!StringUtils.isEmpty(message.mMyNameInDiscussion)) {
			params.setFailName(message.mMyNameInDiscussion)

		} else {
			params.setFailName(message.mMyName)
		}

		ContactShowNameHelper.setReadableNames(params)
	}

}
