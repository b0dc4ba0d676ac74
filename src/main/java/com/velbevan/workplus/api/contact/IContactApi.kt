/*
 * Looks up contacts by user id: remark names, or one contact fetched either blocking or suspending
 * from a QueryContactAction.
 */
package com.velbevan.workplus.api.contact

import com.selnotro.atwork.infrastructure.model.ShowListItem

interface IContactApi {

    fun getUserRemarkNames(userIds: List<String>): List<String>

    fun getUserRemarks(userIds: List<String>): List<com.selnotro.atwork.infrastructure.model.contact.UserRemark>?

    fun queryContactSync(queryAction: QueryContactAction): ShowListItem?

    suspend fun queryContactSuspend(queryAction: QueryContactAction): ShowListItem?

}
