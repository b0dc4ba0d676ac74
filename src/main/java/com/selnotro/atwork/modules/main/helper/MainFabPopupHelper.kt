/*
 * Builds the entry lists for the main screen's floating-button popups and routes a tapped entry to
 * the screen it stands for. The two list builders read AtworkConfig and DomainSettingsManager
 * flags at call time, so each call can give a different set of MainFlowEntryItem entries.
 * handleItemClick dispatches on the entry's MainFlowEntryAction, mostly by starting an activity.
 * For SEARCH, the layout selects one of three private routes that each build an ordered
 * SearchContent list, and for POP_MORE it opens a top popup anchored to the tapped view. QR
 * scanning first checks that no VoIP call is being handled and then asks for the camera
 * permission.
 */
package com.selnotro.atwork.modules.main.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.component.UnreadTextBehindIconView
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.bing.BingConfig
import com.selnotro.atwork.modules.bing.activity.BingMainActivity
import com.selnotro.atwork.modules.bot.ui.activity.HomeBotListActivity
import com.selnotro.atwork.modules.calendar.activity.CalendarActivity
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.contact.activity.ContactActivity
import com.selnotro.atwork.modules.federation.onFederationEntryInTitleBarRoute
import com.selnotro.atwork.modules.login.activity.AddOrCreateOrganizationActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.main.helper.extension.handleNewDiscussionChat
import com.selnotro.atwork.modules.main.helper.extension.handleNewDiscussionChatCommonInFederationContext
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.selnotro.atwork.modules.main.model.MainParentLayout
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.modules.robot.activity.RobotActivity
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.modules.task.activity.TaskMainActivity
import com.selnotro.atwork.modules.voip.activity.VoipHistoryActivity
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.WpMeetHelper
import com.selnotro.atwork.utils.ZoomHelper

/**
 * Returns a new list of chat-list popup entries in display order: voice call, video meeting, add
 * friend, QR scan, contact, new discussion. Only the QR scan entry is unconditional. Example: with
 * VoIP off, the Zoom URL disabled and the other flags on, the list holds four items, starting with
 * ADD_FRIEND and ending with NEW_DISCUSSION_CHAT.
 */
fun createChatListPopupData(): List<MainFlowEntryItem> {
    return arrayListOf<MainFlowEntryItem>().apply {

        if (AtworkConfig.VOIP_CONFIG.isOpenVoip) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.VOIP_CALL)
                    .setTitle(R.string.session_title_voip_voice)
                    .setResBottomId(R.mipmap.icon_voip_conf)
                    .setIconfont(R.string.w6s_skin_icf_common_meeting)
            )
        }

        // The entry is shown when the Zoom URL is enabled, while the click handler uses
        // ZOOM_CONFIG.enabled to pick between Zoom and the built-in meeting.
        if (AtworkConfig.ZOOM_CONFIG.isUrlEnabled) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.MEETING_CALL)
                    .setTitle(R.string.video_meeting)
                    .setResBottomId(R.mipmap.icon_pop_more_start_meeting)
                    .setIconfont(R.string.w6s_skin_icf_common_instant_meeting))
        }

        // Both the popup-placement flag and the friend-operation check must pass for the
        // add-friend entry to appear.
        if (AtworkConfig.MAIN_FAB_BOTTOM_POP_CONFIG.isFriendItemInChat && AtworkConfig.FRIEND_CONFIG.isFriendOperationEntryLegal()) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.ADD_FRIEND)
                    .setTitle(R.string.add_new_friend)
                    .setResBottomId(R.mipmap.icon_new_friend_pop)
                    .setIconfont(R.string.w6s_skin_icf_nav_add_friend))
        }

        // QR scanning is always offered in the chat-list popup, whatever the configuration.
        add(MainFlowEntryItem.newInstance()
                .setMainFabBottomAction(MainFlowEntryAction.SCAN_QR_CODE)
                .setTitle(R.string.qrcode)
                .setResBottomId(R.mipmap.icon_scan_qrcode_white)
                .setIconfont(R.string.w6s_skin_icf_nav_scan))


        // The contact entry sets no iconfont, unlike its neighbours, so it has only the bottom
        // image resource.
        if (AtworkConfig.MAIN_FAB_BOTTOM_POP_CONFIG.isContactItemInChat) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.CONTACT)
                    .setTitle(R.string.item_contact)
                    .setResBottomId(R.mipmap.icon_contact_white))
        }

        if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.NEW_DISCUSSION_CHAT)
                    .setTitle(R.string.more_create_discussion_chat)
                    .setResBottomId(R.mipmap.icon_groupchat)
                    .setIconfont(R.string.w6s_skin_icf_nav_create_group))
        }
    }
}


/**
 * Returns a new list of contact-list popup entries in the order apply to org, create org, add
 * friend, new discussion. Every entry is conditional, so the list is empty when all four checks
 * fail.
 */
fun createContactListPopupData(): List<MainFlowEntryItem> {
    return arrayListOf<MainFlowEntryItem>().apply {

        if (DomainSettingsManager.getInstance().handleOrgApplyFeature()) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.APPLY_TO_JOIN_ORG)
                    .setTitle(R.string.apply_organization)
                    .setResBottomId(R.mipmap.icon_apply_org)
                    .setIconfont(R.string.w6s_skin_icf_nav_create_org))
        }

        if (DomainSettingsManager.getInstance().handleOrgCreatePermission()) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.CREATE_NEW_ORG)
                    .setTitle(R.string.create_organization)
                    .setResBottomId(R.mipmap.icon_create_organization)
                    .setIconfont(R.string.w6s_skin_icf_nav_join_org))
        }

        // This reuses the chat-list placement flag isFriendItemInChat, so turning that flag off
        // removes add friend from both popups.
        if (AtworkConfig.MAIN_FAB_BOTTOM_POP_CONFIG.isFriendItemInChat && AtworkConfig.FRIEND_CONFIG.isFriendOperationEntryLegal()) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.ADD_FRIEND)
                    .setTitle(R.string.add_new_friend)
                    .setResBottomId(R.mipmap.icon_new_friend_pop)
                    .setIconfont(R.string.w6s_skin_icf_nav_add_friend))
        }

        if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry) {
            add(MainFlowEntryItem.newInstance()
                    .setMainFabBottomAction(MainFlowEntryAction.NEW_DISCUSSION_CHAT)
                    .setTitle(R.string.more_create_discussion_chat)
                    .setResBottomId(R.mipmap.icon_groupchat)
                    .setIconfont(R.string.w6s_skin_icf_nav_create_group))
        }

    }
}


@JvmOverloads
fun handleItemClick(activity: Activity,
                    action: MainFlowEntryAction?,
                    layout: MainParentLayout? = null,
                    view: View? = null,
                    federationOrgId: String? = null) {

    when (action) {
        MainFlowEntryAction.WORK_STATUS -> {
            activity.let {
                WorkStatusActivity.startActivity(it)
            }
        }

        MainFlowEntryAction.TASK -> {
            TaskMainActivity.startActivity(activity)
        }

        MainFlowEntryAction.CREATE_NEW_ORG -> {

            // When REGISTER_H5 is set, org creation opens a web page with sharing disabled, and
            // the return skips the native screen below.
            if (AtworkConfig.REGISTER_H5) {
                UrlConstantManager.getInstance().let {
                    val url = it.newOrgUrl
                    activity.startActivity(WebViewActivity.getIntent(activity, WebViewControlAction.newAction().setUrl(url).setTitle(activity.getString(R.string.create_organization)).setNeedShare(false)))
                }
                return
            }

            // The native AddOrCreateOrganizationActivity is told which flow to show by the
            // ACTION_TYPE string extra; here it is the create flow.
            val switchIntent = Intent(activity, AddOrCreateOrganizationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("ACTION_TYPE", "ACTION_CREATE_TYPE")
            switchIntent.putExtras(bundle)
            switchIntent.putExtras(bundle)
            activity.startActivity(switchIntent)
        }

        MainFlowEntryAction.APPLY_TO_JOIN_ORG -> {


            // The same H5 switch as for create applies here, but the web page is the org search
            // URL.
            if (AtworkConfig.REGISTER_H5) {
                UrlConstantManager.getInstance().let {
                    val url = it.searchOrgsUrl
                    activity.startActivity(WebViewActivity.getIntent(activity, WebViewControlAction.newAction().setUrl(url).setTitle(activity.getString(R.string.apply_organization)).setNeedShare(false)))
                }
                return
            }

            val switchIntent = Intent(activity, AddOrCreateOrganizationActivity::class.java)
            val bundle = Bundle()
            // The native screen gets the add flow instead of the create flow; the rest of the
            // intent is built the same way.
            bundle.putString("ACTION_TYPE", "ACTION_ADD_TYPE")
            switchIntent.putExtras(bundle)
            switchIntent.putExtras(bundle)
            activity.startActivity(switchIntent)
        }

        // Adding a friend always goes through a web page, with no native alternative and no config
        // check at click time.
        MainFlowEntryAction.ADD_FRIEND -> {
            UrlConstantManager.getInstance().let {
                val url = it.searchFriendsWebUrl
                activity.startActivity(WebViewActivity.getIntent(activity, WebViewControlAction.newAction().setUrl(url).setTitle(activity.getString(R.string.add_new_friend)).setNeedShare(false)))
            }

        }

        MainFlowEntryAction.NEW_BING -> {

            // BingMainActivity is started from inside the callback given to
            // queryTotallyUnreadCount, so it opens only when that callback runs.
            BingManager.getInstance().queryTotallyUnreadCount {
                activity.let {
                    BingMainActivity.startActivity(it)
                }
            }
        }

        MainFlowEntryAction.CONTACT -> {
            activity.let {
                val intent = ContactActivity.getIntent(it)
                it.startActivity(intent)
            }
        }


        MainFlowEntryAction.FEDERATION -> {
            onFederationEntryInTitleBarRoute(activity)
        }

        MainFlowEntryAction.CALENDAR -> {
            (view as? UnreadTextBehindIconView)?.let {
                CalendarDataManager.getInstance().checkRedDot(activity, it)
            }

            activity.startActivity(CalendarActivity.getIntent(activity))
        }

        MainFlowEntryAction.ROBOT -> {
            activity.startActivity(Intent().apply {
                setClass(activity, RobotActivity::class.java)
            })
        }
        MainFlowEntryAction.BOT -> {
            activity.let {
                HomeBotListActivity.startActivity(activity)
            }
        }
        MainFlowEntryAction.SCAN_QR_CODE -> {
            onQRClick(activity)
        }
        MainFlowEntryAction.VOIP_CALL -> {
            handleMorePopClickStartVoip(activity)
        }
        MainFlowEntryAction.MEETING_CALL -> {
            // Callers that are not a FragmentActivity get no response. Otherwise
            // ZOOM_CONFIG.enabled chooses Zoom over the built-in meeting.
            if (activity is FragmentActivity) {
                if (AtworkConfig.ZOOM_CONFIG.enabled) {
                    ZoomHelper.jumpToMeeting(activity)
                } else {
                    WpMeetHelper.jumpToWpMeet(activity)
                }
            }
        }
        MainFlowEntryAction.NEW_DISCUSSION_CHAT -> {
            // Returns early when CommonUtil.isFastTrigger(2000) is true, which drops a repeated
            // tap that comes too quickly.
            if (CommonUtil.isFastTrigger(2000)) {
                return
            }

            // A non-null federation org id selects the federation variant of discussion creation,
            // scoped to that org.
            if (federationOrgId != null) {
                activity.handleNewDiscussionChatCommonInFederationContext(federationOrgId)
            } else {
                activity.handleNewDiscussionChat()
            }
        }

        MainFlowEntryAction.POP_MORE -> {
            // The popup needs an anchor view. Without one, or for any layout other than the two
            // W6S lists, nothing is shown.
            if (view == null) {
                return
            }

            when (layout) {
                MainParentLayout.IN_CHAT_LIST_W6S -> {
                    MainFabTopPopupHelper.createChatListPopup(view)
                }

                MainParentLayout.IN_CONTACT_LIST_W6S -> {
                    MainFabTopPopupHelper.createContactListPopup(view)
                }

                else -> {}
            }
        }

        MainFlowEntryAction.SEARCH -> {
            // Search routing depends only on the layout. A null or unlisted layout does nothing.
            if (MainParentLayout.IN_CHAT_LIST_W6S == layout) {
                routeSearchInChatList(activity)
            } else if (MainParentLayout.IN_CONTACT_LIST_W6S == layout) {
                routeSearchInContactList(activity)
            } else if (MainParentLayout.IN_CHAT_LIST_FEDERATION == layout || MainParentLayout.IN_CONTACT_LIST_FEDERATION == layout) {
                // checkNotNull throws IllegalStateException when a federation layout arrives
                // without federationOrgId, so callers must pass it for these layouts.
                routeSearchInFederation(activity, checkNotNull(federationOrgId), layout)
            }
        }

        else -> {}
    }
}

/**
 * Only MainActivity offers search, so a call from any other activity does nothing. The list order
 * is the order passed to search. Example: with discussions, apps, Bing and the file assistant all
 * on, the contents are user, discussion, department, app, bot, messages, Bing, device.
 */
private fun routeSearchInChatList(activity: Activity) {

    if (activity !is MainActivity) {
        return
    }

    arrayListOf<SearchContent>().apply {
        add(SearchContent.SEARCH_USER_W6S)

        if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry) {
            add(SearchContent.SEARCH_DISCUSSION_W6S)
        }

        add(SearchContent.SEARCH_DEPARTMENT)

        // The run block yields the content or null, and let adds it only when non-null. This is
        // the same as a conditional add.
        run {
            if (AtworkConfig.APP_CONFIG.isNeedAppInSearch) {
                SearchContent.SEARCH_APP
            } else {
                null
            }
        }?.let {
            add(it)
        }

        // Bot and message search are always included in the chat-list search, whatever the
        // configuration.
        add(SearchContent.SEARCH_BOT)
        add(SearchContent.SEARCH_MESSAGES_W6S)

        run {
            if (BingConfig.isBingLegal()) {
                SearchContent.SEARCH_BING
            } else {
                null
            }
        }?.let {
            add(it)
        }


        run {
            if (DomainSettingsManager.getInstance().handleFileAssistantEnable()) {
                SearchContent.SEARCH_DEVICE
            } else {
                null
            }
        }?.let {
            add(it)
        }
    }.let {
        activity.search(*it.toTypedArray())
    }
}

/**
 * Gives the contact-list search a smaller set than the chat list: user, optional discussion,
 * department and optional device. It also returns early for any activity other than MainActivity.
 */
private fun routeSearchInContactList(activity: Activity) {

    if (activity !is MainActivity) {
        return
    }

    arrayListOf<SearchContent>().apply {

        add(SearchContent.SEARCH_USER_W6S)

        if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry) {
            add(SearchContent.SEARCH_DISCUSSION_W6S)
        }

        add(SearchContent.SEARCH_DEPARTMENT)

        run {
            if (DomainSettingsManager.getInstance().handleFileAssistantEnable()) {
                SearchContent.SEARCH_DEVICE
            } else {
                null
            }
        }?.let {
            add(it)
        }

    }.let {
        activity.search(*it.toTypedArray())
    }

}

/**
 * Unlike the two W6S routes, this starts NewSearchActivity directly and works from any Activity.
 * User and discussion search always use the federation variants, and message search is added only
 * in the federation chat list. Example: from IN_CONTACT_LIST_FEDERATION the array holds two
 * entries.
 */
private fun routeSearchInFederation(activity: Activity, federationOrgId: String, layout: MainParentLayout) {

    val searchContents = arrayListOf<SearchContent>().apply {
        add(SearchContent.SEARCH_USER_FEDERATION)
        add(SearchContent.SEARCH_DISCUSSION_FEDERATION)

        if (MainParentLayout.IN_CHAT_LIST_FEDERATION == layout) {
            add(SearchContent.SEARCH_MESSAGES_FEDERATION)
        }
    }.toTypedArray()

    val action = NewSearchControlAction().apply {
        this.searchContentList = searchContents
        // orgShip is set to false and federationSerialNo carries the org id, so the search is tied
        // to the federation given by the caller.
        this.orgShip = false
        this.federationSerialNo = federationOrgId
    }

    activity.startActivity(NewSearchActivity.getIntent(activity, action))
}

/**
 * The VoIP entry opens the call history screen rather than placing a call directly.
 */
fun handleMorePopClickStartVoip(activity: Activity){
    activity.startActivity(VoipHistoryActivity.getIntent(activity))
}

/**
 * 处理二维码点击事件
 * */
fun onQRClick(activity: Activity) {
    // While a VoIP call is being handled, scanning is refused with a toast and no permission
    // request is made.
    if (VoipHelper.isHandlingVoipCall()) {
        AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
        return
    }

    // The scanner opens only in onGranted. For a denied permission, onDenied shows an alert
    // pointing the user to the settings for that permission.
    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionsResultAction() {
        override fun onGranted() {
            val intent = QrcodeScanActivity.getIntent(activity)
            activity.startActivity(intent)
        }

        override fun onDenied(permission: String) {
            AtworkUtil.popAuthSettingAlert(activity, permission)
        }
    })
}
