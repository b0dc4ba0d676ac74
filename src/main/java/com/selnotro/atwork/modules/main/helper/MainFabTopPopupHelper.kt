/*
 * Builds a popup below a view from a list of flow entry items, showing each item's title and icon,
 * and on a tap passes that item's action to MainFabPopupHelper with the view's activity. The chat
 * list and contact list variants get their items from MainLayoutFlowEntryFactory and show no popup
 * when it returns null.
 */
package com.selnotro.atwork.modules.main.helper

import android.app.Activity
import android.view.View
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.modules.main.manager.MainLayoutFlowEntryFactory
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper

fun View.createPopup(dataProvider: () -> List<MainFlowEntryItem>) {
    val anchorView = this

    val popUpView = W6sPopUpView(context)
    // The list is read once and kept by the click listener, so a tap's position indexes the same
    // list that built the rows.
    val data = dataProvider()
    data.forEachIndexed { index, mainFlowEntryItem ->
        popUpView.addPopItem(mainFlowEntryItem.title, index, false) {
            ImageDisplayHelper.displayImage(it, DisplayInfo(iconfontRes = mainFlowEntryItem.iconfont, iconRes = mainFlowEntryItem.resTopId))
        }
    }

    popUpView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
        override fun click(title: String, position: Int) {
            // A tap is ignored when the view's context is not an Activity.
            val activity = anchorView.context as? Activity ?: return
            MainFabPopupHelper.handleItemClick(activity, data[position].mainFlowEntryAction)
        }
    })
    popUpView.popBelow(anchorView)
}

fun View.createChatListPopup() {
    val anchorView = this
    getChatListPopup()?.let { data ->
        anchorView.createPopup { data }
    }
}

fun getChatListPopup(): List<MainFlowEntryItem>? {
    return MainLayoutFlowEntryFactory.createMainFlowEntryItemData {
        MainLayoutFlowEntryFactory.createMainFlowInChatListPopMore()
    }
}

fun View.createContactListPopup() {
    val anchorView = this
    getContactListPopup()?.let { data ->
        anchorView.createPopup { data }
    }
}

fun getContactListPopup(): List<MainFlowEntryItem>? {
    return MainLayoutFlowEntryFactory.createMainFlowEntryItemData {
        MainLayoutFlowEntryFactory.createMainFlowInContactListPopMore()
    }
}
