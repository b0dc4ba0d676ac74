/*
 * Offers the user a choice among the locally stored organizations and passes the chosen one to a
 * callback. getOrganizationIfMultiPopSelectDialog loads the local list asynchronously and skips
 * the dialog when exactly one organization exists. Otherwise it shows a single-choice dialog that
 * starts on the current organization. Tapping a row only moves the tracked index, and the handler
 * runs on confirm.
 */
package com.selnotro.atwork.modules.organization.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.manager.OrganizationManager
import com.w6s.ctxApp

fun getOrganizationIfMultiPopSelectDialog(context: Context, getOrgHandler: (org: Organization) -> Unit) {
    // Without a FragmentActivity no dialog can be shown, so the function returns silently and the
    // handler is never called.
    val fragmentActivity = context as? FragmentActivity ?: return

    OrganizationManager.getInstance().getLocalOrganizations(context) { localData ->
        val orgList = localData.firstOrNull() as? List<Organization> ?: return@getLocalOrganizations

        // a single organization is handed over without asking
        if (1 == orgList.size) {
            getOrgHandler(orgList.single())
            return@getLocalOrganizations
        }

        val dialog = SkinW6sSelectDialogFragment()
        var orgCode = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
        // position stays -1 when the current org code matches no entry; getOrNull then yields
        // null, so no label is preselected and confirming without a tap calls nothing.
        var position = orgList.indexOfFirst { org -> org.mOrgCode == orgCode }
        val organizations = orgList.map { org -> org.getNameI18n(ctxApp) }

        dialog.setTitle(fragmentActivity.getString(R.string.choice_orgs))
                .setDialogWidth(300)
                .setData(CommonPopSelectData(organizations.toMutableList(), orgList.getOrNull(position)?.getNameI18n(ctxApp) ?: ""))
                .setDialogWidth(DensityUtil.px2dip(ScreenUtils.getScreenWidth(fragmentActivity)- DensityUtil.dip2px(86f)))
                .setTitleCenter(true)
                .setIsOrgSwitchView(true)
                .setOnClickItemListener(object : W6sSelectDialogFragment.OnClickItemListener {
                    override fun onClick(index: Int, value: String) {
                        // position is shared with the confirm listener below, which reads it when
                        // the user confirms.
                        position = index
                    }
                })
                .setOnClickConfirm(object : W6sSelectDialogFragment.OnClickConfirmListener {
                    override fun onClick() {
                        orgList.getOrNull(position)?.let(getOrgHandler)
                        dialog.dismiss()
                    }
                })
                .show(fragmentActivity.supportFragmentManager, "org_select")
    }
}
