/*
 * Lays out one group's app entries as rows of up to four AppItemCommonViews and rebuilds them on
 * every refreshView call. Taps and long presses are wired only when the caller allows clicks. A
 * tap goes to openEntry or to removeApp, depending on the remove mode passed in, and both paths
 * report back through the AppRemoveListener. The listeners are read at tap time, so setting them
 * before or after refreshView works the same.
 */
package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.app.GroupAppItem
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.app.inter.AppRemoveListener
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.AppInstallOrRemoveService
import com.selnotro.atwork.modules.chat.util.LightAppSessionHelper
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.support.BackHandledFragment

/**
 * A group's entries in rows of four. A tap opens an entry (a light app in the web view, the native
 * mail app through the mail listener, another entry its chat); a long press starts the remove
 * mode, in which a tap removes the entry's app.
 */
class AppGroupItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Is told to enter remove mode on a long press and to refresh after an app is removed; when it
     * is null, both stay silent.
     */
    private var appRemoveListener: AppRemoveListener? = null

    /**
     * When this is null, a native app entry falls through to the common search-result click.
     */
    private var mailClickListener: BackHandledFragment.OnK9MailClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setAppRemoveListener(appRemoveListener: AppRemoveListener?) {
        this.appRemoveListener = appRemoveListener
    }

    fun setMailClickListener(mailClickListener: BackHandledFragment.OnK9MailClickListener?) {
        this.mailClickListener = mailClickListener
    }

    fun refreshView(groupAppItem: GroupAppItem, removeMode: Boolean, clickable: Boolean, paddingLength: Int) {
        // Drops the rows of the previous call, so repeated refreshes do not stack entries.
        removeAllViews()
        // Ten entries, for example, give rows of 4, 4 and 2, and an empty group adds no rows.
        groupAppItem.appBundles.chunked(4).forEach { rowBundles ->
            val row = LinearLayout(context)
            // paddingLength sets the gap before the first entry, and as each entry's right margin
            // it also sets the gap after every entry.
            row.setPadding(paddingLength, 0, 0, 0)
            rowBundles.forEach { bundle ->
                val itemView = AppItemCommonView(context)
                itemView.refreshView(bundle, removeMode)
                if (clickable) {
                    // The remove mode is captured when the row is built, so the view must be
                    // refreshed before a mode change takes effect.
                    itemView.setOnClickListener { if (removeMode) removeApp(bundle) else openEntry(bundle) }
                    itemView.setOnLongClickListener {
                        appRemoveListener?.removeMode(true, false)
                        true
                    }
                }
                // Every entry gets a fixed width of 82dp, whatever the width of the row.
                row.addView(itemView, LayoutParams(DensityUtil.dip2px(82f), LayoutParams.WRAP_CONTENT).apply { rightMargin = paddingLength })
            }
            addView(row)
        }
    }

    fun handleDisplay(display: Boolean) {
        visibility = if (display) VISIBLE else GONE
    }

    private fun openEntry(bundle: AppBundles) {
        when {
            bundle.isLightAppBundle -> LightAppSessionHelper.toWebView(context, bundle, WebViewControlAction.newAction())
            bundle.isNativeAppBundle && null != mailClickListener -> mailClickListener!!.onK9MailClick()
            else -> SearchHelper.handleSearchResultCommonClick(context, "", bundle, null, null)
        }
    }

    private fun removeApp(bundle: AppBundles) {
        // An app that is missing from the local store is skipped without any prompt.
        val app = AppManager.getInstance().queryAppLocalSync(bundle.mAppId) ?: return
        AppInstallOrRemoveService.alertAndManualRemoveApp(context, app, null) {
            // After a removal, the view stays in remove mode and asks the listener to refresh the
            // list.
            appRemoveListener?.removeMode(true, true)
        }
    }
}
