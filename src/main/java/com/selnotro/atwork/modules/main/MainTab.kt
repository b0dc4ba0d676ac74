/*
 * Rebuilds the BeeWorks tab list at runtime. checkAssembleBeeworksTab snapshots the tabs. In lite
 * configs it then rebuilds the local tabs from the domain's feature controls, or restores the
 * backup when none match. Next it inserts a workbench tab near the middle if the current org has a
 * legal workbench and no such tab exists yet. Finally it reports whether the list changed.
 * TAB_FRAGMENT_MAPPING links tab ids to their fragment classes.
 */
@file:JvmName("MainTab")

package com.selnotro.atwork.modules.main

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment
import com.selnotro.atwork.modules.app.fragment.AppFragment
import com.selnotro.atwork.modules.appstore.isAppStoreTestAccount
import com.selnotro.atwork.modules.chat.fragment.ChatListFragment
import com.selnotro.atwork.modules.contact.fragment.ContactFragment
import com.selnotro.atwork.modules.workbench.fragment.WorkbenchFragment
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.w6s.ctxApp

val TAB_FRAGMENT_MAPPING = mapOf<String, Class<out NoticeTabAndBackHandledFragment>>(
        "im" to ChatListFragment::class.java,
        "contact" to ContactFragment::class.java,
        "app" to AppFragment::class.java,
        "me" to AboutMeFragment::class.java,
        "workbench" to WorkbenchFragment::class.java
)

private val LEGAL_LOCAL_TAB_SCOPE = arrayOf("im", "contact", "app", "me")
private val LEGAL_REMOTE_TAB_SCOPE = arrayOf("workbench")


fun checkAssembleBeeworksTab(): Boolean {
    // The snapshot is copied because the assemble steps edit the same list in place. Comparing
    // against the copy detects any change they made.
    val originTabs = ArrayList(BeeWorks.getInstance().tabs)

    checkAssembleLocalBeeworksTab()
    checkAssembleWorkbenchToBeeworksTab()

    LogUtil.i("[mainTab]", "[mainTab] checkAssembleBeeworksTab and get tabs: ${BeeWorks.getInstance().tabs}  ")

    return originTabs != BeeWorks.getInstance().tabs
}

private fun checkAssembleLocalBeeworksTab() {
    if (BeeWorks.getInstance().config.isLite) {
        checkAssembleLocalBeeworksTabInLiteContext()

    }
}

private fun checkAssembleLocalBeeworksTabInLiteContext() {
    // Only controls named im, contact, app or me count, matched case-insensitively. A null list is
    // treated like an empty one.
    val featureControls = DomainSettingsManager.getInstance().featureControlList?.filter { LEGAL_LOCAL_TAB_SCOPE.contains(it.name.lowercase()) }
    if (featureControls.isNullOrEmpty()) {
        BeeWorks.getInstance().tabsBackup?.let {
            // An empty backup is ignored, leaving the current tabs untouched.
            val restoredTabs = it.takeIf { backup -> backup.isNotEmpty() }
            restoredTabs?.let { tabs -> resetBeeworksTabs(tabs) }
        }
    } else {

        val panoramaAllTabs = drawPanoramaAllTabs()

        // Orders controls by their position in the panorama list. For example, panorama [me, im,
        // contact, app] sorts controls im, app, me into me, im, app.
        val orderedFeatures = featureControls.sortedWith(compareBy(
                {
                    panoramaAllTabs.indexOfFirst { tab -> tab.equals(it.name, ignoreCase = true) }
                }
        ))

        val tabList = orderedFeatures.map {
            // Reuses the configured tab when one exists for the id. Otherwise it builds a minimal
            // system tab with the feature name as both id and tabId.
            val originBeeWorksTab = BeeWorks.getInstance().getOriginalBeeWorksTabByTabId(it.name)
            originBeeWorksTab ?: BeeWorksTab().apply {
                this.id = it.name
                this.tabId = it.name
                this.type = "system"
            }
        }
        resetBeeworksTabs(tabList)

    }
}

/**
 * Replaces the current tabs, leaving out the app tab for app store test accounts.
 */
private fun resetBeeworksTabs(tabs: List<BeeWorksTab>) {
    val resultTabs = tabs.filter {
        val isAppTabWithTestAccount = isAppStoreTestAccount() && "app".equals(it.tabId, ignoreCase = true)
        !isAppTabWithTestAccount
    }

    BeeWorks.getInstance().tabs.clear()
    BeeWorks.getInstance().tabs.addAll(resultTabs)
}


/**
 * Returns the backup tab ids in their original order, followed by any legal local ids missing from
 * them. For example, backup [workbench, im, me] gives [workbench, im, me, contact, app].
 */
private fun drawPanoramaAllTabs(): List<String> {
    val currentFullTabList = BeeWorks.getInstance().tabsBackup?.map { it.tabId.lowercase() } ?: emptyList()

    val featureControlTabList = LEGAL_LOCAL_TAB_SCOPE.map { it.lowercase() }

    val restoredTabs = ArrayList<String>()

    featureControlTabList.forEach {
        if (!currentFullTabList.contains(it)) {
            restoredTabs += it
        }
    }

    return currentFullTabList + restoredTabs
}


private fun checkAssembleWorkbenchToBeeworksTab(): Boolean {
    val workbench = WorkbenchManager.getCurrentOrgWorkbenchWithoutContent()
    // Skipped when containsTab reports a workbench tab already present, so repeated calls insert
    // it at most once.
    if (workbench != null && workbench.isLegal && !BeeWorks.getInstance().containsTab("workbench")) {
        val workbenchBeeworksTab = getWorkbenchBeeWorksTab(workbench)

        // Middle slot, rounding up. 3 or 4 existing tabs give index 2, and an empty list gives 0.
        val index = ((BeeWorks.getInstance().tabs.size + 1) / 2)

        BeeWorks.getInstance().tabs.add(index, workbenchBeeworksTab)
        return true
    }

    return false
}


private fun getWorkbenchBeeWorksTab(workbench: Workbench): BeeWorksTab {

    val workbenchBeeWorksTab = BeeWorksTab()
    workbenchBeeWorksTab.id = "workbench"
    workbenchBeeWorksTab.tabId = "workbench"
    workbenchBeeWorksTab.type = "workbench"

    workbenchBeeWorksTab.iconSelected = "w6s_skin_img_tab_workbench_selected"
    workbenchBeeWorksTab.iconUnSelected = "w6s_skin_img_tab_workbench"
    workbenchBeeWorksTab.animationPath = "workbench.json"

    // The display name is the workbench's localized name, resolved with the application context.
    workbenchBeeWorksTab.name = workbench.getNameI18n(ctxApp)
    return workbenchBeeWorksTab
}
