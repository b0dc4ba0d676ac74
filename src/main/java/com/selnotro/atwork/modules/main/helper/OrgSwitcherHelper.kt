package com.selnotro.atwork.modules.main.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.emblem.fragment.EmblemWallFragment
import com.selnotro.atwork.modules.organization.helper.OrganizationHelper

/**
 * The organisation switcher of a page's title bar: shown when the user belongs to more than one
 * organisation; its popup hands the picked organisation to the page.
 */
object OrgSwitcherHelper {

    @JvmStatic
    fun checkShowOrgSwitcher(switcher: View) {
        OrganizationManager.getInstance().getLocalOrganizations(switcher.context) { orgs ->
            val canSwitch = (orgs?.firstOrNull() as? List<*>)?.let { it.size > 1 } ?: false
            switcher.visibility = if (canSwitch) View.VISIBLE else View.GONE
        }
    }

    /**
     * Pops the organisation list with [currentOrgId] marked; a pick other than the current one
     * becomes the app's current organisation when [switchAppOrg], and goes to [fragment].
     */
    @JvmStatic
    fun setOrgPopupView(currentOrgId: String, activity: FragmentActivity, fragment: Fragment, switchAppOrg: Boolean) {
        OrganizationManager.getInstance().queryLocalOrg(activity, currentOrgId) { current ->
            OrganizationHelper.popOrgSelect(activity, current) { org ->
                if (org.mOrgCode == currentOrgId) return@popOrgSelect
                if (switchAppOrg) {
                    PersonalShareInfo.getInstance().setCurrentOrg(activity, org.mOrgCode)
                }
                (fragment as? EmblemWallFragment)?.onOrgSwitched(org.mOrgCode)
            }
        }
    }
}
