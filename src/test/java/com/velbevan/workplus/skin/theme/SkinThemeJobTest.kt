package com.velbevan.workplus.skin.theme

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.SkinThemeEndpoints
import standin.server.StandInServer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 27 (skins): the skin check fetches the organisation's theme from the server, downloads and
 * unpacks its package and reloads the skin, whose colours the app's skin colours then take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class SkinThemeJobTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        // the skin manager is one for the whole run: back to the built-in theme (or none) for the tests after this one
        val context = RuntimeEnvironment.getApplication()
        OrgPersonalShareInfo.getInstance().removeSkinThemeInfo(context, "org1")
        SkinThemeManager.reload()
        waitFor { 0xFF1E88E5.toInt() != getSkinThemeColor(context, R.color.skin_title_background)?.defaultColor }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOrganisationsThemeFromTheServerColoursTheApp() {
        val context = RuntimeEnvironment.getApplication()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val skinPackage = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("theme.json"))
                it.write("""{"theme": "ocean", "version": 1, "color": {"title": {"background": "#FF1E88E5"}}}""".toByteArray())
            }
        }.toByteArray()
        SkinThemeEndpoints.publishTheme(server.store, alice.domain_id, "org1", "ocean", skinPackage)
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(context, "org1")
        SkinThemeManager.setSkinRootPath(folder.root.path + "/")
        SkinThemeManager.preInit(context)
        // not yet the organisation's colour (at most the built-in theme's)
        assertNotEquals(0xFF1E88E5.toInt(), getSkinThemeColor(context, R.color.skin_title_background)?.defaultColor)

        SkinThemeManager.checkUpdateSkinTheme("org1")
        waitFor { 0xFF1E88E5.toInt() == getSkinThemeColor(context, R.color.skin_title_background)?.defaultColor }
        assertEquals(0xFF1E88E5.toInt(), getSkinThemeColor(context, R.color.skin_title_background)?.defaultColor)
    }
}
