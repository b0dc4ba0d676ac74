/*
 * Handles taps on the Bing detail popup menu. It maps the tapped index to an action and calls into
 * BingDetailFragmentV2 to edit, delete, urge or recall the bing.
 */
package com.selnotro.atwork.modules.bing.fragment

import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.modules.bing.activity.BingUrgeActivity
import com.selnotro.atwork.modules.bing.util.getBingDetailPopupData
import com.selnotro.atwork.modules.main.model.MainFabPopUpItem

class BingDetailPopItemClickListener(private val fragment: BingDetailFragmentV2) : W6sPopUpView.PopItemOnClickListener {

    override fun click(title: String, index: Int) {
        // Ignores taps once the fragment is detached, since the branches below call
        // requireActivity.
        if(fragment.activity == null) {
            return
        }

        // The index must follow the order of getBingDetailPopupData; an action that matches no
        // branch does nothing.
        val mainFabAction = getBingDetailPopupData()[index].mMainFabAction
        if(mainFabAction == MainFabPopUpItem.MainFabAction.BING_EDIT) {
            fragment.editBing()
        } else if(mainFabAction == MainFabPopUpItem.MainFabAction.BING_DELETE) {
            fragment.deleteBing()
        } else if(mainFabAction == MainFabPopUpItem.MainFabAction.BING_URGE) {
            // If bing is null, an empty id is sent here, while recall passes the null on.
            BingUrgeActivity.startActivity(fragment.requireActivity(), fragment.bing?.bingId ?: "")
        } else if(mainFabAction == MainFabPopUpItem.MainFabAction.BING_RECALL) {
            fragment.bingDetailVM.recallBing(fragment.requireActivity(), fragment.bing?.bingId)
        }

    }

}
