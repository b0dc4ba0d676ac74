/*
 * Seeds a test server with app categories and light apps, signs in, and checks AppStoreMainVM's
 * category list and what AppStoreMainActivity shows. The first test expects the all-category id
 * ahead of the current organisation's categories ordered by their sort value. It then reads the
 * first app row on the store screen. The second test puts 45 apps in one category and scrolls
 * until every page is loaded. tearDown stops the server and clears the login.
 */
package com.selnotro.atwork.modules.appstore

import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.appstore.ui.activity.AppStoreMainActivity
import com.selnotro.atwork.modules.appstore.ui.component.AppInfoItemView
import com.selnotro.atwork.modules.appstore.ui.component.AppStoreContentPagerView
import com.selnotro.atwork.modules.appstore.vm.AppStoreMainVM
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import org.robolectric.Robolectric
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, app store: the store's tabs are "all" first, then the current organisation's categories
 * in their order (another organisation's are not shown); the store screen shows the apps' rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppStoreCategoriesTest {

    /**
     * JUnit builds a fresh test instance for each test, so each gets its own server.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    /**
     * A category record. The test below shows that a lower sort comes earlier among an
     * organisation's categories.
     */
    private fun category(id: String, org: String, name: String, sort: Int) = JsonObject().apply {
        addProperty("id", id)
        addProperty("org_id", org)
        addProperty("name", name)
        addProperty("sort", sort)
    }

    /** An organisation 1 light app in category c1, with its one bundle. */
    private fun app(id: String, name: String) = JsonObject().apply {
        addProperty("app_id", id); addProperty("org_id", "org1"); addProperty("name", name); addProperty("category_id", "c1")
        add("bundles", JsonArray().apply { add(JsonObject().apply { addProperty("bundle_id", "$id-main"); addProperty("name", name); addProperty("type", "LIGHT_APP") }) })
    }

    @Test
    fun allCategoryComesFirstThenTheOrganisations() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        server.store.table("app_categories").apply {
            // c2 has sort 1 and c1 sort 2, so c2 must come before c1 although it was put in later.
            // c3 belongs to org2 and must not show.
            put("c1", category("c1", "org1", "Office", 2))
            put("c2", category("c2", "org1", "Travel", 1))
            put("c3", category("c3", "org2", "Other", 0))
        }
        server.store.table("apps")["crm"] = app("crm", "CRM")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), "org1")

        val vm = AppStoreMainVM()
        vm.fetchAppStoreCategoriesRemote()
        // The fetch does not finish at once, so the test waits until the live data holds a list.
        StartSupport.waitUntil { null != vm.appCategories.value }

        val categories = vm.appCategories.value!!
        // The first id is compared as the literal constant, and only the organisation's categories
        // are compared by title.
        assertEquals(listOf("APP_STORE_ALL_CATEGORY_ID", "c2", "c1"), categories.map { it.id })
        assertEquals(listOf("Travel", "Office"), categories.drop(1).map { it.showTitle })

        val activity = Robolectric.buildActivity(AppStoreMainActivity::class.java).setup().get()
        var rows: List<AppInfoItemView> = emptyList()
        StartSupport.waitUntil {
            // Gathers the rows of every page the ViewPager has built, each page's RecyclerView
            // children being AppInfoItemViews.
            rows = activity.findViewById<ViewPager>(R.id.vpAppStoreContentView).children.flatMap { (it as AppStoreContentPagerView).binding.rvApps.children }.map { it as AppInfoItemView }.toList()
            rows.isNotEmpty()
        }
        assertEquals("CRM", rows.first().binding.tvAppName.text.toString())
    }

    /** A category of 45 apps shows them all, page (20) after page, as its list is scrolled to its end. */
    @Test
    fun scrollingToTheEndLoadsEveryPage() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        server.store.table("app_categories")["c1"] = category("c1", "org1", "Office", 1)
        (1..45).forEach { n ->
            server.store.table("apps")["a$n"] = app("a$n", "App $n")
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), "org1")

        val activity = Robolectric.buildActivity(AppStoreMainActivity::class.java).setup().get()
        // Takes the first page whose adapter already holds data; that list is the one scrolled
        // below.
        val rows = StartSupport.await {
            activity.findViewById<ViewPager>(R.id.vpAppStoreContentView).children.map { (it as AppStoreContentPagerView).binding.rvApps }
                .firstOrNull { 0 < ((it.adapter as BaseQuickAdapter<*, *>?)?.data?.size ?: 0) }
        }
        val adapter = rows.adapter as BaseQuickAdapter<*, *>
        StartSupport.waitUntil {
            // Each pass scrolls to the last loaded row, repeating until the adapter holds all 45
            // apps.
            rows.scrollToPosition(adapter.itemCount - 1)
            45 == adapter.data.size
        }
        assertEquals(45, adapter.data.size)
    }
}
