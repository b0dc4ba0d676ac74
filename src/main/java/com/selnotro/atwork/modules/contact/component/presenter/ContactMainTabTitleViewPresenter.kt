/*
 * Fills the contact tab's title bar with entry icons. handleLayoutFlowInTitleBar gets entry data
 * from MainLayoutFlowEntryFactory, pairs entry i with slot i from
 * buildViewGroupAllLayoutFlowInTitleBar, draws its icon, wires clicks to MainFabPopupHelper and
 * sets the slot's visibility. It then shows the row and hands the entries and slots to
 * FederationGuide. An empty entry list hides the whole row instead.
 */
package com.selnotro.atwork.modules.contact.component.presenter

import android.view.View
import android.widget.ImageView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.UnreadImageView
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.modules.contact.component.defination.IContactMainTabTitleView
import com.selnotro.atwork.modules.federation.FederationGuide
import com.selnotro.atwork.modules.main.helper.MainFabPopupHelper
import com.selnotro.atwork.modules.main.helper.MainFabTopPopupHelper
import com.selnotro.atwork.modules.main.manager.MainLayoutFlowEntryFactory
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainParentLayout
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper

class ContactMainTabTitleViewPresenter (private val contactMainTabTitleView: IContactMainTabTitleView) {

    fun handleLayoutFlowInTitleBar(fragment: BackHandledFragment) {
        val list = MainLayoutFlowEntryFactory.createMainFlowEntryItemData {
            MainLayoutFlowEntryFactory.createMainFlowInTitleBarW6s()
        }

        if (ListUtil.isEmpty(list)) {
            contactMainTabTitleView.llLayoutFlowInTitleBar().visibility = View.GONE
            return
        }

        val titleBarViews = buildViewGroupAllLayoutFlowInTitleBar()
        for (i in titleBarViews.indices) {
            val view = titleBarViews[i]

            // An UnreadImageView slot draws into its inner iconView, so the icon and click
            // listener go there; any other slot must be an ImageView or the cast throws.
            val ref = if (view is UnreadImageView) view.iconView!! else view as ImageView
            // Slots past the entry count are hidden; with one entry, the item-2 slot is gone.
            // Entries past the two slots are never shown.
            if (list!!.size <= i) {
                view.visibility = View.GONE
                continue
            }

            val item = list[i]

            val info = DisplayInfo()
            info.iconfontRes =item.iconfont
            info.iconRes = item.resTopId
            info.tintColorRes = R.color.skin_icf_primary
            // A size of zero or less falls back to 17 dp: sizeDp 0 gives 17f, while 20 gives 20f.
            if (item.sizeDp <= 0) {
                info.sizeDp = 17f
            } else {
                info.sizeDp = item.sizeDp.toFloat()
            }

            ImageDisplayHelper.displayImage(ref, info)
            // The activity is looked up at click time; if the fragment is detached by then, the
            // click does nothing.
            ref.setOnClickListener {
                fragment.activity?.let { activity ->
                    MainFabPopupHelper.handleItemClick(activity, item.mainFlowEntryAction, MainParentLayout.IN_CONTACT_LIST_W6S, ref)
                }
            }

            // The popup-more entry is visible only while MainFabTopPopupHelper.contactListPopup
            // has items.
            if (MainFlowEntryAction.POP_MORE == item.mainFlowEntryAction) {
                ViewUtil.setVisible(view, !ListUtil.isEmpty(MainFabTopPopupHelper.contactListPopup))
            } else {
                view.visibility = View.VISIBLE
            }
        }


        contactMainTabTitleView.llLayoutFlowInTitleBar().visibility = View.VISIBLE

        // Visibility is passed as a lambda so it is checked when the guide decides, not now; the
        // guide gets the full entry list and both slots, hidden ones included.
        FederationGuide.checkFederationShowGuide({ fragment.isVisible && fragment.userVisibleHint }, list!!, titleBarViews)

    }

    /**
     * The order fixes the mapping: entry 0 goes to the popup-more view, entry 1 to the item-2
     * view.
     */
    fun buildViewGroupAllLayoutFlowInTitleBar(): MutableList<View> {

        val list = mutableListOf<View>()
        list.add(contactMainTabTitleView.ivItemLastLayoutFlowInTitleBarPopupMore())
        list.add(contactMainTabTitleView.vItem2LayoutFlowInTitleBar())
        return list
    }
}
