/*
 * Implements IContactApi and is registered for it through ServiceAnno, so other modules reach
 * contact lookups and remark data by interface alone. Each method only forwards: the two query
 * methods go to top-level functions of the contact service package, and the remark methods go to
 * UserRemarkService.
 */
package com.selnotro.atwork.modules.contact.api

import com.velbevan.workplus.api.contact.IContactApi
import com.velbevan.workplus.api.contact.QueryContactAction
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.contact.UserRemark
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IContactApi::class)
class ContactApi: IContactApi {

    override suspend fun queryContactSuspend(action: QueryContactAction): ShowListItem? {
        // The fully qualified name is needed because the top-level function has this override's
        // name; an unqualified call would resolve to this method and recurse.
        return com.selnotro.atwork.modules.contact.service.queryContactSuspend(action)
    }

    override fun queryContactSync(action: QueryContactAction): ShowListItem? {
        return com.selnotro.atwork.modules.contact.service.queryContactSync(action)
    }

    override fun getUserRemarks(userIds: List<String>): List<UserRemark>? {
        return UserRemarkService.getUserRemarks(userIds)
    }

    override fun getUserRemarkNames(userIds: List<String>): List<String> {
        return UserRemarkService.getUserRemarkNames(userIds)
    }
}
