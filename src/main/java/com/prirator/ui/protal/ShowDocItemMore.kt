/*
 * Shows the more-actions popup for a tapped item, with entries chosen from the item's fetched ACL,
 * whether it is a directory, and its favourite state.
 */
package com.prirator.ui.protal

import androidx.lifecycle.lifecycleScope

import com.prirator.model.DocShower
import com.prirator.utli.popupMoreDialog

/**
 * 展示对item的更多 pop
 * @param docShower DocShower 点击对item BO
 */
internal suspend fun DocsCenterPortalBaseFragment.showDocItemMore(docShower: DocShower) {

    docShower.ownerCode(docCommonReq.ownerCode)

    val docRoleResult = getCurrentDocAcl(docShower)
    val isFavBloc = docShower.isFavorite()
    val list = makePermissionPopUpList(
        docShower.docType() == "directory",
        docShower.convertDoc(),
        docRoleResult.acl,
        isFavBloc
    )

    // The shared request that is handed to the popup now carries this item's id.
    docCommonReq.itemId = docShower.itemId

    // No popup is shown while the fragment has no activity.
    activity?.let {
        popupMoreDialog(
            lifecycleScope,
            it,
            this,
            list,
            docCommonReq,
            docShower,
            repository,
            "Common",
            dismissSelfActivity = false
        )
    }


}
