package com.selnotro.atwork.manager

import android.os.Handler
import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import com.w6s.model.favorite.Favorite
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.server.FavoriteEndpoints
import standin.server.StandInServer

/** Keeping a message as a favourite, then syncing the favourites back; the white list from the user's customisation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FavoriteJobTest {

    private lateinit var server: StandInServer
    private lateinit var aliceId: String

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        aliceId = server.store.accountByLoginName("alice").user_id
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun keptMessageSyncsBackAndTheWhiteListIsKept() {
        val context = getCtxApp()
        val message = TextChatMessage().apply {
            from = aliceId; mFromType = ParticipantType.User; mFromDomain = "w6s"; text = "keep me"
        }
        FavoriteManager.getInstance().addFavorite(context, null, message, null)
        waitFor("the favourite on the server") { server.store.table("favorites").size == 1 }

        val synced = ArrayList<Favorite>()
        var done = false
        FavoriteManager.getInstance().getFavoritesRemote(context, 0, 20, 0L, synced, Handler(Looper.getMainLooper()) { done = true; true })
        waitFor("the sync") { done }
        assertEquals(listOf("keep me"), synced.map { (it.dataMessage as TextChatMessage).text })
        assertEquals("keep me", JSONObject(synced.single().data!!).optString("content")) // the list's text row reads the kept body
        assertEquals(aliceId, synced.single().sourceId)

        assertFalse(FavoriteShareInfo.getInstance().getFavWhiteList(context))
        FavoriteEndpoints.setWhiteList(server.store, aliceId, true)
        UserAsyncNetService.getInstance().getCustomizationInfo(context, null)
        waitFor("the white list") { FavoriteShareInfo.getInstance().getFavWhiteList(context) }
    }
}
