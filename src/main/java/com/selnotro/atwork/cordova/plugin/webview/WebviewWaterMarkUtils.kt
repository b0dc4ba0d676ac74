/*
 * Converts watermark settings between the plugin's WaterMarkResponse and the app's WaterMarkData,
 * applies them to a WebViewBaseActivity and stores them. setWebviewWaterMark turns the watermark
 * on and then passes the same response to saveWaterMarkData. saveWaterMarkData stores it through
 * PersonalShareInfo only when its scope is "all", ignoring case. removeWebviewWaterMark switches
 * the watermark off with empty values and leaves stored data as it is.
 */
package com.selnotro.atwork.cordova.plugin.webview

import android.content.Context
import com.selnotro.atwork.infrastructure.model.WaterMarkData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewBaseActivity

object WebviewWaterMarkUtils {

    /**
     * Copies the fields one by one into a new response; a null input gives null.
     */
    @JvmStatic
    fun transferData(data: WaterMarkData?): WaterMarkResponse? {
        return data?.let {
            WaterMarkResponse(it.textColor,
                    it.orgId,
                    it.fontSize,
                    it.verticalPadding,
                    it.alpha,
                    it.addValue,
                    it.content,
                    it.scope
            )
        }
    }

    /**
     * Reverse mapping: builds a fresh WaterMarkData and fills it through its setters, keeping null
     * in as null out.
     */
    @JvmStatic
    fun transferData(data: WaterMarkResponse?): WaterMarkData? {
        return data?.let {
            val waterMarkData = WaterMarkData()
            waterMarkData.textColor = it.textColor
            waterMarkData.orgId = it.orgId
            waterMarkData.fontSize = it.fontSize
            waterMarkData.verticalPadding = it.verticalPadding
            waterMarkData.alpha = it.alpha
            waterMarkData.addValue = it.addValue
            waterMarkData.content = it.content
            waterMarkData.scope = it.scope
            waterMarkData
        }
    }

    @JvmStatic
    fun setWebviewWaterMark(activity: WebViewBaseActivity, waterMarkResponse: WaterMarkResponse?) {
        // Alpha arrives as a fraction and is scaled to 0–255 by truncation: 0.5 gives 127.5, which
        // becomes 127, and 1.0 gives 255. A null response skips this block.
        waterMarkResponse?.let {
            activity.setWatermark(true,
                    it.content,
                    it.orgId,
                    it.textColor,
                    it.fontSize,
                    it.verticalPadding,
                    (it.alpha * 255).toInt(),
                    it.addValue
            )
        }

        // Reached even for a null response; saveWaterMarkData then stores nothing because the
        // scope check fails.
        saveWaterMarkData(activity, waterMarkResponse)
    }

    @JvmStatic
    fun removeWebviewWaterMark(activity: WebViewBaseActivity) {
        // Disables the watermark with empty strings, -1 for both sizes and 0 opacity.
        activity.setWatermark(false, "", "", "", -1, -1, 0, "")
    }

    /**
     * A null response or null scope compares false. Because of lowercase, "ALL" and "All" also
     * match.
     */
    @JvmStatic
    fun shouldSaveWaterMarkData(waterMarkResponse: WaterMarkResponse?) = waterMarkResponse?.scope?.lowercase() == "all"

    @JvmStatic
    fun saveWaterMarkData(context: Context, waterMarkResponse: WaterMarkResponse?) {
        if (shouldSaveWaterMarkData(waterMarkResponse)) {
            // transferData cannot return null here, since the scope check above already required a
            // non-null response.
            PersonalShareInfo.getInstance().setWebviewWaterMarkData(context, transferData(waterMarkResponse))
        }
    }

}
