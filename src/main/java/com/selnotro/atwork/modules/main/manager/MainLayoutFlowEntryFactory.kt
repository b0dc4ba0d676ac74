/*
 * Decides which main-screen entry actions appear in each layout slot and turns them into display
 * items. A fixed map gives each slot its candidate actions in display order. Each create function
 * filters its list through isLegal, removes actions another slot already shows, and for some slots
 * trims the list to the slot's itemCount. The chat-list popup is built from the results of the
 * above-chat-list and W6s title bar functions, so nothing shown there repeats in the popup.
 * produce then maps each surviving action to a MainFlowEntryItem with its title and icon
 * resources.
 */
package com.selnotro.atwork.modules.main.manager

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.extension.subListSafely
import com.selnotro.atwork.modules.appstore.isAppStoreTestAccount
import com.selnotro.atwork.modules.bing.BingConfig
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction.*
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.selnotro.atwork.modules.main.model.MainFlowLayout.*
import com.selnotro.atwork.modules.task.isTaskLegal
import com.w6s.ctxApp

/**
 * 主页功能入口, 分发工厂
 */

/**
 * 添加到 chat 列表上方的 action
 */
private val layoutFlowAboveChatListList = arrayListOf(
    FEDERATION, NEW_BING, CALENDAR, TASK, MEETING_CALL, VOIP_CALL, ROBOT
)

/**
 * 各个定位点所需要装配的 action
 */
private val mainLayoutFlowRelationShip = linkedMapOf(
    ABOVE_CHAT_LIST to layoutFlowAboveChatListList,
    SEARCH_BAR to getFlowEntryActionSearchBar(),
    IN_TITLE_BAR_W6S to arrayListOf(POP_MORE, SEARCH, BOT),
    IN_TITLE_BAR_FEDERATION to arrayListOf(SEARCH, NEW_DISCUSSION_CHAT),
    IN_CHAT_LIST_POPUP_MORE to arrayListOf(NEW_DISCUSSION_CHAT, ADD_FRIEND, SCAN_QR_CODE, WORK_STATUS).apply { addAll(layoutFlowAboveChatListList) },
    IN_CONTACT_LIST_POPUP_MORE to arrayListOf(APPLY_TO_JOIN_ORG, CREATE_NEW_ORG, NEW_DISCUSSION_CHAT, ADD_FRIEND))

/**
 * Only real Hcbm customers get a search bar slot, holding SEARCH; everyone else gets null. The
 * title bar functions call this on every call to drop SEARCH from their lists, while the map's
 * SEARCH_BAR entry keeps what this returned when the map was built.
 */
fun getFlowEntryActionSearchBar(): List<MainFlowEntryAction>? {
    return if (CustomerHelper.isRealHcbm(ctxApp)) {
        arrayListOf(SEARCH)
    } else {
        null
    }
}

/**
 * Runs the given slot function and maps each action to a display item through produce, passing a
 * null result through, e.g. createMainFlowEntryItemData(::createMainFlowAboveChatList).
 */
fun createMainFlowEntryItemData(actionProvider: () -> List<MainFlowEntryAction>?): List<MainFlowEntryItem>? {
    return actionProvider()?.mapNotNull { produce(it) }
}

/**
 * Keeps the legal candidates in map order, cuts them with subListSafely to the slot's itemCount,
 * and returns null unless at least two remain. For example, if only CALENDAR is legal the result
 * is null, and CALENDAR then shows in the chat-list popup, which skips only what this returns.
 */
fun createMainFlowAboveChatList(): List<MainFlowEntryAction>? {
    return mainLayoutFlowRelationShip[ABOVE_CHAT_LIST]
        ?.filter { isLegal(it) }
        ?.subListSafely(0, ABOVE_CHAT_LIST.itemCount())
        ?.takeIf { it.size > 1 }
}

/**
 * Legal title bar actions, minus any already in the search bar, trimmed to the slot's itemCount.
 * For a real Hcbm customer, POP_MORE, SEARCH, BOT loses SEARCH to the search bar and BOT to
 * isLegal, leaving POP_MORE.
 */
fun createMainFlowInTitleBarW6s(): List<MainFlowEntryAction>? {
    val titleExist = mutableListOf<MainFlowEntryAction>()
    titleExist.addAll(getFlowEntryActionSearchBar() ?: listOf())

    return mainLayoutFlowRelationShip[IN_TITLE_BAR_W6S]
        ?.filter { isLegal(it) && !titleExist.contains(it) }
        ?.subListSafely(0, IN_TITLE_BAR_W6S.itemCount())
}

/**
 * Same rule as the W6s title bar, over SEARCH and NEW_DISCUSSION_CHAT; this result does not feed
 * the chat-list popup's exclusions.
 */
fun createMainFlowInTitleBarFederation(): List<MainFlowEntryAction>? {
    val titleExist = mutableListOf<MainFlowEntryAction>()
    titleExist.addAll(getFlowEntryActionSearchBar() ?: listOf())

    return mainLayoutFlowRelationShip[IN_TITLE_BAR_FEDERATION]
        ?.filter { isLegal(it) && !titleExist.contains(it) }
        ?.subListSafely(0, IN_TITLE_BAR_FEDERATION.itemCount())
}

/**
 * Candidates are the four popup actions followed by the above-chat-list actions. Legal ones
 * already held by the above-chat-list or W6s title bar results are removed, and no itemCount trim
 * applies here.
 */
fun createMainFlowInChatListPopMore(): List<MainFlowEntryAction>? {
    val chatListPopMoreExist = mutableListOf<MainFlowEntryAction>()

    createMainFlowAboveChatList()?.let { chatListPopMoreExist.addAll(it) }
    createMainFlowInTitleBarW6s()?.let { chatListPopMoreExist.addAll(it) }

    return mainLayoutFlowRelationShip[IN_CHAT_LIST_POPUP_MORE]
        ?.filter { isLegal(it) && !chatListPopMoreExist.contains(it) }
}

/**
 * Only isLegal decides here; nothing is removed for being shown in another slot.
 */
fun createMainFlowInContactListPopMore(): List<MainFlowEntryAction>? {
    val contactListPopMoreExist = mutableListOf<MainFlowEntryAction>()

    return mainLayoutFlowRelationShip[IN_CONTACT_LIST_POPUP_MORE]
        ?.filter { isLegal(it) && !contactListPopMoreExist.contains(it) }
}

/**
 * Maps each action to its feature switch. Unlisted actions such as SEARCH, POP_MORE and
 * SCAN_QR_CODE are always allowed, while BOT is always rejected, so every slot list filtered here
 * drops it.
 */
fun isLegal(action: MainFlowEntryAction): Boolean {
    return when(action) {
        ADD_FRIEND -> AtworkConfig.MAIN_FAB_BOTTOM_POP_CONFIG.isFriendItemInChat() && AtworkConfig.FRIEND_CONFIG.isFriendOperationEntryLegal()
        CONTACT -> AtworkConfig.MAIN_FAB_BOTTOM_POP_CONFIG.isContactItemInChat()
        NEW_BING -> BingConfig.isBingLegal()
        VOIP_CALL -> AtworkConfig.VOIP_CONFIG.useAgoraMeeting(ctxApp)
        MEETING_CALL -> AtworkConfig.VOIP_CONFIG.wpMeetEnabled()
        NEW_DISCUSSION_CHAT -> AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry()
        CREATE_NEW_ORG -> DomainSettingsManager.getInstance().handleOrgCreatePermission()
        APPLY_TO_JOIN_ORG -> DomainSettingsManager.getInstance().handleOrgApplyFeature()
        CALENDAR -> AtworkConfig.CALENDAR_CONFIG.enabled
        TASK -> isTaskLegal() // 是否开启任务模块
        ROBOT -> isRobotLegal()
        FEDERATION -> FederationManager.isFederationReady(ctxApp) // 是否开启打通模块
        BOT -> false
        WORK_STATUS -> AtworkConfig.WORKSTATUS_CONFIG.enabled
        else -> true
    }
}


/**
 * The robot entry needs a non-test app store account plus three switches all on: the user's robot
 * setting, its click setting and the domain's voice assistant flag.
 */
private fun isRobotLegal(): Boolean {
    return if (isAppStoreTestAccount()) {
        false
    } else PersonalShareInfo.getInstance().getOpenRobot(ctxApp) &&
            PersonalShareInfo.getInstance().getOpenRobotClick(ctxApp) &&
            DomainSettingsManager.getInstance().voiceAssistantEnabledEnable
}

/**
 * 通过 action, 生产 item data
 */
fun produce(action: MainFlowEntryAction): MainFlowEntryItem {
    // The when is the value of run, so it must cover every action and each branch's last setter
    // supplies the returned item; a new action needs a branch here.
    return MainFlowEntryItem.newInstance()
        .setMainFabBottomAction(action)
        .run {
            when (action) {
                // Branches set a bottom image with setResBottomId, except robot, calendar, bot and
                // search, which set a top one with setResTopId.
                MEETING_CALL -> {
                    setTitle(R.string.video_meeting)
                    setResBottomId(R.mipmap.icon_pop_more_start_meeting)
                    setIconfont(R.string.w6s_skin_icf_nav_meeting)
                }

                VOIP_CALL -> {
                    setTitle(R.string.session_title_voip_voice)
                    setResBottomId(R.mipmap.icon_voip_conf)
                    setIconfont(R.string.w6s_skin_icf_nav_av)
                }

                ADD_FRIEND -> {
                    setTitle(R.string.add_new_friend)
                    setResBottomId(R.mipmap.icon_new_friend_pop)
                    setIconfont(R.string.w6s_skin_icf_nav_add_friend)
                }

                NEW_BING -> {
                    setTitle(R.string.bing)
                    setResBottomId(R.mipmap.icon_start_bing)
                    setIconfont(R.string.w6s_skin_icf_common_entry_bing)
                }

                // Contact sets no icon font, only a title and a bottom image.
                CONTACT -> {
                    setTitle(R.string.item_contact)
                    setResBottomId(R.mipmap.icon_contact_white)
                }

                NEW_DISCUSSION_CHAT -> {
                    setTitle(R.string.more_create_discussion_chat)
                    setResBottomId(R.mipmap.icon_groupchat)
                    setIconfont(R.string.w6s_skin_icf_nav_create_group)
                }

                APPLY_TO_JOIN_ORG -> {
                    setTitle(R.string.apply_organization)
                    setResBottomId(R.mipmap.icon_apply_org)
                    setIconfont(R.string.w6s_skin_icf_nav_create_org)
                }

                CREATE_NEW_ORG -> {
                    setTitle(R.string.create_organization)
                    setResBottomId(R.mipmap.icon_create_organization)
                    setIconfont(R.string.w6s_skin_icf_nav_join_org)
                }

                ROBOT -> {
                    setTitle(R.string.common_robot)
                    setResTopId(R.mipmap.icon_robot_blue)
                    setIconfont(R.string.w6s_skin_icf_robot)
                }

                CALENDAR -> {
                    setTitle(R.string.calendar_schedule)
                    setResTopId(R.mipmap.icon_calendar_gray)
                    setIconfont(R.string.w6s_skin_icf_schedule_entry)
                }

                // Federation, task and work status set only an icon font and no image; federation
                // also fixes a 20 dp size.
                FEDERATION -> {
                    setTitle(R.string.federation)
                    setIconfont(R.string.w6s_skin_icf_nav_federation)
                    setSizeDp(20)
                }

                TASK -> {
                    setTitle(R.string.task)
                    setIconfont(R.string.w6s_skin_icf_chat_item_menu_task)
                }

                BOT -> {
                    setTitle(R.string.bot)
                    setResTopId(R.mipmap.icon_robot_blue)
                    setIconfont(R.string.w6s_skin_icf_robot)
                }

                WORK_STATUS -> {
                    setTitle(R.string.work_status)
                    setIconfont(R.string.w6s_skin_icf_nav_work_status)
                }

                SEARCH -> {
                    setTitle(R.string.action_search)
                    setResTopId(R.mipmap.icon_search)
                    setIconfont(R.string.w6s_skin_c_secondary_text_icf_search)
                }

                SCAN_QR_CODE -> {
                    setTitle(R.string.qrcode)
                    setResBottomId(R.mipmap.icon_scan_qrcode_white)
                    setIconfont(R.string.w6s_skin_icf_nav_scan)
                }
                POP_MORE -> {
                    setTitle(R.string.more)
                    setResBottomId(R.mipmap.skin_icf_nav_popup_more)
                    setIconfont(R.string.w6s_skin_icf_nav_popup_more)
                }
            }
        }
}
