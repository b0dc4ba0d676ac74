/*
 * Builds a header view that shows a recently-used title above a list of the given bundles, filled
 * through AppRecentUsedAdapter. Tapping an entry passes the bundle at that position to the shared
 * search-result click handler, with an empty keyword and chat detail opening turned on.
 */
package com.selnotro.atwork.modules.app.component

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ViewRecentUsedBundleBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.modules.app.adapter.AppRecentUsedAdapter
import com.selnotro.atwork.modules.group.module.ServiceOpenAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.util.SearchHelper

class AppRecentUsedHeader(context: FragmentActivity, recentUsedList: ArrayList<AppBundles>) : LinearLayout(context) {
    private val binding: ViewRecentUsedBundleBinding = inflate(ViewRecentUsedBundleBinding::inflate)
    private var recentUsedAdapter: AppRecentUsedAdapter = AppRecentUsedAdapter(context, recentUsedList)

    init {
        val recentlyUsed = context.getString(R.string.recently_used)
        // The English literal is used when the setting locale's language is "en" in any letter
        // case, or when isZhLocal is false; otherwise the recently_used resource is shown.
        val appNameString = if ("en".equals(LanguageUtil.getCurrentSettingLocale(this.context).language, true) || !LanguageUtil.isZhLocal(context)) {
            "Recently Used"
        } else {
            recentlyUsed
        }

        binding.tvRecentUsed.text = appNameString

        recentUsedAdapter = AppRecentUsedAdapter(context, recentUsedList)

        binding.rvRecentUsed.adapter = recentUsedAdapter
        recentUsedAdapter.setOnItemClickListener { _, _, i ->
            SearchHelper.handleSearchResultCommonClick(context, "", recentUsedList[i], SearchAction.DEFAULT, ServiceOpenAction().also { it.openChatDetail = true })
        }
    }

}
