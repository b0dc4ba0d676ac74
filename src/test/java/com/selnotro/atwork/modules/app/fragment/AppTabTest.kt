/*
 * Drives AppFragment inside a bare FragmentActivity over apps stored straight into AppRepository.
 * The list is read back by walking the view tree for TextViews whose text starts with "Entry". One
 * test checks which entries are listed for the current organisation, and that clicking one opens
 * WebViewActivity on the bundle's first page. The other test moves the first entry after the
 * second in the custom sort screen and saves. It then checks the order after pausing and resuming
 * the host, signing in to a test server first and clearing the login at the end.
 */
package com.selnotro.atwork.modules.app.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.velbevan.db.service.repository.AppRepository
import com.w6s.getCtxApp
import com.selnotro.atwork.modules.app.component.AppItemCommonView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.app.activity.AppListCustomSortActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.DraggableItemAdapter
import standin.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 17, the app tab: the current organisation's stored entries are listed (hidden ones and
 * other organisations' are not), and a light app's entry opens its first page in the web view;
 * the entries moved in the custom sort screen and saved show in their new order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppTabTest {

    /**
     * Builds a light app with one bundle, id-main, labelled "Entry id", with a first page under
     * the app id. hidden sets that bundle's hidden flag.
     */
    private fun app(id: String, org: String, hidden: Boolean = false) = LightApp().apply {
        mAppId = id
        mOrgId = org
        mBundles.add(AppBundles().apply {
            mBundleId = "$id-main"
            mBundleName = "Entry $id"
            mInitUrl = "http://127.0.0.1/$id/index.html"
            mHidden = hidden
        })
    }

    /**
     * Collects every TextView in view-tree pre-order.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The entries shown once they are the expected ones, else when the wait runs out. */
    private fun entries(activity: FragmentActivity, expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 5_000
        var entries: List<String> = emptyList()
        // Compares with the expected list rather than stopping at the first non-empty read, so a
        // list still being filled or reordered is read again.
        while (entries != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            entries = texts(activity.window.decorView).map { it.text.toString() }.filter { it.startsWith("Entry") }
        }
        return entries
    }

    @Test
    fun customSortSavedShowsInTheList() {
        val server = StandInServer()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        server.start()
        try {
            ApiSettingSupport.useApiUrl(server.baseUrl)
            ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
            PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), "org1")
            // Two org1 entries are stored in the order a, b.
            AppRepository.getInstance().batchInsertOrUpdateApp(listOf(app("a", "org1"), app("b", "org1")))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, AppFragment()).commitNow()
            assertEquals(listOf("Entry a", "Entry b"), entries(host.get(), listOf("Entry a", "Entry b")))

            host.get().findViewById<View>(R.id.v_layout_app_custom_sort).performClick()
            // The custom sort view's click starts the sort activity. Its intent is taken from the
            // host's started activities and used to build that screen.
            val sort = Robolectric.buildActivity(AppListCustomSortActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
            (sort.findViewById<RecyclerView>(R.id.rv_app_custom_sort).adapter as DraggableItemAdapter<*>).onMoveItem(0, 1)
            // The title bar's right text saves. The loop then idles for up to 5 s until the sort
            // screen is finishing.
            sort.findViewById<View>(R.id.title_bar_common_right_text).performClick()
            val deadline = System.currentTimeMillis() + 5_000
            while (!sort.isFinishing && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

            // The saved order is checked after the host is paused and resumed.
            host.pause().resume()
            assertEquals(listOf("Entry b", "Entry a"), entries(host.get(), listOf("Entry b", "Entry a")))
        } finally {
            server.stop()
            LoginUserInfo.getInstance().clear(getCtxApp())
        }
    }

    @Test
    fun listsTheOrganisationsEntriesAndOpensALightApp() {
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), "org1")
        // mail is a visible org1 entry, secret is hidden, and other belongs to org2, so only
        // "Entry mail" should show.
        AppRepository.getInstance().batchInsertOrUpdateApp(listOf(app("mail", "org1"), app("secret", "org1", true), app("other", "org2")))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AppFragment()).commitNow()
        val deadline = System.currentTimeMillis() + 5_000
        var entries: List<TextView> = emptyList()
        // Waits up to 5 s for any entry to appear.
        while (entries.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            entries = texts(activity.window.decorView).filter { it.text.startsWith("Entry") }
        }
        assertEquals(listOf("Entry mail"), entries.map { it.text.toString() })

        // Walks up from the entry's text through its parents to the enclosing AppItemCommonView,
        // and clicks that view.
        generateSequence(entries.single() as View) { it.parent as? View }.first { it is AppItemCommonView }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The started intent carries the control action, whose url must be the bundle's first
        // page.
        val action = started.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("http://127.0.0.1/mail/index.html", action.mUrl)
    }
}
