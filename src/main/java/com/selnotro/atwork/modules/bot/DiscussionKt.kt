/*
 * Allows bot changes only when the current user owns or administers the discussion.
 */
package com.selnotro.atwork.modules.bot

import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.w6s.ctxApp

fun Discussion.canModifyBot(): Boolean {
    return isYouOwner(ctxApp) || isYouAdmin(ctxApp)
}
