/*
 * Shows a dialog listing the locally stored organizations by localized name, with the given one
 * marked as current, and passes the chosen Organization to onSelectOrg on confirm. The static
 * selectOrgPosition carries the choice: item clicks set it, confirm reads it, and confirm or
 * dismiss resets it to -1.
 */
package com.selnotro.atwork.modules.organization.helper

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.manager.OrganizationManager

object OrganizationHelper {
    /**
     * -1 means no item has been tapped. Every dialog from popOrgSelect shares this one static
     * field.
     */
    @JvmStatic
    var selectOrgPosition = -1

    @JvmStatic
    fun popOrgSelect(context: FragmentActivity,
                              organization: Organization?,
                              onSelectOrg: (Organization) -> Unit) {
        // Only the first element of the loaded result is used. If it is missing or is not a List,
        // no dialog is shown.
        OrganizationManager.getInstance().getLocalOrganizations(context) { orgs ->
            orgs.getOrNull(0)?.let { os ->
                os as? List<Organization>
            }?.let { o ->
                val curOrgName = organization?.getNameI18n(context)

                val fragment = SkinW6sSelectDialogFragment()

                val title = context.getString(R.string.switch_orgs)
                fragment.setTitle(title)
                // The names keep the order of o, so a tapped index i maps straight to o[i].
                fragment.setData(CommonPopSelectData(o.map { it.getNameI18n(context) }.toMutableList(), curOrgName))
                // Makes the dialog 86 dp narrower than the screen. The margin is turned into px
                // and taken off the screen width, then the result is turned back into dp.
                fragment.setDialogWidth(DensityUtil.px2dip(ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(86f)))
                fragment.setTitleCenter(true)
                fragment.setIsOrgSwitchView(true)
                fragment.setOnClickConfirm(object : W6sSelectDialogFragment.OnClickConfirmListener {
                    override fun onClick() {
                        // Confirming without tapping an item just closes the dialog, and
                        // onSelectOrg is not called.
                        if (-1 == selectOrgPosition) {
                            fragment.dismiss()
                            return
                        }
                        val org = o[selectOrgPosition]
                        onSelectOrg(org)
                        selectOrgPosition = -1
                        fragment.dismiss()
                    }

                })
                fragment.setOnClickItemListener(object : W6sSelectDialogFragment.OnClickItemListener {
                    override fun onClick(i: Int, value: String) {
                        selectOrgPosition = i
                    }

                })
                fragment.show(context.supportFragmentManager, "orgSelect")
                // This is set after show(). It clears a leftover index when the dialog closes by
                // back press or an outside tap, so the next popup does not start with a stale
                // choice.
                fragment.setOnDismissListener { selectOrgPosition = -1 }
            }
        }
    }
}
