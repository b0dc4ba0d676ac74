package com.selnotro.atwork.modules.main.helper

import android.app.Activity
import android.view.View
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.selnotro.atwork.modules.main.model.MainParentLayout

/**
 * The main screen's floating-button actions as their callers name them (MainFabPopupHelper.x, from
 * Kotlin and Java); each runs the function of the same name in this package.
 */
object MainFabPopupHelper {

    @JvmStatic
    fun createChatListPopupData(): List<MainFlowEntryItem> =
        com.selnotro.atwork.modules.main.helper.createChatListPopupData()

    @JvmStatic
    fun createContactListPopupData(): List<MainFlowEntryItem> =
        com.selnotro.atwork.modules.main.helper.createContactListPopupData()

    @JvmStatic
    @JvmOverloads
    fun handleItemClick(activity: Activity, action: MainFlowEntryAction?, layout: MainParentLayout? = null,
                        view: View? = null, federationOrgId: String? = null) =
        com.selnotro.atwork.modules.main.helper.handleItemClick(activity, action, layout, view, federationOrgId)
}

/**
 * The popups of the chat and contact tabs as their callers name them (MainFabTopPopupHelper.x).
 */
object MainFabTopPopupHelper {

    fun createChatListPopup(view: View) = view.createChatListPopup()

    fun createContactListPopup(view: View) = view.createContactListPopup()

    val contactListPopup: List<MainFlowEntryItem>?
        get() = getContactListPopup()
}
