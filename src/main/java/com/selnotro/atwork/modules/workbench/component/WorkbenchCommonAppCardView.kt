/*
 * Shows the user's visible apps in a group view titled with the card's name, with the card's
 * pinned bundle ids moved to the front. refresh sets the title, then starts an IO coroutine that
 * first shows the apps already known to AppManager. On this view's first refresh only, it also
 * fetches the app store list, keeps the installed apps, writes them to the repository and shows
 * the apps again. The fetched flag carries across refresh calls. Drawing always switches to the
 * main dispatcher inside showApps.
 */
package com.selnotro.atwork.modules.workbench.component

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentWorkbenchCommonAppCardBinding
import com.selnotro.atwork.infrastructure.model.app.GroupAppItem
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCommonAppCard
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.app.fragment.sortedByCustomSort
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.appstore.repository.AppStoreListRepository
import com.selnotro.atwork.modules.email.util.OpenEmailHelper
import com.selnotro.atwork.support.BackHandledFragment.OnK9MailClickListener
import com.w6s.ioDispatcher
import com.w6s.mainDispatcher
import com.w6s.model.app.AppStoreDataConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's apps of the current organisation under the card's title, the card's pinned entries
 * first, then in the user's order; a tap opens an entry as the Apps tab does. The apps shown are
 * the stored ones, then once more after the user's installed apps came from the server.
 */
class WorkbenchCommonAppCardView(context: Context) : FrameLayout(context), IWorkbenchCardRefreshView<WorkbenchCommonAppCard> {

    private val binding = inflate(ComponentWorkbenchCommonAppCardBinding::inflate)

    override lateinit var workbenchCard: WorkbenchCommonAppCard

    /**
     * This flag is set before the request runs, so a failed fetch is not tried again by later
     * refreshes of this view.
     */
    private var fetched = false

    init {
        // The mail entry opens email only when the context is an Activity; with any other context
        // the tap does nothing.
        binding.vCommonApps.setMailClickListener(OnK9MailClickListener { (context as? Activity)?.let { OpenEmailHelper.openEmail(it) } })
    }

    override fun refresh(workbenchCard: WorkbenchCommonAppCard) {
        this.workbenchCard = workbenchCard
        binding.vWorkbenchCommonTitleView.refreshView(workbenchCard)
        // Each refresh launches its own coroutine on the IO dispatcher, and the list is read and
        // sorted there.
        CoroutineScope(ioDispatcher).launch {
            showApps()
            if (fetched) return@launch
            fetched = true
            runCatching {
                // first() takes the flow's first emission. Only apps marked installed are written
                // back. runCatching catches any failure in the chain, and on failure the apps
                // shown earlier stay as they are.
                AppStoreListRepository().fetchAppStoreAppsRemote(AppStoreDataConfig("APP_STORE_ALL_CATEGORY_ID", 0, 1000)).first()
                    .filter { it.mInstalled }
                    .also { AppRepository.getInstance().batchInsertOrUpdateApp(it) }
            }.onSuccess { showApps() }
        }
    }

    private suspend fun showApps() {
        val pinned = workbenchCard.fixedTopAppBundleList
        // Hidden apps are dropped and the user's custom order is applied. The stable sortedBy then
        // moves pinned ids to the front in pinned order, and every unpinned app gets the key
        // pinned.size, so the custom order holds among them. Example: pinned [b, a] with custom
        // order a, b, c gives keys a=1, b=0, c=2, so the result is b, a, c.
        val bundles = AppManager.getInstance().appBundleList.filter { !it.mHidden }.sortedByCustomSort()
            .sortedBy { pinned.indexOf(it.mBundleId).let { index -> if (-1 == index) pinned.size else index } }
        withContext(mainDispatcher) {
            // The group gets id 1 and the card's localized name. DensityUtil turns 4dp into pixels
            // for the group view.
            binding.vCommonApps.refreshView(GroupAppItem(1, workbenchCard.getNameI18n(context), bundles), false, true, DensityUtil.dip2px(4f))
        }
    }

    override fun getViewType() = WorkbenchCardType.COMMON_APP.hashCode()
}
