/*
 * Sets domain settings through the static BasicApplication.sDomainSettings and checks the summary
 * string that refreshWatermarkConfig returns: alpha, size, colour, vertical spacing and the
 * content lines, joined by "&". tearDown resets both that static and
 * WaterMarkConfig.defaultContent, because both outlive the test.
 */
package com.selnotro.atwork.modules.watermark

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.modules.watermark.service.refreshWatermarkConfig
import com.selnotro.watermark.core.WaterMarkConfig
import com.w6s.base.BasicApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 5, watermark: the domain's settings set the watermark's opacity (0..1 onto 0..255, clamped),
 * size, colour, spacing and text lines ("/" between lines); a value that does not parse keeps the
 * one before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WatermarkSettingsTest {

    @After
    fun tearDown() {
        BasicApplication.sDomainSettings = null
        WaterMarkConfig.defaultContent = null
    }

    /**
     * Builds a DomainSettings whose envs list holds one key/value object per pair; the values are
     * pasted in unescaped, so they must not contain quotes.
     */
    private fun envs(vararg pairs: Pair<String, String>) {
        val list = pairs.joinToString(",") { """{"key":"${it.first}","value":"${it.second}"}""" }
        BasicApplication.sDomainSettings = JsonUtil.fromJson("""{"envs":[$list]}""", DomainSettings::class.java)
    }

    @Test
    fun domainSettingsShapeTheWatermark() {
        envs("ANDROID_WATERMARK_TEXT_ALPHA" to "0.5", "ANDROID_WATERMARK_TEXT_SIZE" to "20", "ANDROID_WATERMARK_TEXT_COLOR" to "#FF0000",
            "ANDROID_WATERMARK_VERTICAL_SPACING" to "60", "WATERMARK_TEXT_CONTENT" to "{{name}}/Corp")
        // 0.5 × 255 is 127.5, shown as 127; "{{name}}/Corp" splits at "/" into the two lines
        // "{{name}}" and "Corp".
        assertEquals("127&20&#FF0000&60&[{{name}}, Corp]", refreshWatermarkConfig())

        // This second call sets only the alpha and size keys.
        envs("ANDROID_WATERMARK_TEXT_ALPHA" to "1.3", "ANDROID_WATERMARK_TEXT_SIZE" to "big")
        // 1.3 maps past 255 and is clamped to 255; "big" does not parse, so the size stays 20;
        // colour, spacing and lines, absent here, keep their earlier values.
        assertEquals("255&20&#FF0000&60&[{{name}}, Corp]", refreshWatermarkConfig())
    }
}
