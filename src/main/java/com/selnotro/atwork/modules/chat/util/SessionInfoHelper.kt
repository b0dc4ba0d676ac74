/*
 * Resolves a session's display name and avatar synchronously. It starts from the session's own
 * avatar and name, then looks up the user, discussion or app behind the session. Each lookup tries
 * the in-memory cache first and a blocking manager query second, and a found item overwrites name,
 * avatar and showListItem. Other session types keep the session's own values, and the
 * SessionInfoHelper object exposes the same function to Java.
 */
package com.selnotro.atwork.modules.chat.util

import android.annotation.SuppressLint
import com.velbevan.cache.AppCache
import com.velbevan.cache.DiscussionCache
import com.velbevan.cache.UserCache
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.w6s.ctxApp

@SuppressLint("CheckResult")
fun getSessionDisplayInfoSync(session: Session): SessionDisplayInfo {
    val info = SessionDisplayInfo(session.avatar, session.name)
    val showListItem: ShowListItem? = when(session.type) {
        SessionType.User -> {
            // On a cache miss this queries by user id and domain and blocks the caller, so it
            // should not run on the main thread.
            UserCache.getInstance().getUserCache(session.identifier) ?: UserManager.getInstance().queryUserInSyncByUserId(
                ctxApp,
                session.identifier,
                session.mDomainId
            )
        }

        SessionType.Discussion -> {
            DiscussionCache.getInstance().getDiscussionCache(session.identifier) ?: DiscussionManager.getInstance()
                .queryDiscussionSync(ctxApp, session.identifier)
        }

        SessionType.LightApp,
        SessionType.Service,
        SessionType.NativeApp,
        SessionType.SystemApp,
        -> {
            // For app types, a cache miss returns early: the query result fills info directly, and
            // a null result keeps the session's own name and avatar.
            AppCache.getInstance().getAppCache(session.identifier) ?: return info.apply {
                AppManager.getInstance()
                    .queryAppOrNullSync(ctxApp, session.identifier, session.orgId)?.let {
                        this.name = it.getTitleI18n(ctxApp)
                        this.avatar = it.avatar
                        this.showListItem = it
                    }
            }
        }

        else -> null
    }

    // The name is localised through getTitleI18n with the application context.
    showListItem?.let {
        info.name = it.getTitleI18n(ctxApp)
        info.avatar = it.avatar
        info.showListItem = it
    }
    return info
}

/** For the callers that write `SessionInfoHelper.getSessionDisplayInfoSync(session)`. */
object SessionInfoHelper {
    /**
     * Lets Java call it as a static method on SessionInfoHelper without going through INSTANCE.
     */
    @JvmStatic
    fun getSessionDisplayInfoSync(session: Session): SessionDisplayInfo =
        com.selnotro.atwork.modules.chat.util.getSessionDisplayInfoSync(session)
}
