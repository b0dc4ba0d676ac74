package com.selnotro.atwork.modules.chat.model

import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem

/**
 * What entering a chat session needs: the session type and the contact, discussion, app or bot it
 * is with; the org id is set for service (bot/app) sessions.
 */
class EntrySessionRequest private constructor(
    @JvmField val mEntryType: SessionType,
    @JvmField val mShowListItem: ShowListItem
) {
    @JvmField
    var mOrgId: String? = null

    fun setOrgId(orgId: String?): EntrySessionRequest {
        mOrgId = orgId
        return this
    }

    companion object {
        @JvmStatic
        fun newRequest(entryType: SessionType, showListItem: ShowListItem): EntrySessionRequest =
            EntrySessionRequest(entryType, showListItem)
    }
}
