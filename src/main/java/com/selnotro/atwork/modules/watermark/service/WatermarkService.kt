/*
 * Reads watermark settings from the domain environment settings and copies them into
 * WaterMarkConfig's defaults. Each getter returns null when its setting is absent or does not
 * parse. refreshWatermarkConfig applies only non-null values, so any missing setting keeps its
 * earlier default. initWatermarkConfig applies the settings once, then again on each config center
 * change under "watermark".
 */
@file:JvmName("WatermarkService")

package com.selnotro.atwork.modules.watermark.service

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.config.ConfigCenter
import com.selnotro.atwork.infrastructure.manager.config.IConfigObserver
import com.selnotro.watermark.core.WaterMarkConfig
import com.w6s.ctxApp
import kotlin.math.max
import kotlin.math.min

/**
 * A non-numeric value becomes null through toFloatOrNull, so a malformed alpha is skipped instead
 * of throwing.
 */
fun remoteConfigWatermarkTextAlpha() = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ANDROID_WATERMARK_TEXT_ALPHA")?.toFloatOrNull()

fun remoteConfigWatermarkTextSize() = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ANDROID_WATERMARK_TEXT_SIZE")?.toIntOrNull()

fun remoteConfigWatermarkTextColor() = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ANDROID_WATERMARK_TEXT_COLOR")

fun remoteConfigWatermarkVerticalSpacing() = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("ANDROID_WATERMARK_VERTICAL_SPACING")?.toIntOrNull()

// Content lines are separated by "/"
fun remoteConfigWatermarkContent() = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("WATERMARK_TEXT_CONTENT")?.let { text -> text.split("/").toList() }


/**
 * The returned changeKey() is read only after every setter has run.
 */
fun refreshWatermarkConfig(): String {
    // Alpha is configured as 0..1 and mapped onto 0..255
    remoteConfigWatermarkTextAlpha()?.also { textAlpha ->
        WaterMarkConfig.setDefaultAlpha((255 * (min(1f, max(0f, textAlpha)))).toInt())
    }

    remoteConfigWatermarkTextSize()?.also { textSize ->
        WaterMarkConfig.setDefaultTextSize(textSize)
    }

    remoteConfigWatermarkTextColor()?.also { textColor ->
        WaterMarkConfig.setDefaultTextColorHexString(textColor)
    }

    remoteConfigWatermarkVerticalSpacing()?.also { verticalSpacing ->
        WaterMarkConfig.setDefaultVerticalSpacing(verticalSpacing)
    }

    remoteConfigWatermarkContent()?.also { content ->
        WaterMarkConfig.defaultContent = content
    }

    return WaterMarkConfig.changeKey()
}


fun initWatermarkConfig() {
    // Running once before registering applies current values without waiting for a change
    // notification.
    refreshWatermarkConfig()
    ConfigCenter.addObserver(ctxApp, "watermark", object : IConfigObserver {
        override fun onChanged() {
            refreshWatermarkConfig()
        }
    })
}
