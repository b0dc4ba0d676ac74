/*
 * Contract for a provider that adjusts organization and contact selection.
 */
package com.velbevan.workplus.api.organization.spi

import android.content.Context
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult

interface IUserSelectScopeProvider {

    /**
     * Delivers its result through the callback, not a return value.
     */
    fun onSelect(context: Context, dataModel: OrganizationResult, callback: (OrganizationResult) -> Unit)

    fun onCallbackContactsSelected(context: Context, curShowList: List<ShowListItem>): List<ShowListItem>

}
