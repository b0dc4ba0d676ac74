/*
 * Finds the app that sent a chat message. App and bot senders are looked up by sender id and
 * organization, with a missing organization passed as an empty string. Any other sender gives
 * null.
 */
package com.selnotro.atwork.modules.app

import android.content.Context
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.queryAppOrNullSuspend

suspend fun ChatPostMessage.deriveApp(context: Context): App? = when(mFromType) {
    ParticipantType.App, ParticipantType.Bot -> AppManager.getInstance().queryAppOrNullSuspend(context, from, mOrgId ?: "")
    else -> null
}
