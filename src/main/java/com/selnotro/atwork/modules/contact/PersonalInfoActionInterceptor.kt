/*
 * Decides whether the logged-in user may open a user's info page from a discussion, which here
 * means private chat is allowed. checkAction runs the check on the context's coroutine scope. It
 * shows a warning toast when access is refused, then passes the result to the callback. The check
 * allows access when there is no source, no discussion, or the user is the discussion's owner or
 * an admin. Otherwise it reads the discussion's CHAT_PRIVATELY_BAN setting.
 */
@file:JvmName("PersonalInfoActionInterceptor")

package com.selnotro.atwork.modules.contact

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager
import com.selnotro.atwork.modules.contact.model.deriveDiscussion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun checkAction(context: Context, sourceContext: SourceContext?, block: (canOpenUserInfo: Boolean) -> Unit) {
    context.getCoroutineScope().launch {
        val result = checkDiscussionCanChatPrivately(context, sourceContext)

        if (!result) {
            AtworkToast.showResToast(R.string.discussion_members_banned_to_chat_privately_warn)
        }

        // The callback runs in both cases, after any toast.
        block.invoke(result)
    }

}

private suspend fun checkDiscussionCanChatPrivately(context: Context, sourceContext: SourceContext?) : Boolean {
    // With no source context there is no discussion to restrict, so access is allowed.
    sourceContext?: return true

    val discussion = sourceContext.deriveDiscussion(context) ?: return true

    // 创建者与管理员
    if (discussion.isOwner(LoginUserInfo.getInstance().getLoginUserId(context))
        || discussion.isAdmin(LoginUserInfo.getInstance().getLoginUserId(context))) {
        return true
    }

    // 查询当前群组状态
    val setting = withContext(Dispatchers.IO) {
        ConfigSettingsManager.querySessionSettingSync(ConfigSetting(discussion.mDiscussionId, SourceType.DISCUSSION, BusinessCase.CHAT_PRIVATELY_BAN))
    }

    // 群组被ban掉不能私聊
    return !(null != setting && setting.mValue == 1)

}
