package com.selnotro.atwork.modules.contact.util

import android.content.Context
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction

/**
 * Whether organization and employee queries ask the server to hide senior staff.
 */
object EmpSeniorHelper {

    /** Seniors are hidden (the server's rule for them applies). */
    const val FILTER_SENIOR = 1

    /** Seniors are shown: used when picking contacts, where the picked scope is given by the caller. */
    const val NOT_FILTER_SENIOR = 0

    @JvmStatic
    fun getFilterSeniorAction(context: Context?, range: OrganizationViewRangeAction, orgCode: String?): Int {
        return if (range.isSelectMode) NOT_FILTER_SENIOR else FILTER_SENIOR
    }
}
