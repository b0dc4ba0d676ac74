package com.selnotro.atwork.modules.main.data

import android.content.Context
import com.selnotro.atwork.api.sdk.app.model.AppNoticeData
import com.selnotro.atwork.modules.circle.service.ColleagueCircleDefaultWidgetConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * The notices (dot, number or text) that light apps ask to show on their entries, by app bundle id.
 */
class TabNoticeManager private constructor() {

    private val lightNoticeDataMap = ConcurrentHashMap<String, AppNoticeData>()

    /** Keeps the notice loaded for a light app's bundle; a later one replaces it. */
    fun registerLightNotice(bundleId: String, noticeData: AppNoticeData) {
        lightNoticeDataMap[bundleId] = noticeData
    }

    fun unregisterLightNotice(bundleId: String?) {
        bundleId?.let { lightNoticeDataMap.remove(it) }
    }

    fun getLightNoticeData(bundleId: String?): AppNoticeData? {
        return bundleId?.let { lightNoticeDataMap[it] }
    }

    /** The colleague circle's notices are kept under its widget's name rather than a notice URL. */
    fun getCircleAppId(context: Context): String {
        return ColleagueCircleDefaultWidgetConfig().widget
    }

    companion object {
        private val sInstance = TabNoticeManager()

        @JvmStatic
        fun getInstance(): TabNoticeManager = sInstance
    }
}
