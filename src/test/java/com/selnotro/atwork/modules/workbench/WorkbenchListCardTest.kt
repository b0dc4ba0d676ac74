/*
 * Builds a workbench screen against a local StandInServer and checks what each card type shows and
 * which activity a tap starts. openWorkbench puts an account, an organization, one workbench and
 * one widget record per card id into the server store. It then starts the server, signs in and
 * attaches a WorkbenchFragment to a bare FragmentActivity. Each test puts card contents and apps
 * into the same store, before or after that call. waitForText idles the main looper until matching
 * text views appear. Each test then clicks by climbing from a text view to its item view and reads
 * the next started intent from the Robolectric shadow.
 */
package com.selnotro.atwork.modules.workbench

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.workbench.component.WorkbenchAppContainer0ItemView
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0ItemView
import com.selnotro.atwork.modules.workbench.component.WorkbenchShortcutCardItemView
import com.selnotro.atwork.modules.workbench.fragment.WorkbenchFragment
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, the workbench tab: a list card fetches its rows from the server and shows as many as
 * its list count allows; a row opens its URL in the web view, or its app's main entry. A card whose content cannot be had
 * shows the load failure instead of rows. An app container card shows its apps, a tap opens one.
 * A shortcut card shows its title above its entries, a tap opens one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WorkbenchListCardTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server and an empty
     * store that openWorkbench and the test itself fill.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        // Clearing the login info keeps the token saved by openWorkbench from carrying into the
        // next test.
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    private fun row(title: String) = JsonObject().apply {
        addProperty("title", title)
        addProperty("event_type", "url")
        addProperty("event_value", "http://127.0.0.1/news/${title.last()}")
    }

    /**
     * Collects shown text views depth-first in child order, so the list follows the view tree
     * order. isShown also checks every ancestor, so text inside a hidden group is left out too.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each card id becomes a workbench definition entry, with sort_order equal to the id, and a
     * LIST_0 widget named "News <id>" with list_count 2. The widget lambda runs last on that
     * record, so its addProperty or add calls replace those defaults, as the shortcut and app
     * container tests do.
     */
    private fun openWorkbench(vararg cardIds: Long, widget: JsonObject.() -> Unit = {}): FragmentActivity {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        // The store is filled before the server starts. The API URL, login token and current org
        // are all set before the fragment is created below.
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.saveLoginToken("alice", "secret")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
        server.store.table("workbenches")["1"] = JsonObject().apply {
            addProperty("id", 1); addProperty("org_code", org); addProperty("name", "Desk")
            add("definitions", JsonArray().apply { cardIds.forEach { add(JsonObject().apply { addProperty("widget_id", it); addProperty("sort_order", it) }) } })
        }
        cardIds.forEach {
            server.store.table("workbench_widgets")[it.toString()] = JsonObject().apply {
                addProperty("id", it); addProperty("org_code", org); addProperty("name", "News $it"); addProperty("type", "LIST_0")
                add("display_definitions", JsonObject().apply { addProperty("list_count", 2) })
                widget()
            }
        }

        // setup() takes the activity to resumed, and commitNow attaches the fragment at once; the
        // cards' text is then polled for with waitForText.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WorkbenchFragment()).commitNow()
        return activity
    }

    /**
     * Repeats idle-then-search until at least one text view matches or five seconds pass. It
     * returns the matches of that first non-empty search, or an empty list on timeout, which makes
     * the callers' assertions fail.
     */
    private fun waitForText(activity: FragmentActivity, wanted: (TextView) -> Boolean): List<TextView> {
        val deadline = System.currentTimeMillis() + 5_000
        var found: List<TextView> = emptyList()
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling runs the tasks posted to the main looper so far, so posted UI work can land
            // between searches.
            shadowOf(Looper.getMainLooper()).idle()
            found = texts(activity.window.decorView).filter(wanted)
        }
        return found
    }

    @Test
    fun listCardShowsItsRowsAndOpensOne() {
        // Card 7 has three rows of content, but list_count 2 from openWorkbench means only Row a
        // and Row b should show.
        server.store.table("workbench_card_contents")["7"] = JsonObject().apply {
            add("items", JsonArray().apply { listOf("Row a", "Row b", "Row c").forEach { add(row(it)) } })
        }
        val activity = openWorkbench(7)

        val rows = waitForText(activity) { it.text.startsWith("Row ") }
        assertEquals(listOf("Row a", "Row b"), rows.map { it.text.toString() })
        // The widget name appears exactly once, as the card's title.
        assertEquals(1, texts(activity.window.decorView).count { it.text == "News 7" })

        // The click goes to an enclosing item view, so the walk climbs parents from the second
        // row's text to the first WorkbenchListCard0ItemView. The started WebViewActivity must
        // carry the URL that row built for "Row b".
        generateSequence(rows[1] as View) { it.parent as? View }.first { it is WorkbenchListCard0ItemView }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val action = started.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("http://127.0.0.1/news/b", action.mUrl)
    }

    @Test
    fun shortcutCardShowsItsTitleAndEntries() {
        server.store.table("workbench_card_contents")["6"] = JsonObject().apply {
            add("items", JsonArray().apply { listOf("Row a", "Row b").forEach { add(row(it)) } })
        }
        // Only the type changes to SHORTCUT_0; list_count 2 and the content entry keyed by the
        // card id stay as for a list card.
        val activity = openWorkbench(6) { addProperty("type", "SHORTCUT_0") }

        val entries = waitForText(activity) { it.text.startsWith("Row ") }
        assertEquals(listOf("Row a", "Row b"), entries.map { it.text.toString() })
        assertEquals(1, texts(activity.window.decorView).count { it.text == "News 6" })

        generateSequence(entries[1] as View) { it.parent as? View }.first { it is WorkbenchShortcutCardItemView }.performClick()
        val action = shadowOf(activity).nextStartedActivity.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("http://127.0.0.1/news/b", action.mUrl)
    }

    @Test
    fun appRowOpensTheAppsMainEntry() {
        // An app row carries event_type app and an app id as event_value instead of a URL.
        server.store.table("workbench_card_contents")["9"] = JsonObject().apply {
            add("items", JsonArray().apply {
                add(JsonObject().apply { addProperty("title", "Row app"); addProperty("event_type", "app"); addProperty("event_value", "desk-app") })
            })
        }
        val activity = openWorkbench(9)
        // The app record is added after the fragment is up, using the org that openWorkbench made
        // current. It must exist by the time the row is clicked, and its LIGHT_APP bundle's
        // init_url is the URL the web view must get.
        server.store.table("apps")["desk-app"] = JsonObject().apply {
            addProperty("app_id", "desk-app")
            addProperty("org_id", PersonalShareInfo.getInstance().getCurrentOrg(getCtxApp()))
            add("bundles", JsonArray().apply {
                add(JsonObject().apply { addProperty("bundle_id", "desk-main"); addProperty("type", "LIGHT_APP"); addProperty("init_url", "http://127.0.0.1/desk/") })
            })
        }

        val row = waitForText(activity) { it.text == "Row app" }.single()
        generateSequence(row as View) { it.parent as? View }.first { it is WorkbenchListCard0ItemView }.performClick()
        // The launch may come after further main-looper work following the click, so the loop
        // idles and polls for up to five seconds. On timeout started stays null, and the !! below
        // fails the test.
        var started: android.content.Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (null == started && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        val action = started!!.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("http://127.0.0.1/desk/", action.mUrl)
    }

    @Test
    fun cardWithoutContentShowsTheFailure() {
        // Card 8 has no workbench_card_contents entry, so it must show the
        // workbench_card_load_fail string exactly once.
        val activity = openWorkbench(8)

        val failure = waitForText(activity) { it.text == activity.getString(com.velbevan.workplus.nanxing.R.string.workbench_card_load_fail) }
        assertEquals(1, failure.size)
    }

    @Test
    fun appContainerCardShowsItsAppsAndOpensOne() {
        // Adding display_definitions replaces the default object and drops list_count. The two
        // apps come from the widget record itself, with no card content entry.
        val activity = openWorkbench(5) {
            addProperty("type", "APP_CONTAINER_0")
            add("display_definitions", JsonObject().apply {
                add("app_container", JsonArray().apply {
                    listOf("Notes", "Board").forEach { name ->
                        add(JsonObject().apply { addProperty("bundle_id", name); addProperty("name", name); addProperty("type", "LIGHT_APP"); addProperty("init_url", "http://127.0.0.1/$name/") })
                    }
                })
            })
        }

        // waitForText returns once either name is shown; the assertion then needs both names, in
        // tree order. Tapping Board must open its init_url.
        val apps = waitForText(activity) { it.text == "Notes" || it.text == "Board" }
        assertEquals(listOf("Notes", "Board"), apps.map { it.text.toString() })
        generateSequence(apps[1] as View) { it.parent as? View }.first { it is WorkbenchAppContainer0ItemView }.performClick()
        val action = shadowOf(activity).nextStartedActivity.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("http://127.0.0.1/Board/", action.mUrl)
    }
}
