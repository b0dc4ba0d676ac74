/*
 * Exercises FavoriteManager and the favourite screens against a signed-in server that is started
 * fresh before each test and stopped after it. A text message is kept through addFavorite and
 * waited for in the server's favorites table. From there a test either syncs it back with
 * getFavoritesRemote, opens its detail page from its row in the list, or tags it from the row's
 * long-press popup. One test also turns on the user's white list on the server and waits for the
 * customisation fetch to store it. Every wait goes through waitFor, which pumps the main looper
 * and fails the test after ten seconds.
 */
package com.selnotro.atwork.manager

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.os.Handler
import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteDetailActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteTagsActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.google.gson.JsonObject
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        // The user id is read back from the store so the kept message can come from this account
        // and the synced favourite's sourceId can be compared with it.
        aliceId = server.store.accountByLoginName("alice").user_id
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Checked before each pass, so a condition that never turns true fails with the named
            // step instead of looping forever.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Keeps a text ("keep me") through the app and waits until the server holds it. */
    private fun keepAText() {
        FavoriteManager.getInstance().addFavorite(getCtxApp(), null, TextChatMessage().apply {
            from = aliceId; mFromType = ParticipantType.User; mFromDomain = "w6s"; text = "keep me"
        }, null)
        // Exactly one row is expected because each test starts with a new server and keeps a
        // single text.
        waitFor("the favourite on the server") { server.store.table("favorites").size == 1 }
    }

    /** The kept text's row in the favourites list, once drawn. */
    private fun keptTextRow(list: ListView): View {
        // ListView creates child views only for rows it has laid out, so this waits until a drawn
        // child holds the text.
        waitFor("the kept text's row") { (0 until list.childCount).any { null != StartSupport.findText(list.getChildAt(it), "keep me") } }
        // Returns the whole row, not the matching text view, because performItemClick and
        // getPositionForView need the list's direct child.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { null != StartSupport.findText(it, "keep me") }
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
        // The manager posts to this handler when the sync is done, which is how the test learns it
        // finished; returning true marks the message handled, and synced is filled in place.
        FavoriteManager.getInstance().getFavoritesRemote(context, 0, 20, 0L, synced, Handler(Looper.getMainLooper()) { done = true; true })
        waitFor("the sync") { done }
        assertEquals(listOf("keep me"), synced.map { (it.dataMessage as TextChatMessage).text })
        assertEquals("keep me", JSONObject(synced.single().data!!).optString("content")) // the list's text row reads the kept body
        assertEquals(aliceId, synced.single().sourceId)

        // False before the server holds any white-list setting for the account.
        assertFalse(FavoriteShareInfo.getInstance().getFavWhiteList(context))
        FavoriteEndpoints.setWhiteList(server.store, aliceId, true)
        // A null listener is passed, so the result is seen only through FavoriteShareInfo.
        UserAsyncNetService.getInstance().getCustomizationInfo(context, null)
        waitFor("the white list") { FavoriteShareInfo.getInstance().getFavWhiteList(context) }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aKeptTextsDetailDrawsIt() {
        keepAText()
        // the favourites (the Me tab's row opens them), then the kept text's row through its drawn child
        val list = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get().findViewById<ListView>(R.id.lv_favorite_list)
        val row = keptTextRow(list)
        // The click goes through the list so its item listener starts FavoriteDetailActivity; the
        // detail page is then built from the intent that Robolectric recorded as the next started
        // activity.
        list.performItemClick(row, list.getPositionForView(row), 0)
        val detail = Robolectric.buildActivity(FavoriteDetailActivity::class.java, shadowOf(getCtxApp() as Application).nextStartedActivity).setup().get()
        // Height stays 0 until the view has been measured and laid out, so this waits for a real
        // layout pass on the configured 360 by 780 dp screen.
        waitFor("the detail drawn") { detail.findViewById<View>(R.id.favorite_detail_text).height > 0 }
        val page = detail.window.decorView
        // the text, where it came from and when: each on the screen with a size
        listOf(R.id.favorite_detail_text, R.id.favorite_srouce, R.id.favorite_date).forEach {
            val view = detail.findViewById<TextView>(it)
            val at = IntArray(2).also { xy -> view.getLocationInWindow(xy) }
            // The message names the view with its position and size, so a failure shows where it
            // was drawn; the check keeps each view fully inside the decor view's height.
            assertTrue(view.resources.getResourceEntryName(it) + " at y " + at[1] + ", " + view.width + "x" + view.height,
                view.isShown && view.width > 0 && view.height > 0 && at[1] >= 0 && at[1] + view.height <= page.height)
        }
        assertEquals("keep me", detail.findViewById<TextView>(R.id.favorite_detail_text).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun tagsAreSavedAsTyped() {
        keepAText()
        // the kept text's row, long pressed, then Tag in its popup
        val screen = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.lv_favorite_list)
        val row = keptTextRow(list)
        // Calls the list's long-press listener directly with the row and its position; the idle
        // that follows lets the popup dialog show.
        list.onItemLongClickListener!!.onItemLongClick(list, row, list.getPositionForView(row), 0)
        ShadowLooper.idleMainLooper()
        // The Tag entry is looked up by the same string resource the popup uses, so the match
        // follows the app's locale.
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.tag))!!.performClick()
        val tags = Robolectric.buildActivity(FavoriteTagsActivity::class.java, shadowOf(getCtxApp() as Application).nextStartedActivity).setup().get()
        val chips = tags.findViewById<ViewGroup>(R.id.edit_tag_layout)
        waitFor("the tag input") { (0 until chips.childCount).any { chips.getChildAt(it) is EditText } }
        val input = (0 until chips.childCount).map { chips.getChildAt(it) }.first { it is EditText } as EditText
        // Each text ends with a comma, and the assertion below expects each one to become its own
        // tag, keeping the space inside "fix xml".
        input.setText("fix xml,")
        input.setText("work,")
        StartSupport.findText(chips, "work")!!.performClick() // armed: it shows "work x" until saved
        StartSupport.findText(tags.window.decorView, tags.getString(R.string.done))!!.performClick()
        // Kept as a lambda so each waitFor pass reads the server's current row; single() also
        // requires that tagging added no second favourite.
        val kept = { (server.store.table("favorites").values.single() as JsonObject).getAsJsonArray("tags").map { it.asString } }
        waitFor("the tags on the server") { kept().isNotEmpty() }
        // The order is checked as well, and it must match the order in which the tags were typed.
        assertEquals(listOf("fix xml", "work"), kept())
    }
}
