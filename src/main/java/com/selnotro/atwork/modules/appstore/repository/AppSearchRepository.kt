/*
 * Thin repository for app search: reads the saved search-history tags from personal shared info,
 * and reports a searched keyword through the app sync network service.
 */
package com.selnotro.atwork.modules.appstore.repository

import android.content.Context

import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo

import java.util.ArrayList

class AppSearchRepository {
    fun loadLocalAppSearchTagList(context: Context): ArrayList<String> {
        return PersonalShareInfo.getInstance().getAppSearchHistoryTagList(context)
    }

    fun appSearchLog(context: Context, keyword: String) {
        AppSyncNetService.getInstance().appSearchLog(context, keyword)
    }
}
