/*
 * Resolves an organisation code, using the caller's value first and otherwise reading the stored
 * discussion synchronously.
 */
package com.selnotro.atwork.modules.discussion.service

import android.content.Context
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager

fun deriveOrgCodeSync(context: Context, orgCode: String?, discussionId: String?): String? {
    if (!orgCode.isNullOrEmpty()) return orgCode

    val discussion = DiscussionManager.getInstance().queryDiscussionSync(context, discussionId)
    // An empty stored code comes back as null.
    return discussion?.orgCodeCompatible?.takeIf { it.isNotEmpty() }
}
