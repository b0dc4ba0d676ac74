/*
 * Writes a LightApp and a robot ServiceApp through AppRepository, then reads them back by
 * organisation, as bots, and by a list of ids. Each app comes back as its own subclass with its
 * fields. A menu JSON stored for the bot survives a later update of the bot. Removing the bot
 * removes its menu as well.
 */
package com.velbevan.db.service.repository

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.model.app.ServiceApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's apps kept in the user database: read back as the kind of app they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppRepositoryTest {

    @Test
    fun appsComeBackAsTheirKindAndKeepTheirMenuAcrossUpdates() {
        val repository = AppRepository.getInstance()
        val web = LightApp().apply { mAppId = "web"; mOrgId = "org-1"; mAppName = "Web"; mAccessEndPoints["MOBILE"] = "https://example.invalid/" }
        val bot = ServiceApp().apply { mAppId = "bot"; mOrgId = "org-1"; mAppName = "Helper"; mIsRobot = true }
        repository.batchInsertOrUpdateApp(listOf(web, bot))
        repository.updateMenuJson("bot", "[]")

        bot.mAppName = "Helper 2"
        // Inserting the same app id again updates the row. queryAllAccessBots then lists one bot
        // with the new name, not two.
        repository.batchInsertOrUpdateApp(listOf(bot))

        val apps = repository.queryAccessApps("org-1").associateBy { it.mAppId }
        // The cast shows the web app is read back as a LightApp, with its MOBILE endpoint kept.
        assertEquals("https://example.invalid/", (apps.getValue("web") as LightApp).mAccessEndPoints["MOBILE"])
        assertEquals(listOf("Helper 2"), repository.queryAllAccessBots().map { it.mAppName })
        assertEquals("[]", repository.queryMenuJson("bot"))

        repository.batchRemoveApp(listOf("bot"))
        // Of the two ids asked for, only web is still stored after the removal.
        assertEquals(listOf("web"), repository.queryAccessApps(listOf("web", "bot")).map { it.mAppId })
        assertNull(repository.queryMenuJson("bot"))
    }
}
