package com.selnotro.watermark

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.AppstoreService
import com.selnotro.watermark.core.DrawWaterMark
import com.selnotro.watermark.core.WaterMarkConfig
import com.selnotro.watermark.core.WaterMarkUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which text a watermark shows: its own content, else the configured template filled with the
 * viewer's name and account, else the name, account and added value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WaterMarkUtilTest {

    @After
    fun tearDown() {
        WaterMarkConfig.defaultContent = null
    }

    private fun mark(content: String = "") = DrawWaterMark.newBuilder().withName("Ann").withNum("ann01").withAddValue("2026").withContent(content).build()

    @Test
    fun textLinesFollowContentThenTemplateThenViewer() {
        assertEquals(listOf("Ann", "ann01", "2026"), WaterMarkUtil.getTextLines(mark()))

        // the user has agreed to the privacy protocol, so the template may read the app's name
        AppstoreService.setAppstoreProvider { false }
        WaterMarkConfig.defaultContent = listOf("{{name}} {{username}}", "", "internal")
        assertEquals(listOf("Ann ann01", "internal"), WaterMarkUtil.getTextLines(mark()))

        assertEquals(listOf("secret", "only"), WaterMarkUtil.getTextLines(mark("secret\nonly")))
    }
}
