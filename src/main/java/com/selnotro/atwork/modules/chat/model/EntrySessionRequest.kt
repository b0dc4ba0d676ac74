package com.selnotro.atwork.modules.chat.model

import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem

/**
 * What entering a chat session needs: the session type and the contact, discussion, app or bot it
 * is with (or, in the builder form, just its identifier and domain); the org id is set for service
 * (bot/app) sessions.
 */
class EntrySessionRequest private constructor(
    @JvmField var mEntryType: SessionType?,
    @JvmField val mShowListItem: ShowListItem?
) {
    @JvmField
    var mOrgId: String? = null

    @JvmField
    var mIdentifier: String? = mShowListItem?.id

    @JvmField
    var mDomainId: String? = mShowListItem?.domainId

    fun setOrgId(orgId: String?): EntrySessionRequest {
        mOrgId = orgId
        return this
    }

    fun setIdentifier(identifier: String?): EntrySessionRequest {
        mIdentifier = identifier
        return this
    }

    fun setDomainId(domainId: String?): EntrySessionRequest {
        mDomainId = domainId
        return this
    }

    fun setChatType(chatType: SessionType?): EntrySessionRequest {
        mEntryType = chatType
        return this
    }

    companion object {
        @JvmStatic
        fun newRequest(entryType: SessionType, showListItem: ShowListItem): EntrySessionRequest =
            EntrySessionRequest(entryType, showListItem)

        /** The builder form: identifier, domain and chat type are set one by one. */
        @JvmStatic
        fun newRequest(): EntrySessionRequest = EntrySessionRequest(null, null)
    }
}
